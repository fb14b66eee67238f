/*
 * Shows the box score page. When its view is created, it takes the MatchObserver from the parent
 * fragment's Koin scope, builds the view model with it, and submits each state's cells to the
 * recycler view for as long as the view's lifecycle lasts. The parent fragment must implement
 * AndroidScopeComponent and provide a MatchObserver in its scope, or the cast or the lookup fails.
 */
package com.jalrelix.matchcenter.boxscore.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.boxscore.ui.databinding.MatchCenterBoxScoreFragmentBinding
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * The Box Score tab of the match centre; the match comes from the match centre's MatchObserver.
 */
class MatchCenterBoxScoreFragment : BaseFragment<MatchCenterBoxScoreFragmentBinding>() {

    /**
     * attachToParent is false here because the fragment's container adds the view itself.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MatchCenterBoxScoreFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val observer = (requireParentFragment() as AndroidScopeComponent).scope.get<MatchObserver>()
        val viewModel: MatchCenterBoxScoreViewModel = getViewModel { parametersOf(observer) }
        requireViewBinding().recyclerView.initRecyclerView(viewModel = viewModel, lifecycleOwner = viewLifecycleOwner) { list, adapter, state ->
            list.submitAdapterData(adapter, state.cells)
        }
    }
}
