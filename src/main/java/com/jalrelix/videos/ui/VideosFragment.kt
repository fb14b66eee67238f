/*
 * Sets up the root list of videos. On view creation it gets a VideosViewModel from Koin and finds
 * the VideosRouter on the nearest ancestor that is a FlowRouterHolder. It then sets up the toolbar
 * insets, the optional conferences toolbar, an anchored banner ad and the RecyclerView, which
 * redraws from each view-model state. Click events for "see more" and for a single video are
 * observed on the view lifecycle and passed to the router.
 */
package com.jalrelix.videos.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.jalrelix.conferences.ui.extensions.getConferencesViewModel
import com.jalrelix.conferences.ui.setup
import com.jalrelix.conferences.ui.widget.ConferencesToolbar
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.common_ads.utils.AdUtils
import com.jalrelix.nbl.ui.extensions.doOnApplyWindowInsets
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.videos.ui.databinding.VideosFragmentBinding
import com.jalrelix.videos.ui.router.VideosRouter
import org.koin.androidx.viewmodel.ext.android.getViewModel

class VideosFragment : BaseFragment<VideosFragmentBinding>() {

    override val isRootFragment = true

    override val isLightStatusBar = false

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        VideosFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val videosViewModel: VideosViewModel = getViewModel()
        // Walk up the fragment hierarchy to the holder of the flow router
        var fragment: Fragment = this
        // requireParentFragment throws when a fragment has no parent, so this screen must be
        // nested under a FlowRouterHolder. The cast below also fails if that holder's router is
        // not a VideosRouter.
        while (fragment !is FlowRouterHolder) {
            fragment = fragment.requireParentFragment()
        }
        (fragment.flowRouter as VideosRouter).let { router ->
            requireViewBinding().apply {
                // Only the toolbar gets the top system inset as padding, so the list and banner
                // start at their own positions.
                root.doOnApplyWindowInsets { _, insets, _ ->
                    toolbar.updatePadding(top = insets.systemWindowInsetTop)
                }
                toolbar.apply {
                    initToolbar(this, router)
                    setClickListeners(null)
                }
                // The banner's ad unit id comes from a string resource, and the recycler view is
                // passed along with the container it loads into.
                AdUtils.loadBanner(
                    bannerContainer,
                    getString(R.string.leaderboard_videos_anchored_id),
                    recyclerView
                )
                // The swipe-refresh layout is bound here. Each state emission passes its cells and
                // its refreshing flag to submitAdapterData, which updates the list and the refresh
                // spinner together.
                recyclerView.initRecyclerView(
                    swipeRefreshLayout = refreshLayout,
                    viewModel = videosViewModel,
                    lifecycleOwner = viewLifecycleOwner
                ) { _, adapter, state ->
                    recyclerView.submitAdapterData(
                        adapter = adapter,
                        swipeRefreshLayout = refreshLayout,
                        isRefreshing = state.isRefreshing,
                        data = state.cells
                    )
                }
            }
            // Observers are tied to viewLifecycleOwner, so they are dropped with the view, and a
            // recreated view does not stack duplicate handlers.
            videosViewModel.seeMoreClicked.observe(viewLifecycleOwner) { router.openVideoCategory(it) }
            videosViewModel.videoClicked.observe(viewLifecycleOwner) { router.openVideoDetails(it) }
        }
    }

    private fun initToolbar(toolbar: ConferencesToolbar, videosRouter: VideosRouter) {
        // When the resource flag is false, no conferences view model is created and the toolbar is
        // left without that setup.
        if (resources.getBoolean(R.bool.is_conferences_enabled)) {
            val conferencesViewModel = getConferencesViewModel()
            conferencesViewModel.setup(
                fragment = this,
                toolbarAction = { videosRouter.openConferences() }
            )
            toolbar.setup(
                viewModel = conferencesViewModel,
                lifecycleOwner = viewLifecycleOwner
            )
        }
    }
}
