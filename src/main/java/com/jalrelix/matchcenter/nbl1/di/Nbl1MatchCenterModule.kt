/*
 * Registers the NBL1 match centre with Koin. Two singleton API services, for match and box score
 * data, share the NBL1 base URL. Analytics objects and the UI mapper are rebuilt on each request.
 * A MatchObserver is scoped to Nbl1MatchCenterFragment. The screen's view model and the Videos
 * page's view model both receive that observer as a parameter, so they see the same match.
 */
package com.jalrelix.matchcenter.nbl1.di

import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.boxscore.nbl1.data.datasource.Nbl1MatchCenterBoxScoreApiDataSource
import com.jalrelix.matchcenter.boxscore.ui.MatchCenterBoxScoreAnalytics
import com.jalrelix.matchcenter.boxscore.ui.MatchCenterBoxScoreAnalyticsImpl
import com.jalrelix.matchcenter.nbl1.core.entity.Nbl1MatchDetailsTab
import com.jalrelix.matchcenter.nbl1.data.datasource.Nbl1MatchCenterApiDataSource
import com.jalrelix.matchcenter.nbl1.ui.Nbl1MatchCenterFragment
import com.jalrelix.matchcenter.nbl1.ui.Nbl1MatchCenterViewModel
import com.jalrelix.matchcenter.ui.BaseMatchCenterUIMapper
import com.jalrelix.matchcenter.ui.MatchCenterAnalytics
import com.jalrelix.matchcenter.ui.MatchCenterAnalyticsImpl
import com.jalrelix.matchcenter.videos.ui.MatchCenterVideosViewModel
import com.jalrelix.nbl1.ServerSettings
import com.jalrelix.nbl1.api.di.createApiService
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The NBL1 match centre's screen, its tab pages and the NBL1 API services of the match and its box
 * score; the MatchObserver lives as long as the match centre screen and reaches its pages.
 */
val nbl1MatchCenterModule = module {
    // The two get() calls feed createApiService's own dependencies; both services are built once
    // and reused.
    single<Nbl1MatchCenterApiDataSource> { createApiService(get(), get(), ServerSettings.nbl1ApiUrl) }
    single<Nbl1MatchCenterBoxScoreApiDataSource> { createApiService(get(), get(), ServerSettings.nbl1ApiUrl) }
    // factory hands out a new analytics object on every injection.
    factory<MatchCenterAnalytics> { MatchCenterAnalyticsImpl() }
    factory<MatchCenterBoxScoreAnalytics> { MatchCenterBoxScoreAnalyticsImpl() }
    factory<BaseMatchCenterUIMapper<Nbl1MatchDetailsTab>> {
        // An empty anonymous subclass makes the base mapper concrete for NBL1 tabs, with the
        // application context and two injected dependencies.
        object : BaseMatchCenterUIMapper<Nbl1MatchDetailsTab>(androidApplication(), get(), get()) {}
    }
    // One observer per fragment scope: page fragments fetch it through their parent's scope, and
    // it ends with that scope.
    scope<Nbl1MatchCenterFragment> { scoped { MatchObserver() } }
    // Parameters arrive from parametersOf in Nbl1MatchCenterFragment.getViewModel; their order
    // there must match this destructuring.
    viewModel { (matchId: String, isGameOfWeek: Boolean, observer: MatchObserver) ->
        Nbl1MatchCenterViewModel(matchId, isGameOfWeek, get(), get(), observer, get(), get(), get())
    }
    // The observer comes in as a parameter because this definition sits outside the fragment
    // scope, where MatchObserver is declared.
    viewModel { (observer: MatchObserver) -> MatchCenterVideosViewModel(observer, get(), get(), get(), get(), get()) }
}
