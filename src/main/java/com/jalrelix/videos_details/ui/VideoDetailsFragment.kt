/*
 * Shows one video in a player at the top, with a list of more videos below it. The category and id
 * packed by getArguments are passed to the Koin view model. Each state it emits first updates the
 * top block: visibility, playback, lock overlay, texts and description collapse. The list cells
 * are submitted after that. One ExoPlayer is built lazily on first use and reused across states.
 * It is paused in onPause and released in onDestroy only if it was ever built.
 */
package com.jalrelix.videos_details.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.ui.extensions.blur
import com.jalrelix.nbl.ui.extensions.doOnApplyWindowInsets
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.video.ui.entity.VideoCategoryUI
import com.jalrelix.videos_details.ui.databinding.VideoDetailsFragmentBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class VideoDetailsFragment : BaseFragment<VideoDetailsFragmentBinding>() {

    companion object {
        /**
         * These keys are shared by getArguments and onViewCreated, so both sides must use the same
         * constants.
         */
        private const val EXTRA_VIDEO_CATEGORY = "EXTRA_VIDEO_CATEGORY"
        private const val EXTRA_VIDEO_ID = "EXTRA_VIDEO_ID"

        /**
         * Either value may be null. onViewCreated reads the category back with getSerializable and
         * the id with getString.
         */
        fun getArguments(
            videoCategory: VideoCategoryUI?,
            videoId: String?
        ) = bundleOf(
            EXTRA_VIDEO_CATEGORY to videoCategory,
            EXTRA_VIDEO_ID to videoId
        )
    }

    /**
     * The Lazy is kept as its own field so onDestroy can ask isInitialized without building a
     * player. The first access needs an attached context, because it calls requireContext.
     */
    private val playerLazy = lazy {
        ExoPlayer.Builder(requireContext())
            .build()
    }
    private val player: ExoPlayer by playerLazy

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        VideoDetailsFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The category and the id are passed by position, so their order must match the order the
        // view model's definition expects.
        val viewModel: VideoDetailsViewModel = getViewModel {
            parametersOf(
                requireArguments().getSerializable(EXTRA_VIDEO_CATEGORY),
                requireArguments().getString(EXTRA_VIDEO_ID)
            )
        }
        // Walk up the fragment hierarchy to the holder of the flow router
        var fragment: Fragment = this
        while (fragment !is FlowRouterHolder) {
            fragment = fragment.requireParentFragment()
        }
        (fragment.flowRouter as VideoDetailsRouter).let { router ->
            requireViewBinding().apply {
                // Here the whole root is padded by the top inset, not just one toolbar.
                root.doOnApplyWindowInsets { _, insets, _ ->
                    root.updatePadding(top = insets.systemWindowInsetTop)
                }
                // The empty listener makes the lock overlay consume taps, so they do not reach the
                // views beneath it.
                loginBackground.setOnClickListener { }
                login.setOnClickListener { router.openProfileFromVideoDetails(true) }
                val layoutManager = LinearLayoutManager(recyclerView.context)
                // updateTopVideo shows or hides all of these views together, depending on whether
                // the state has a top video.
                val views = listOf(
                    playerContainer,
                    date,
                    title,
                    description,
                    divider,
                )
                // The top block is refreshed before the list. If cells is empty, the list falls
                // back to videosState.content. For example, 0 cells and 12 content items shows
                // those 12 items.
                recyclerView.initRecyclerView(
                    viewModel = viewModel,
                    lifecycleOwner = viewLifecycleOwner,
                    layoutManager = layoutManager
                ) { rv, adapter, state ->
                    updateTopVideo(this, views, state)
                    rv.submitAdapterData(
                        adapter = adapter,
                        data = state.cells.takeIf { it.isNotEmpty() } ?: state.videosState.content
                    )
                }
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // RecyclerView also calls this after layout passes, not only on user scrolls.
                    // The position is -1 when nothing is shown.
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Reports the last visible position on each scroll.
                        viewModel.onScrolled(layoutManager.findLastVisibleItemPosition())
                    }
                })
                // A selected description is collapsed to one line, and tapping flips between one
                // line and unlimited lines.
                description.setOnClickListener {
                    description.isSelected = !description.isSelected
                    description.maxLines = if (description.isSelected) 1 else Int.MAX_VALUE
                }
            }
        }
    }

    private fun updateTopVideo(
        viewBinding: VideoDetailsFragmentBinding,
        playerViews: List<View>,
        state: VideoDetailsViewModel.State
    ) {
        // topVideo is read once into a local so the null checks below work as smart casts.
        val topVideo = state.topVideo
        val visibility = if (state.topVideo != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        playerViews.forEach { it.visibility = visibility }
        // Playback starts only for an unlocked top video with a non-blank URL that differs from
        // the one stored in the root's tag. Repeated states with the same URL therefore do not
        // restart the player. A new URL replaces the media item.
        if (topVideo != null && !topVideo.showLock &&
            viewBinding.root.getTag(R.id.video_details_top_video_id) != state.videoUrl &&
            state.videoUrl.isNotBlank()
        ) {
            viewBinding.root.setTag(R.id.video_details_top_video_id, state.videoUrl)
            // This is the first use of the player, so the lazy ExoPlayer may be built here.
            viewBinding.playerContainer.player = player
            player.setMediaItem(MediaItem.fromUri(state.videoUrl))
            player.prepare()
            player.play()
        }
        // The overlay is visible only when showLock is true. A missing top video counts as not
        // locked.
        viewBinding.loginBackground.apply {
            this.visibility =
                if (topVideo?.showLock == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            blur(topVideo?.imageUrl, sampling = 3)
        }
        // The login button follows the overlay's visibility, so it appears only on a locked video.
        viewBinding.login.visibility = if (viewBinding.loginBackground.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
        viewBinding.date.text = topVideo?.dateString
        viewBinding.title.text = topVideo?.title
        viewBinding.description.text = topVideo?.content
        // Marking the description selected matches the collapsed state that the click toggle
        // expects.
        viewBinding.description.isSelected = true
        val arrowIcon = VectorDrawableCompat.create(
            viewBinding.root.context.resources,
            R.drawable.video_arrow,
            null
        )
        // Missing content counts as length 0. An 80-character description gets the arrow drawable
        // and one line, while a 30-character one gets no drawables and unlimited lines.
        if ((topVideo?.content?.length ?: 0) > 50) {
            viewBinding.description.setCompoundDrawablesWithIntrinsicBounds(null,null,null,arrowIcon)
            viewBinding.description.maxLines = 1
        } else {
            viewBinding.description.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
            viewBinding.description.maxLines = Int.MAX_VALUE
        }
    }

    /**
     * Playback is paused whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checking isInitialized avoids building a player just to release it, for example when no
        // video was ever played.
        if (playerLazy.isInitialized()) player.release()
    }
}
