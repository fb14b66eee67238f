/*
 * Builds the network layer: createApiService turns an OkHttpClient, a Gson and a base URL into a
 * Retrofit service. nbl1ApiModule declares one client, whose logging interceptor has base logging
 * on only when IS_NOT_PRODUCTION_RELEASE is true, one Gson, and the OTT and CDN services built
 * over them.
 */
package com.jalrelix.nbl1.api.di

import com.galvimex.curl.NetcoCurlInterceptor
import com.google.gson.Gson
import com.jalrelix.matchcenter.nbl1.data.datasource.Nbl1MatchCenterHeaderApiDataSource
import com.jalrelix.matchcenter.videos.data.datasource.MatchCenterVideosApiDataSource
import com.jalrelix.nbl.core.di.IS_NOT_PRODUCTION_RELEASE
import com.jalrelix.nbl1.ServerSettings
import com.jalrelix.nbl1.api.data.datasource.cdn.Nbl1CdnApiService
import com.jalrelix.nbl1.api.data.datasource.ott.Nbl1OttApiDataSource
import com.jalrelix.nbl1.api.data.datasource.ott.Nbl1OttApiService
import com.jalrelix.videos.data.datasource.VideosApiDataSource
import okhttp3.OkHttpClient
import org.koin.dsl.binds
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A Retrofit service of type T at baseUrl, over the one OkHttpClient. */
inline fun <reified T> createApiService(client: OkHttpClient, gson: Gson, baseUrl: String): T =
    Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(T::class.java)

val nbl1ApiModule = module {
    single {
        OkHttpClient.Builder()
            .addInterceptor(
                NetcoCurlInterceptor.Builder()
                    .enableBaseLogging(IS_NOT_PRODUCTION_RELEASE)
                    .build()
            )
            .build()
    }
    single { Gson() }
    // The address setting is read once, when the singleton is first created; Retrofit requires a
    // base URL whose path ends in a slash.
    single<Nbl1OttApiService> { createApiService(get(), get(), ServerSettings.ottApiUrl) }
    single<Nbl1CdnApiService> { createApiService(get(), get(), ServerSettings.cdnUrl) }
    // One instance answers requests for any of the three interfaces as well as for its own type.
    single { Nbl1OttApiDataSource(get(), get()) } binds arrayOf(
        VideosApiDataSource::class,
        Nbl1MatchCenterHeaderApiDataSource::class,
        MatchCenterVideosApiDataSource::class
    )
}
