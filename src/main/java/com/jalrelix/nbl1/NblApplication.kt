package com.jalrelix.nbl1

import android.app.Application
import com.jalrelix.nbl.common_ads.utils.AdUtils
import com.jalrelix.nbl.core.di.getCoreModule
import com.jalrelix.nbl.ui.di.getUiModule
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
            )
        }
        AdUtils.init(this)
    }
}
