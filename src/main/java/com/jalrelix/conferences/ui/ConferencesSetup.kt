package com.jalrelix.conferences.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * A tap on the conference of the toolbar runs toolbarAction (for example, open the conferences
 * screen) while the fragment's view is started.
 */
fun ConferencesViewModel.setup(fragment: Fragment, toolbarAction: () -> Unit) {
    toolbarClicks.collectWhileStarted(fragment.viewLifecycleOwner) { toolbarAction() }
}

internal fun <T> Flow<T>.collectWhileStarted(lifecycleOwner: LifecycleOwner, action: (T) -> Unit) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collect { action(it) } }
    }
}
