/*
 * Fixes the binding to the common recycler layout and makes createViewBinding final, inflating
 * into the container without attaching so that the fragment manager adds the root itself.
 */
package com.jalrelix.nbl.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalrelix.nbl.ui.databinding.CommonRecyclerFragmentBinding

abstract class SimpleRecyclerFragment : BaseFragment<CommonRecyclerFragmentBinding>() {
    final override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CommonRecyclerFragmentBinding {
        return CommonRecyclerFragmentBinding.inflate(inflater, container, false)
    }
}
