package com.jalrelix.nbl1

import android.app.Application
import com.jalrelix.conferences.data.di.conferencesDataModule
import com.jalrelix.conferences.ui.di.conferencesUiModule
import com.jalrelix.config.data.di.configDataModule
import com.jalrelix.nbl.common_ads.utils.AdUtils
import com.jalrelix.nbl.core.di.getCoreModule
import com.jalrelix.nbl.data.di.nblDataModule
import com.jalrelix.nbl.ui.di.getUiModule
import com.jalrelix.nbl1.api.di.nbl1ApiModule
import com.jalrelix.preferences.data.di.preferencesDataModule
import com.jalrelix.profile.data.di.getProfileDataModule
import com.jalrelix.statistic.di.statisticModule
import com.jalrelix.statistic.fullstats.data.di.getFullstatsDataModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class NblApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@NblApplication)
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
                statisticModule,
                getFullstatsDataModule(),
            )
        }
        AdUtils.init(this)
    }
}
