/*
 * Registers a Koin module that builds the box score view model for a given match observer, taking
 * the repository, scene mapper and analytics from the container.
 */
package com.jalrelix.matchcenter.boxscore.ui.di

import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.boxscore.core.repository.MatchCenterBoxScoreRepository
import com.jalrelix.matchcenter.boxscore.ui.MatchCenterBoxScoreAnalytics
import com.jalrelix.matchcenter.boxscore.ui.MatchCenterBoxScoreUIMapper
import com.jalrelix.matchcenter.boxscore.ui.MatchCenterBoxScoreViewModel
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun getMatchCenterBoxScoreUIModule() = module {
    // The observer is supplied as a parameter when the view model is requested, and each view
    // model gets a new UI mapper built with the application context.
    viewModel { (observer: MatchObserver) ->
        MatchCenterBoxScoreViewModel(
            observer,
            get<MatchCenterBoxScoreRepository>(),
            MatchCenterBoxScoreUIMapper(androidApplication(), get<BaseSceneMapper>()),
            get<MatchCenterBoxScoreAnalytics>()
        )
    }
}
