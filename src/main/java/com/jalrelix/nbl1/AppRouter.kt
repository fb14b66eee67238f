package com.jalrelix.nbl1

import com.app.andnbl1.R
import androidx.fragment.app.Fragment

/**
 * The router of a flow: it implements the screens' router interfaces by putting the target screen
 * on top of the flow, with the way back on the flow's back stack.
 */
class AppRouter(private val flow: FlowFragment) {

    private fun open(fragment: Fragment) {
        flow.childFragmentManager.beginTransaction()
            .replace(R.id.flow_container, fragment)
            .addToBackStack(null)
            .commit()
    }
}
