package com.jalrelix.nbl1.api.data.datasource.cdn

import com.jalrelix.nbl1.api.data.entity.Nbl1ApiResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface Nbl1CdnApiService {

    /** url is resolved against the CDN address setting. */
    @GET
    suspend fun getVideoUrl(@Url url: String): Nbl1ApiResponse<String?>?
}
