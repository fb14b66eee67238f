package com.jalrelix.config.core.repository

import com.jalrelix.config.core.entity.RemoteConfigEntity

interface ConfigRepository {

    /**
     * The remote config, loaded from the server once and then kept. A call before the load has
     * finished waits for it; a failed load throws and the next call tries again.
     */
    fun getRemoteConfig(): RemoteConfigEntity
}
