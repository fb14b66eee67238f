/*
 * Retrofit declaration fetching the remote config with a GET of the relative path remote-config,
 * suspending until the body is parsed.
 */
package com.jalrelix.config.data.datasource

import com.jalrelix.config.core.entity.RemoteConfigEntity
import retrofit2.http.GET

interface ConfigApiService {

    @GET("remote-config")
    suspend fun getRemoteConfig(): RemoteConfigEntity
}
