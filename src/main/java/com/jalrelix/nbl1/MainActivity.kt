/*
 * Lets the bottom navigation switch between one FlowFragment per RootScreen. Menu items take each
 * screen's ordinal as their id, and showFlow attaches the chosen flow and detaches every other
 * top-level fragment. Back presses go first to the shown screen, then to its flow's back stack,
 * then to the activity, and the status bar's light appearance follows the view model's flow.
 */
package com.jalrelix.nbl1

import com.app.andnbl1.R
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalrelix.nbl.ui.fragment.BackPressObserver
import com.jalrelix.nbl.ui.utils.observeFlow
import com.jalrelix.nbl.ui.vm.StatusBarViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows one flow per root screen, switched by the bottom navigation.
 */
class MainActivity : AppCompatActivity() {

    private val statusBarViewModel: StatusBarViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        val navigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        // Using the ordinal as item id and order lets the listener map back: tapping VIDEOS,
        // ordinal 1, gives itemId 1, and values()[1] is VIDEOS again.
        RootScreen.values().forEach { screen ->
            navigation.menu.add(0, screen.ordinal, screen.ordinal, screen.title).setIcon(screen.icon)
        }
        navigation.setOnItemSelectedListener { item ->
            showFlow(RootScreen.values()[item.itemId])
            true
        }
        // On recreation the fragment manager restores the flows itself, so a first flow is shown
        // only on a fresh start.
        if (savedInstanceState == null && RootScreen.values().isNotEmpty()) {
            showFlow(RootScreen.values().first())
        }
        observeFlow(statusBarViewModel.isLightStatusBar) { isLight ->
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isLight
        }
    }

    /**
     * Shows the flow of [screen]; another flow is kept with its back stack, without its views.
     */
    fun showFlow(screen: RootScreen) {
        val transaction = supportFragmentManager.beginTransaction()
        // Detach keeps each flow's state and back stack but drops its views; the chosen flow, if
        // attached, is detached and attached again within this one transaction.
        supportFragmentManager.fragments.forEach { transaction.detach(it) }
        val flow = supportFragmentManager.findFragmentByTag(screen.name)
        if (flow == null) {
            transaction.add(R.id.main_container, FlowFragment.newInstance(screen), screen.name)
        } else {
            transaction.attach(flow)
        }
        transaction.commitNow()
    }

    /**
     * The flow that showFlow left attached; null before any flow is added.
     */
    private val shownFlow: FlowFragment?
        get() = supportFragmentManager.fragments.firstOrNull { !it.isDetached } as? FlowFragment

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val flow = shownFlow
        val shown = flow?.shownFragment
        when {
            shown is BackPressObserver && shown.onBackPressed() -> Unit
            flow != null && flow.childFragmentManager.backStackEntryCount > 0 -> flow.childFragmentManager.popBackStack()
            else -> super.onBackPressed()
        }
    }
}
