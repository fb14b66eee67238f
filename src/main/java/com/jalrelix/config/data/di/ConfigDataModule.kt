/*
 * Registers the remote config chain in Koin: a team mapper, a Retrofit service whose Gson turns
 * each team through that mapper, and a repository built at startup that begins loading the config
 * at once.
 */
package com.jalrelix.config.data.di

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.jalrelix.config.core.entity.TeamEntity
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.config.data.datasource.ConfigApiService
import com.jalrelix.config.data.entity.ConfigTeamData
import com.jalrelix.config.data.mapper.ConfigTeamDataMapper
import com.jalrelix.config.data.repository.ConfigRepositoryImpl
import com.jalrelix.nbl1.ServerSettings
import com.jalrelix.nbl1.api.di.createApiService
import org.koin.dsl.module

val configDataModule = module {
    single { ConfigTeamDataMapper() }
    single<ConfigApiService> {
        val mapper = get<ConfigTeamDataMapper>()
        // Teams come as config data (colour as "#RRGGBB") and are mapped into TeamEntity.
        val gson = GsonBuilder()
            .registerTypeAdapter(TeamEntity::class.java, JsonDeserializer { json, _, context ->
                mapper.mapTeam(context.deserialize(json, ConfigTeamData::class.java))
            })
            .create()
        createApiService(get(), gson, ServerSettings.remoteConfigUrl)
    }
    // createdAtStart makes Koin build the repository when it starts, so preload begins before the
    // first getRemoteConfig call.
    single<ConfigRepository>(createdAtStart = true) { ConfigRepositoryImpl(get()).apply { preload() } }
}
