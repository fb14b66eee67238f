package com.jalrelix.nbl.ui.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.jalrelix.nbl.ui.vm.StatusBarViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The Activity's instance, which the Activity applies to the status bar.
 */
fun Fragment.getStatusBarViewModel(): StatusBarViewModel = requireActivity().getViewModel()

fun <T> LiveData<T>.nonNullObserve(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner) { value -> if (value != null) observer(value) }
}
