/*
 * Hosts one flow in a FrameLayout with id flow_container: the first view creation adds the
 * fragment of the RootScreen named in the arguments, and shownFragment reports whatever the
 * container holds now.
 */
package com.jalrelix.nbl1

import com.app.andnbl1.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.galvimex.kotlin.extensions.withArguments
import com.jalrelix.navigation.ui.routers.FlowRouterHolder

/**
 * Holds one root screen and the screens opened from it, each put on its back stack by [AppRouter].
 */
class FlowFragment : Fragment(), FlowRouterHolder {

    override val flowRouter: AppRouter by lazy { AppRouter(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.flow_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored or re-attached flow keeps its child, so the root is added only once.
        if (childFragmentManager.findFragmentById(R.id.flow_container) == null) {
            // The argument is a RootScreen name written by newInstance; valueOf throws on any
            // other name.
            val screen = RootScreen.valueOf(requireArguments().getString(ARG_SCREEN)!!)
            // commitNow puts the root in place before this method returns.
            childFragmentManager.beginTransaction().add(R.id.flow_container, screen.createFragment()).commitNow()
        }
    }

    /**
     * The fragment shown on top of this flow.
     */
    val shownFragment: Fragment?
        get() = childFragmentManager.findFragmentById(R.id.flow_container)

    companion object {
        private const val ARG_SCREEN = "screen"

        fun newInstance(screen: RootScreen) = FlowFragment().withArguments { putString(ARG_SCREEN, screen.name) }
    }
}
