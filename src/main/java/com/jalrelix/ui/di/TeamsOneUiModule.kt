/*
 * Koin module that gives TeamsOneViewModel its repository and scene mapper.
 */
package com.jalrelix.ui.di

import com.jalrelix.ui.TeamsOneViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val teamsOneUiModule = module {
    viewModel { TeamsOneViewModel(get(), get()) }
}
