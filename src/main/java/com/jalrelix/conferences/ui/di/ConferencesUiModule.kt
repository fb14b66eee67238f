/*
 * Lets Koin create a ConferencesViewModel, its repository taken from the graph.
 */
package com.jalrelix.conferences.ui.di

import com.jalrelix.conferences.ui.ConferencesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val conferencesUiModule = module {
    viewModel { ConferencesViewModel(get()) }
}
