/*
 * Base screen for one match's details, shown either as a fallback web page or as a tab pager with
 * a header list and a refreshable cell list. onViewCreated reads the match arguments, gets the
 * view model from the subclass and finds the match-center router by walking up the parent
 * fragments. In the non-fallback mode, each state emission fills the header, the tabs and the
 * cells, applies a pending page jump and rechecks the ads. checkAdsVisibility and updateAdsPadding
 * share the binding: the current tab decides which banner container shows, and the pager's bottom
 * padding follows that banner's height. Subclasses provide the view model, the tabs adapter and
 * the per-tab ad rules, and getArguments builds the bundle this fragment reads.
 */
package com.jalrelix.matchcenter.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.core.entity.MatchDetailsTab
import com.jalrelix.matchcenter.ui.databinding.MatchCenterFragmentBinding
import com.jalrelix.matchcenter.ui.router.MatchCenterRouter
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.common_ads.utils.AdUtils
import com.jalrelix.nbl.commonui.utils.LoginPopupUtils
import com.jalrelix.nbl.commonui.utils.showPrompt
import com.jalrelix.nbl.core.extensions.dataOrNull
import com.jalrelix.nbl.ui.extensions.doOnApplyWindowInsets
import com.jalrelix.nbl.ui.extensions.nonNullObserve
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.initViewPager
import com.jalrelix.nbl.ui.utils.setSwipeEnabled
import com.jalrelix.nbl.ui.utils.submitAdapterData
import kotlin.math.abs
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.core.scope.Scope

/**
 * TAB ties the view model, the tabs adapter and the ad hooks to one tab type, so a tab from the
 * state can be passed straight to isAdsVisible.
 */
abstract class BaseMatchCenterFragment<TAB : MatchDetailsTab> :
    BaseFragment<MatchCenterFragmentBinding>(),
    AndroidScopeComponent {

    override val scope: Scope by fragmentScope()

    override val isRootFragment: Boolean = true

    override val isLightStatusBar: Boolean = false

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = MatchCenterFragmentBinding.inflate(inflater, container, false)

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment has no arguments, and the !! throws if the match
        // id is absent, so the fragment must be created with the bundle from getArguments.
        val matchId = requireArguments().getString(EXTRA_MATCH_ID)!!
        // getBoolean gives false when the key is missing.
        val isGameOfWeek = requireArguments().getBoolean(EXTRA_IS_GAME_OF_WEEK)
        val viewModel: BaseMatchCenterViewModel<TAB> = getViewModel(matchId, isGameOfWeek)
        // Walk up the parent chain to the fragment that owns the flow router.
        var routerFragment: Fragment = this
        // The loop stops at the nearest ancestor implementing FlowRouterHolder;
        // requireParentFragment throws if the chain ends before one is found.
        while (routerFragment !is FlowRouterHolder) {
            routerFragment = routerFragment.requireParentFragment()
        }
        // The cast throws ClassCastException if the holder's router is not a MatchCenterRouter.
        val router = routerFragment.flowRouter as MatchCenterRouter
        val fallbackUrl = viewModel.fallbackUrl
        // Read once, so the choice between web view and native tabs is fixed for the lifetime of
        // this view.
        val useFallbackUrl = viewModel.useFallbackUrl

        requireViewBinding().apply {
            // Adds the navigation bar inset even while the bar is hidden, e.g. a base bottom
            // padding of 0 and a 48px bar give 48px.
            root.doOnApplyWindowInsets { view, insets, paddings ->
                view.setPadding(
                    paddings.start,
                    paddings.top,
                    paddings.end,
                    paddings.bottom + insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars()).bottom,
                )
            }
            toolbar.setClickListeners({ activity?.onBackPressed() })
            // Keeps fakeToolbar as tall as the real toolbar; the equality check avoids reassigning
            // layout params on every layout pass, which would request another layout.
            toolbar.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                val height = toolbar.height
                if (fakeToolbar.layoutParams.height != height) {
                    fakeToolbar.layoutParams = fakeToolbar.layoutParams.apply {
                        this.height = height
                    }
                }
            }
            webview.visibility = if (useFallbackUrl) View.VISIBLE else View.GONE
            viewPager.visibility = if (useFallbackUrl) View.GONE else View.VISIBLE
            recyclerView.visibility = if (useFallbackUrl) View.GONE else View.VISIBLE
            headerRecyclerView.visibility = if (useFallbackUrl) View.GONE else View.VISIBLE
            // A banner's height can change after it lays out, so the pager padding is recomputed
            // on every layout of either container.
            bannerContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                updateAdsPadding(this@apply)
            }
            // Runs before any state arrives; with no details scene both banners are hidden and the
            // padding becomes 0.
            checkAdsVisibility(this@apply, viewModel)
            AdUtils.loadBanner(bannerContainer, getString(R.string.match_center_summary_anchored_id))
            bannerBoxScoreContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                updateAdsPadding(this@apply)
            }
            AdUtils.loadBanner(bannerBoxScoreContainer, getString(R.string.leaderboard_boxscore_anchored_id))
            // In fallback mode only the web view is set up; no pager, lists or view-model
            // observers are attached.
            if (useFallbackUrl) {
                webview.apply {
                    webChromeClient = WebChromeClient()
                    webViewClient = WebViewClient()
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                }
                webview.loadUrl(fallbackUrl)
            } else {
                appBar.addOnOffsetChangedListener(
                    AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                        val maxMove = toolbar.height
                        // verticalOffset runs from 0 to minus totalScrollRange, e.g. offset -100
                        // with range 200 gives 0.5, and with header 300 and toolbar 100 the
                        // toolbar moves down 100.
                        val percent = abs(verticalOffset).toFloat() / appBar.totalScrollRange
                        toolbar.translationY = (header.height - maxMove) * percent
                    },
                )
                val adapter = CompositeAdapter()
                val viewPageAdapter = getTabsAdapter(
                    view.context,
                    childFragmentManager,
                    viewLifecycleOwner.lifecycle,
                ).apply {
                    // Delays restoring the pager's saved page until the adapter has items, so a
                    // restored position is not lost while the tabs are still empty.
                    stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                }
                // Swiping is disabled, so pages change only through the tabs or setCurrentItem.
                viewPager.isUserInputEnabled = false

                // The two flags are autoRefresh true and smoothScroll false, so tabs are rebuilt
                // when the adapter changes and tab taps switch pages without animation.
                val tabMediator = TabLayoutMediator(
                    tabLayout,
                    viewPager,
                    true,
                    false,
                ) { tab: TabLayout.Tab, position: Int ->
                    tab.text = viewPageAdapter.getTitle(position)
                }
                val headerAdapter = CompositeAdapter()

                headerRecyclerView.initRecyclerView(headerAdapter)

                recyclerView.initRecyclerView(
                    swipeRefreshLayout,
                    adapter,
                    onRefresh = viewModel::onRefresh,
                )

                // Ad visibility depends on the selected tab, so each page change rechecks it.
                viewPager.registerOnPageChangeCallback(
                    object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            checkAdsVisibility(
                                viewBinding = this@apply,
                                viewModel = viewModel,
                            )
                        }
                    },
                )

                // The lambda runs on every state emission and receives the pager adapter to fill.
                viewPager.initViewPager(
                    adapter = viewPageAdapter,
                    tabs = tabMediator,
                    viewModel = viewModel,
                    lifecycleOwner = viewLifecycleOwner,
                ) { _, viewPagerAdapter, state ->
                    val detailScene = state.detailsScene.dataOrNull
                    headerRecyclerView.submitAdapterData(headerAdapter, state.headerCells)
                    // The tab strip is hidden for zero or one tab; five or more tabs scroll, while
                    // four or fewer are fixed.
                    tabLayout.isVisible = detailScene?.tabs.orEmpty().size > 1

                    tabLayout.tabMode = if (detailScene?.tabs.orEmpty().size > 4) {
                        TabLayout.MODE_SCROLLABLE
                    } else {
                        TabLayout.MODE_FIXED
                    }

                    recyclerView.submitAdapterData(
                        adapter,
                        swipeRefreshLayout,
                        state.detailsScene.isRefreshing,
                        state.cells,
                    )
                    with(swipeRefreshLayout) {
                        // Pull-to-refresh is offered only once there are cells to show.
                        setSwipeEnabled(state.cells.isNotEmpty())
                    }
                    if (detailScene != null) {
                        val match = detailScene.match?.match
                        if (match != null) {
                            viewPagerAdapter.setData(match, detailScene.tabs)
                            val arguments = requireArguments()
                            // A requested page is applied once: the key is removed after the jump,
                            // so later emissions or a recreated view keep the user's current tab.
                            if (arguments.getSerializable(EXTRA_PAGE_TYPE) != null) {
                                val pageScrollPosition = viewModel.getScrollPositionForType(
                                    tabs = detailScene.tabs,
                                    pageType = arguments.getSerializable(EXTRA_PAGE_TYPE) as MatchDetailsArguments.PageType,
                                )
                                // The jump has no animation.
                                viewPager.setCurrentItem(pageScrollPosition, false)
                                arguments.remove(EXTRA_PAGE_TYPE)
                            }
                            // liveMatchOpened runs on every emission that carries a live match,
                            // not once per screen.
                            if (match.status == MatchEntity.Status.LIVE) {
                                viewModel.liveMatchOpened()
                            }
                        }
                    }
                    // setData or the page jump may change the current tab, so ads are rechecked
                    // after them.
                    checkAdsVisibility(
                        viewBinding = this@apply,
                        viewModel = viewModel,
                    )
                }

                viewModel.openCustomTabsData.nonNullObserve(viewLifecycleOwner) { url ->
                    WebUtils.openCustomTab(root.context, url)
                }
                viewModel.openMatchData.nonNullObserve(viewLifecycleOwner) { arguments ->
                    router.openMatchFromMatchCenter(arguments)
                }
                viewModel.openVideoData.nonNullObserve(viewLifecycleOwner) { arguments ->
                    router.openVideoFromMatchCenterHeader(arguments.video.id)
                }
                viewModel.openPreviewData.nonNullObserve(viewLifecycleOwner) { arguments ->
                    router.openVideoFromMatchCenterHeader(arguments)
                }
                viewModel.openVideoByIdData.nonNullObserve(viewLifecycleOwner) { arguments ->
                    router.openVideoFromMatchCenterHeader(arguments)
                }
                // Only true opens the popup; confirming it opens the profile through the router.
                viewModel.openLoginData.observe(viewLifecycleOwner) { open ->
                    if (open) {
                        LoginPopupUtils.show(view.context) {
                            router.openProfileFromMatchCenter(true)
                        }
                    }
                }
                // Each prompt shows the title and message with a single OK button that dismisses
                // the dialog.
                viewModel.openPrompt.observe(viewLifecycleOwner) { (title, message) ->
                    requireContext().showPrompt(
                        title = title,
                        message = message,
                        positiveText = getString(R.string.common_ok),
                        onPositive = { dialog -> dialog.dismiss() },
                    )
                }
            }
        }
    }

    /**
     * Uses the view model's current state rather than a passed state; a missing scene or a pager
     * index past the tab list gives a null tab, which hides both banners.
     */
    private fun checkAdsVisibility(
        viewBinding: MatchCenterFragmentBinding,
        viewModel: BaseMatchCenterViewModel<TAB>,
    ) {
        val detailScene = viewModel.stateFlow.value.detailsScene.dataOrNull
        val currentTab = detailScene?.tabs.orEmpty().getOrNull(viewBinding.viewPager.currentItem)
        viewBinding.bannerContainer.isVisible = currentTab?.let { isAdsVisible(it) } == true
        viewBinding.bannerBoxScoreContainer.isVisible = currentTab?.let { isBoxScoreAdsVisible(it) } == true
        updateAdsPadding(viewBinding)
    }

    private fun updateAdsPadding(viewBinding: MatchCenterFragmentBinding) {
        // If both containers are visible, the main banner's height wins; with neither visible the
        // padding is 0.
        val bottomPadding = when {
            viewBinding.bannerContainer.isVisible -> viewBinding.bannerContainer.height
            viewBinding.bannerBoxScoreContainer.isVisible -> viewBinding.bannerBoxScoreContainer.height
            else -> 0
        }
        // Padding is set only when it differs, because this runs from layout listeners and an
        // unconditional update would trigger another layout.
        if (bottomPadding != viewBinding.viewPager.paddingBottom) {
            viewBinding.viewPager.setPadding(
                viewBinding.viewPager.paddingLeft,
                viewBinding.viewPager.paddingTop,
                viewBinding.viewPager.paddingRight,
                bottomPadding,
            )
        }
    }

    /**
     * Decides whether the main banner shows for the given selected tab.
     */
    protected abstract fun isAdsVisible(tab: TAB): Boolean

    /**
     * By default the box score banner never shows; subclasses override it per tab.
     */
    protected open fun isBoxScoreAdsVisible(tab: TAB): Boolean = false

    /**
     * Must return the adapter whose titles label the tabs and whose setData receives the match and
     * tab list.
     */
    protected abstract fun getTabsAdapter(
        context: Context,
        childFragmentManager: FragmentManager,
        lifecycle: Lifecycle,
    ): BaseMatchCenterAdapter<TAB>

    /**
     * Called once per view creation with the values read from the arguments.
     */
    protected abstract fun getViewModel(matchId: String, isGameOfWeek: Boolean): BaseMatchCenterViewModel<TAB>

    companion object {

        private const val EXTRA_MATCH_ID = "EXTRA_MATCH_ID"
        private const val EXTRA_IS_GAME_OF_WEEK = "EXTRA_IS_GAME_OF_WEEK"
        private const val EXTRA_PAGE_TYPE = "EXTRA_PAGE_TYPE"

        // The keys here must match those read in onViewCreated; a null pageType stores null, so no
        // page jump happens.
        fun getArguments(matchDetailsArguments: MatchDetailsArguments): Bundle {
            return Bundle().apply {
                putString(EXTRA_MATCH_ID, matchDetailsArguments.matchId)
                putBoolean(EXTRA_IS_GAME_OF_WEEK, matchDetailsArguments.isGameOfWeek)
                putSerializable(EXTRA_PAGE_TYPE, matchDetailsArguments.pageType)
            }
        }
    }
}
