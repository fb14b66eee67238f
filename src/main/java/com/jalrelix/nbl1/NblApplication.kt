/*
 * Sets up the process at start, before any activity is created: it starts Koin with the
 * application context and the dependency modules of every feature, then initialises the ad
 * utilities.
 */
package com.jalrelix.nbl1

import android.app.Application
import com.jalrelix.conferences.data.di.conferencesDataModule
import com.jalrelix.conferences.ui.di.conferencesUiModule
import com.jalrelix.calendar.nbl1.di.nbl1CalendarModule
import com.jalrelix.config.data.di.configDataModule
import com.jalrelix.data.di.nblOneTeamsDataModule
import com.jalrelix.match.di.matchModule
import com.jalrelix.matchcenter.boxscore.nbl1.data.di.nbl1MatchCenterBoxScoreDataModule
import com.jalrelix.matchcenter.boxscore.ui.di.getMatchCenterBoxScoreUIModule
import com.jalrelix.matchcenter.nbl1.data.di.nbl1MatchCenterDataModule
import com.jalrelix.matchcenter.nbl1.di.nbl1MatchCenterModule
import com.jalrelix.nbl.common_ads.utils.AdUtils
import com.jalrelix.home.di.homeModule
import com.jalrelix.nbl.core.di.getCoreModule
import com.jalrelix.nbl.data.di.nblDataModule
import com.jalrelix.nbl.ui.di.getUiModule
import com.jalrelix.nbl1.api.di.nbl1ApiModule
import com.jalrelix.news_details.data.di.newsDataModule
import com.jalrelix.news_details.di.newsDetailsModule
import com.jalrelix.preferences.data.di.preferencesDataModule
import com.jalrelix.profile.data.di.getProfileDataModule
import com.jalrelix.teams.ui.di.teamsUiModule
import com.jalrelix.ui.di.teamsOneUiModule
import com.jalrelix.profile.preferences.nbl1.data.di.nbl1ProfilePreferencesDataModule
import com.jalrelix.profile.preferences.nbl1.ui.di.nbl1ProfilePreferencesUIModule
import com.jalrelix.profile.screen.data.di.profileScreenDataModule
import com.jalrelix.profile.screen.ui.di.profileScreenUIModule
import com.jalrelix.videos.di.videosModule
import com.jalrelix.statistic.di.statisticModule
import com.jalrelix.statistic.fullstats.data.di.getFullstatsDataModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class NblApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Everything resolved through Koin, such as the view models got by viewModel() in
        // MainActivity and NewsDetailsFragment, needs this call to have run, and
        // Application.onCreate comes before any activity or fragment.
        startKoin {
            // Lets module definitions call androidContext(), as preferencesDataModule does to open
            // its SharedPreferences file.
            androidContext(this@NblApplication)
            // The modules form one graph in which definitions get() what other modules declare;
            // for example, newsDetailsModule builds NewsApiDataSource from the OkHttpClient and
            // Gson singletons of nbl1ApiModule, and single definitions are created on first
            // request, not here.
            modules(
                getCoreModule(),
                getUiModule(),
                nbl1ApiModule,
                configDataModule,
                preferencesDataModule,
                nblDataModule,
                conferencesDataModule,
                conferencesUiModule,
                getProfileDataModule(),
                nblOneTeamsDataModule,
                teamsOneUiModule,
                teamsUiModule,
                matchModule,
                nbl1CalendarModule,
                newsDataModule,
                newsDetailsModule,
                profileScreenDataModule,
                profileScreenUIModule,
                nbl1ProfilePreferencesDataModule,
                nbl1ProfilePreferencesUIModule,
                videosModule,
                homeModule,
                nbl1MatchCenterDataModule,
                nbl1MatchCenterBoxScoreDataModule,
                getMatchCenterBoxScoreUIModule(),
                nbl1MatchCenterModule,
                statisticModule,
                getFullstatsDataModule(),
            )
        }
        // Runs only after startKoin has returned, so the graph is in place by then.
        AdUtils.init(this)
    }
}
