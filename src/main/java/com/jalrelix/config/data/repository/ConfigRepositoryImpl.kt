package com.jalrelix.config.data.repository

import com.jalrelix.config.core.entity.RemoteConfigEntity
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.config.data.datasource.ConfigApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The config is fetched on the IO dispatcher, so a caller on the main thread never does network
 * work itself; it waits for the first answer only when nothing is kept yet.
 */
class ConfigRepositoryImpl(
    private val configApiService: ConfigApiService
) : ConfigRepository {

    @Volatile
    private var remoteConfig: RemoteConfigEntity? = null

    /** Starts loading in the background, so the first reader rarely waits. */
    fun preload() {
        CoroutineScope(Dispatchers.IO).launch { runCatching { getRemoteConfig() } }
    }

    override fun getRemoteConfig(): RemoteConfigEntity = remoteConfig ?: synchronized(this) {
        remoteConfig ?: runBlocking(Dispatchers.IO) { configApiService.getRemoteConfig() }
            .also { remoteConfig = it }
    }
}
