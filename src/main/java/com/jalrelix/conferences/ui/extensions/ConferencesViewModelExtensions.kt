/*
 * Gets a ConferencesViewModel for the fragment from Koin, built as the UI module declares.
 */
package com.jalrelix.conferences.ui.extensions

import androidx.fragment.app.Fragment
import com.jalrelix.conferences.ui.ConferencesViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

fun Fragment.getConferencesViewModel(): ConferencesViewModel = getViewModel()
