/*
 * Declares the Koin bindings of the videos and video details screens. Mappers, the repository and
 * analytics are factories, so each request gets a new instance, and the two view models are bound
 * through Koin's viewModel DSL. Constructor arguments are resolved by type with get().
 */
package com.jalrelix.videos.di

import com.jalrelix.video.data.mapper.VideoDataMapper
import com.jalrelix.video.ui.mapper.VideoUIMapper
import com.jalrelix.videos.core.repository.VideosRepository
import com.jalrelix.videos.data.repository.VideosRepositoryImpl
import com.jalrelix.videos.ui.VideosAnalytics
import com.jalrelix.videos.ui.VideosAnalyticsImpl
import com.jalrelix.videos.ui.VideosViewModel
import com.jalrelix.videos_details.ui.VideoDetailsViewModel
import com.jalrelix.videos_details.ui.mapper.VideosDetailsUIMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val videosModule = module {
    factory { VideoDataMapper() }
    factory { VideoUIMapper(androidApplication()) }
    factory { VideosDetailsUIMapper(androidApplication(), get(), get()) }
    factory<VideosRepository> { VideosRepositoryImpl(get(), get(), get(), get(), get()) }
    factory<VideosAnalytics> { VideosAnalyticsImpl() }
    // getOrNull leaves the conferences repository null when it has no binding, and the view model
    // then loads with a null conference id.
    viewModel { VideosViewModel(get(), getOrNull(), get(), get()) }
    // Both parameters may be null (a category without a video, or a video id without its category),
    // so they are read by position
    viewModel { parameters -> VideoDetailsViewModel(get(), getOrNull(), get(), get(), parameters[0], parameters[1]) }
}
