/*
 * Holds the scene of one news article: it starts as Loading, loads on resume while isEmpty holds
 * for the current scene, and each successful load reports the article's title to analytics, or an
 * empty title when it has none.
 */
package com.jalrelix.news_details.ui

import androidx.lifecycle.LifecycleOwner
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.isEmpty
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.news_details.core.entity.NewsDetailsEntity
import com.jalrelix.news_details.core.repository.NewsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NewsDetailsViewModel(
    private val newsId: String,
    private val newsRepository: NewsRepository,
    private val analytics: NewsAnalytics,
) : BaseStateViewModel<Scene<NewsDetailsEntity>>() {

    private val sceneFlow = MutableStateFlow<Scene<NewsDetailsEntity>>(Scene.Loading())
    override val stateFlow: StateFlow<Scene<NewsDetailsEntity>> = sceneFlow

    override fun onResume(owner: LifecycleOwner) {
        if (sceneFlow.value.isEmpty()) loadData(true)
    }

    override fun getData(force: Boolean): Job = loadDataWithState("newsDetails", force, sceneFlow = sceneFlow) {
        // also returns the loaded article unchanged after the analytics call.
        newsRepository.loadNewsDetails(newsId).also { analytics.onNewsDetailsOpened(it.title.orEmpty()) }
    }
}
