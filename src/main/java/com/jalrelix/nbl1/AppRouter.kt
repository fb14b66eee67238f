package com.jalrelix.nbl1

import com.app.andnbl1.R
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalrelix.calendar.nbl1.ui.router.Nbl1CalendarRouter
import com.jalrelix.conferences.ui.ConferencesFragment
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.matchcenter.nbl1.ui.Nbl1MatchCenterFragment
import com.jalrelix.matchcenter.ui.router.MatchCenterRouter
import com.jalrelix.sportradarplayer.ui.VideoPlayerActivity
import com.jalrelix.video.ui.entity.VideoCategoryUI
import com.jalrelix.video.ui.entity.VideoUI
import com.jalrelix.video.ui.entity.VideosWithCategoryUI
import com.jalrelix.videos.ui.router.VideosRouter
import com.jalrelix.videos_details.ui.VideoDetailsFragment
import com.jalrelix.videos_details.ui.VideoDetailsRouter

/**
 * The router of a flow: it implements the screens' router interfaces by putting the target screen
 * on top of the flow, with the way back on the flow's back stack.
 */
class AppRouter(private val flow: FlowFragment) : Nbl1CalendarRouter, VideosRouter, VideoDetailsRouter, MatchCenterRouter {

    private fun open(fragment: Fragment) {
        flow.childFragmentManager.beginTransaction()
            .replace(R.id.flow_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /** Selects the root screen of that name in the bottom navigation, when the app has it. */
    private fun openRootScreen(name: String) {
        val screen = RootScreen.values().firstOrNull { it.name == name } ?: return
        flow.requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)?.selectedItemId = screen.ordinal
    }

    private fun openVideoDetails(videoCategory: VideoCategoryUI?, videoId: String?) =
        open(VideoDetailsFragment().apply { arguments = VideoDetailsFragment.getArguments(videoCategory, videoId) })

    /** Plays the video full screen. */
    fun openVideoById(videoId: String) {
        flow.startActivity(VideoPlayerActivity.getIntent(flow.requireContext(), videoId))
    }

    override fun openMatchFromCalendar(matchDetailsArguments: MatchDetailsArguments) =
        open(Nbl1MatchCenterFragment.newInstance(matchDetailsArguments))

    override fun openProfileFromCalendar(closeAfterLogin: Boolean) = openRootScreen(PROFILE_SCREEN)

    override fun openVideoPlayerFromCalendar(videoId: String) = openVideoById(videoId)

    override fun openVideoCategory(videosWithCategory: VideosWithCategoryUI) =
        openVideoDetails(videosWithCategory.category, null)

    override fun openVideoDetails(video: VideoUI) = openVideoDetails(video.videoCategory, video.id)

    override fun openConferences() = open(ConferencesFragment.newInstance())

    override fun openProfileFromVideoDetails(closeAfterLogin: Boolean) = openRootScreen(PROFILE_SCREEN)

    override fun openMatchFromMatchCenter(matchDetailsArguments: MatchDetailsArguments) =
        open(Nbl1MatchCenterFragment.newInstance(matchDetailsArguments))

    override fun openVideoFromMatchCenterHeader(videoId: String) = openVideoById(videoId)

    override fun openProfileFromMatchCenter(closeAfterLogin: Boolean) = openRootScreen(PROFILE_SCREEN)

    private companion object {
        const val PROFILE_SCREEN = "PROFILE"
    }
}
