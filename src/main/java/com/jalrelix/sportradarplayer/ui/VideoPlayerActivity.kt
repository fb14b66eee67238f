/*
 * Reads the video id from its intent, asks VideosRepository for the stream url in lifecycleScope
 * and hands the url to an ExoPlayer shown in the layout. The player pauses with the activity and
 * is released on destroy. getIntent builds the intent with the extra that onCreate reads.
 */
package com.jalrelix.sportradarplayer.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.jalrelix.nbl.core.extensions.rethrowIfNeeded
import com.jalrelix.nbl.core.log
import com.jalrelix.sportradarplayer.ui.databinding.VideoPlayerActivityBinding
import com.jalrelix.videos.core.repository.VideosRepository
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Plays one video, given by its id, full screen; closes when the video has no stream address.
 */
class VideoPlayerActivity : AppCompatActivity() {

    private val videosRepository: VideosRepository by inject()
    /**
     * The player is created on first access, which happens in onCreate when it is attached to the
     * view.
     */
    private val player by lazy { ExoPlayer.Builder(this).build() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = VideoPlayerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Content draws behind the system bars, which are then hidden for full-screen playback.
        WindowInsetsControllerCompat(window, binding.root).hide(WindowInsetsCompat.Type.systemBars())
        binding.playerContainer.player = player
        val videoId = intent.getStringExtra(EXTRA_VIDEO_ID)
        lifecycleScope.launch {
            val url = try {
                // A null id skips the lookup and gives a null url, which closes the activity
                // below.
                videoId?.let { videosRepository.getVideoUrl(it) }
            } catch (e: Exception) {
                // An exception goes to rethrowIfNeeded first. If that returns, the failure is
                // logged and treated as a missing stream.
                e.rethrowIfNeeded()
                log("video $videoId has no stream", e)
                null
            }
            if (url.isNullOrBlank()) {
                finish()
            } else {
                player.setMediaItem(MediaItem.fromUri(url))
                player.prepare()
                player.play()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release frees the player's resources, so nothing may use the player after this.
        player.release()
    }

    companion object {
        private const val EXTRA_VIDEO_ID = "EXTRA_VIDEO_ID"

        fun getIntent(context: Context, videoId: String) =
            Intent(context, VideoPlayerActivity::class.java).putExtra(EXTRA_VIDEO_ID, videoId)
    }
}
