/*
 * Shows one news article. The view model is created per article id from the arguments and watches
 * the view's lifecycle to load on resume. Each scene it emits decides which of loader, error
 * message and content is visible, and fills in the article.
 */
package com.jalrelix.news_details.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.galvimex.kotlin.extensions.withArguments
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDefaultDateFormatter
import com.jalrelix.nbl.ui.extensions.load
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.observeFlow
import com.jalrelix.news_details.ui.databinding.NewsDetailsFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A news article: image, title, date and body; opened by the article's id.
 */
class NewsDetailsFragment : BaseFragment<NewsDetailsFragmentBinding>() {

    private val viewModel: NewsDetailsViewModel by viewModel { parametersOf(requireArguments().getString(ARG_ID)) }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        NewsDetailsFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here lets the view model's onResume start a load with each resume of the
        // view.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        with(requireViewBinding()) {
            toolbar.setClickListeners({ parentFragmentManager.popBackStack() })
            // Tapping the error text retries the load, forced.
            message.setOnClickListener { viewModel.loadData(true) }
            viewLifecycleOwner.observeFlow(viewModel.stateFlow) { scene ->
                loader.isVisible = scene is Scene.Loading
                message.isVisible = scene is Scene.Error
                message.text = (scene as? Scene.Error)?.error?.message
                val news = (scene as? Scene.Data)?.data
                content.isVisible = news != null
                if (news != null) {
                    image.load(news.image, R.drawable.news_image_placeholder)
                    title.text = news.title
                    // A dateMs of 0 means unknown: takeIf gives null and the date text stays
                    // empty; any positive value is formatted as day, full month name and
                    // four-digit year.
                    date.text = news.dateMs.takeIf { it > 0 }?.let(dateFormat::format)
                    // A null body becomes an empty string, so fromHtml always gets text.
                    body.text = HtmlCompat.fromHtml(news.body.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            }
        }
    }

    companion object {
        private const val ARG_ID = "id"
        private val dateFormat = getDefaultDateFormatter("d MMMM yyyy")

        fun newInstance(id: String) = NewsDetailsFragment().withArguments { putString(ARG_ID, id) }
    }
}
