/*
 * Wires RecyclerView and ViewPager2 screens to adapters and to the state of a BaseStateViewModel.
 * The generic initRecyclerView and initViewPager register the view model as a lifecycle observer
 * of the owner. They collect its stateFlow through observeFlow and hand each state to onState,
 * together with the view and its adapter. A pull on the swipe layout calls the view model's
 * onRefresh, and submitAdapterData sets the spinner and the list.
 */
package com.jalrelix.nbl.ui.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.CellItemDecoration
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun RecyclerView.initRecyclerView(
    adapter: CompositeAdapter,
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context),
) {
    this.layoutManager = layoutManager
    this.adapter = adapter
    addItemDecoration(CellItemDecoration())
}

fun RecyclerView.initRecyclerView(
    swipeRefreshLayout: SwipeRefreshLayout,
    adapter: CompositeAdapter,
    onRefresh: () -> Unit,
) {
    initRecyclerView(adapter)
    swipeRefreshLayout.setOnRefreshListener(onRefresh)
}

/**
 * Joins the list to the view model: the view model follows [lifecycleOwner]'s lifecycle (it loads
 * on resume), a swipe refreshes it, and each state goes to [onState] while the owner is started.
 */
fun <STATE> RecyclerView.initRecyclerView(
    swipeRefreshLayout: SwipeRefreshLayout? = null,
    viewModel: BaseStateViewModel<STATE>,
    lifecycleOwner: LifecycleOwner,
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context),
    onState: (RecyclerView, CompositeAdapter, STATE) -> Unit = { _, _, _ -> },
): CompositeAdapter {
    // A new adapter on each call; the caller keeps the returned one to submit lists to.
    val adapter = CompositeAdapter()
    initRecyclerView(adapter, layoutManager)
    // A null swipe layout leaves the list without pull-to-refresh.
    swipeRefreshLayout?.setOnRefreshListener(viewModel::onRefresh)
    // The view model receives the owner's lifecycle callbacks. Adding the same observer to one
    // lifecycle again has no effect.
    lifecycleOwner.lifecycle.addObserver(viewModel)
    // Collection stops below STARTED and begins a new collect each time the owner is started
    // again.
    lifecycleOwner.observeFlow(viewModel.stateFlow) { state -> onState(this, adapter, state) }
    return adapter
}

fun RecyclerView.submitAdapterData(adapter: CompositeAdapter, data: List<Cell<*>>) {
    adapter.submitList(data)
}

fun RecyclerView.submitAdapterData(
    adapter: CompositeAdapter,
    swipeRefreshLayout: SwipeRefreshLayout,
    isRefreshing: Boolean,
    data: List<Cell<*>>,
) {
    // false hides the spinner together with the list that ends the refresh.
    swipeRefreshLayout.isRefreshing = isRefreshing
    submitAdapterData(adapter, data)
}

fun SwipeRefreshLayout.setSwipeEnabled(isEnabled: Boolean) {
    this.isEnabled = isEnabled
    // Disabling also clears a running spinner, which could otherwise stay shown with no gesture
    // left to end it.
    if (!isEnabled) isRefreshing = false
}

fun <STATE, A : RecyclerView.Adapter<*>> ViewPager2.initViewPager(
    adapter: A,
    tabs: TabLayoutMediator,
    viewModel: BaseStateViewModel<STATE>,
    lifecycleOwner: LifecycleOwner,
    onState: (ViewPager2, A, STATE) -> Unit,
) {
    this.adapter = adapter
    // The adapter must be set first, because TabLayoutMediator.attach throws if the pager has no
    // adapter.
    tabs.attach()
    lifecycleOwner.lifecycle.addObserver(viewModel)
    lifecycleOwner.observeFlow(viewModel.stateFlow) { state -> onState(this, adapter, state) }
}

fun ViewPager2.initViewPager(
    adapter: RecyclerView.Adapter<*>,
    tabLayout: TabLayout,
    tabConfigurationStrategy: TabLayoutMediator.TabConfigurationStrategy,
) {
    this.adapter = adapter
    // Same order as above: the adapter is set before the mediator is attached.
    TabLayoutMediator(tabLayout, this, tabConfigurationStrategy).attach()
}

/**
 * Builds the mediator from tabLayout and viewPager, then hands over to ViewPager2.initViewPager.
 */
fun <STATE, A : RecyclerView.Adapter<*>> initViewPager(
    viewPager: ViewPager2,
    adapter: A,
    tabLayout: TabLayout,
    tabConfigurationStrategy: TabLayoutMediator.TabConfigurationStrategy,
    viewModel: BaseStateViewModel<STATE>,
    viewLifecycleOwner: LifecycleOwner,
    onState: (ViewPager2, A, STATE) -> Unit,
) = viewPager.initViewPager(adapter, TabLayoutMediator(tabLayout, viewPager, tabConfigurationStrategy), viewModel, viewLifecycleOwner, onState)

/**
 * launch runs in the owner's lifecycleScope, so collection ends for good when the owner is
 * destroyed. repeatOnLifecycle cancels the collect on stop and restarts it on start, so collector
 * runs only while the owner is started.
 */
fun <T> LifecycleOwner.observeFlow(flow: Flow<T>, collector: (T) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { collector(it) }
        }
    }
}
