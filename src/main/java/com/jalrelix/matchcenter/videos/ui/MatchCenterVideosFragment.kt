/*
 * Shows the match centre's Videos page. It takes the MatchObserver from its parent fragment's
 * scope and passes it to its view model, then renders the view model's cells. Each clicked video
 * becomes navigation through the router of the nearest FlowRouterHolder ancestor.
 */
package com.jalrelix.matchcenter.videos.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.ui.router.MatchCenterRouter
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.commonui.utils.LoginPopupUtils
import com.jalrelix.nbl.ui.extensions.nonNullObserve
import com.jalrelix.nbl.ui.fragment.SimpleRecyclerFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.setSwipeEnabled
import com.jalrelix.nbl.ui.utils.submitAdapterData
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * The Videos tab of the match centre: a tap plays the video, or asks a logged-out user to log in
 * for a locked one.
 */
class MatchCenterVideosFragment : SimpleRecyclerFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent must be a Koin scope component declaring MatchObserver, as
        // Nbl1MatchCenterFragment is.
        val observer = (requireParentFragment() as AndroidScopeComponent).scope.get<MatchObserver>()
        val viewModel: MatchCenterVideosViewModel = getViewModel { parametersOf(observer) }
        var routerFragment: Fragment = this
        // Walks up the parent fragments; requireParentFragment throws if no ancestor implements
        // FlowRouterHolder.
        while (routerFragment !is FlowRouterHolder) {
            routerFragment = routerFragment.requireParentFragment()
        }
        // The holder's router must implement MatchCenterRouter or this cast fails.
        val router = routerFragment.flowRouter as MatchCenterRouter
        with(requireViewBinding()) {
            swipeRefreshLayout.setSwipeEnabled(false)
            // Each new state's cells replace the adapter's list.
            recyclerView.initRecyclerView(viewModel = viewModel, lifecycleOwner = viewLifecycleOwner) { list, adapter, state ->
                list.submitAdapterData(adapter, state.cells)
            }
        }
        // Each click is delivered once to the current view lifecycle.
        viewModel.videoClicked.nonNullObserve(viewLifecycleOwner) { video ->
            if (video.showLock) {
                // Locked video: the login popup's action opens the profile with closeAfterLogin
                // true.
                LoginPopupUtils.show(view.context) { router.openProfileFromMatchCenter(true) }
            } else {
                router.openVideoFromMatchCenterHeader(video.id)
            }
        }
    }
}
