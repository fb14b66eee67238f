/*
 * Implements the feature screens' router interfaces for one flow fragment. Most routes build the
 * target fragment with its arguments and pass it to open. Video playback starts an activity,
 * player pages and preference links open a browser tab through WebUtils, and login shows a popup
 * that opens the profile. Routes from different screens to the same target share one private
 * helper, such as openMatch or openProfile.
 */
package com.jalrelix.nbl1

import com.app.andnbl1.R
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.jalrelix.calendar.nbl1.ui.router.Nbl1CalendarRouter
import com.jalrelix.conferences.ui.ConferencesFragment
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.nbl.commonui.utils.LoginPopupUtils
import com.jalrelix.matchcenter.nbl1.ui.Nbl1MatchCenterFragment
import com.jalrelix.matchcenter.ui.router.MatchCenterRouter
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.news_details.ui.NewsDetailsFragment
import com.jalrelix.profile.preferences.ui.router.ProfilePreferencesRouter
import com.jalrelix.profile.screen.ui.ProfileScreenFragment
import com.jalrelix.sportradarplayer.ui.VideoPlayerActivity
import com.jalrelix.teams.ui.details.TeamDetailsFragment
import com.jalrelix.teams.ui.router.TeamDetailsRouter
import com.jalrelix.ui.TeamsOneFragment
import com.jalrelix.ui.router.TeamsOneRouter
import com.jalrelix.video.ui.entity.VideoCategoryUI
import com.jalrelix.video.ui.entity.VideoUI
import com.jalrelix.video.ui.entity.VideosWithCategoryUI
import com.jalrelix.videos.ui.router.VideosRouter
import com.jalrelix.videos_details.ui.VideoDetailsFragment
import com.jalrelix.videos_details.ui.VideoDetailsRouter
import com.jalrelix.statistic.fullstats.ui.FullstatsFragment
import com.jalrelix.statistic.fullstats.ui.entity.FullStatisticPlayerUi
import com.jalrelix.statistic.players.ui.router.StatsPlayersRouter
import com.jalrelix.statistic.ui.router.StatisticRouter

/**
 * The router of a flow: it implements the screens' router interfaces by putting the target screen
 * on top of the flow, with the way back on the flow's back stack.
 */
class AppRouter(private val flow: FlowFragment) :
    Nbl1CalendarRouter,
    ProfilePreferencesRouter,
    VideosRouter,
    VideoDetailsRouter,
    TeamsOneRouter,
    TeamDetailsRouter,
    MatchCenterRouter,
    StatisticRouter,
    StatsPlayersRouter {

    /**
     * Uses the flow's child fragment manager, so this stack lives inside the flow and not in the
     * activity. replace removes the current screen's view, which is rebuilt when Back pops the
     * entry. commit runs later and throws if the flow has already saved its state.
     */
    private fun open(fragment: Fragment) {
        flow.childFragmentManager.beginTransaction()
            .replace(R.id.flow_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * closeAfterLogin goes to the profile screen unchanged.
     */
    private fun openProfile(closeAfterLogin: Boolean) = open(ProfileScreenFragment.newInstance(closeAfterLogin))

    /**
     * Either argument may be null: openVideoCategory passes only a category, and openVideoDetails
     * passes a category and an id.
     */
    private fun openVideoDetails(videoCategory: VideoCategoryUI?, videoId: String?) =
        open(VideoDetailsFragment().apply { arguments = VideoDetailsFragment.getArguments(videoCategory, videoId) })

    /** Plays the video full screen. */
    override fun openVideoById(id: String) {
        // Starts an activity rather than a fragment, so playback is outside the flow's back stack.
        // requireContext throws if the flow is not attached.
        flow.startActivity(VideoPlayerActivity.getIntent(flow.requireContext(), id))
    }

    private fun openMatch(matchDetailsArguments: MatchDetailsArguments) =
        open(Nbl1MatchCenterFragment.newInstance(matchDetailsArguments))

    /**
     * The calendar, match center and stats routes all lead to the same match screen through
     * openMatch.
     */
    override fun openMatchFromCalendar(matchDetailsArguments: MatchDetailsArguments) = openMatch(matchDetailsArguments)

    override fun openProfileFromCalendar(closeAfterLogin: Boolean) = openProfile(closeAfterLogin)

    override fun openVideoPlayerFromCalendar(videoId: String) = openVideoById(videoId)

    override fun openTeamsFromProfilePreferences() = open(TeamsOneFragment())

    /**
     * openCustomTab ignores a blank url.
     */
    override fun openWebFromProfilePreferences(url: String) = WebUtils.openCustomTab(flow.requireContext(), url)

    override fun openVideoCategory(videosWithCategory: VideosWithCategoryUI) =
        openVideoDetails(videosWithCategory.category, null)

    override fun openVideoDetails(video: VideoUI) = openVideoDetails(video.videoCategory, video.id)

    override fun openConferences() = open(ConferencesFragment.newInstance())

    override fun openProfileFromVideoDetails(closeAfterLogin: Boolean) = openProfile(closeAfterLogin)

    override fun openTeamDetails(teamId: String) =
        open(TeamDetailsFragment().apply { arguments = TeamDetailsFragment.getArguments(teamId) })

    /**
     * Returns an observer rather than navigating at once: each String it receives opens the news
     * details for that value.
     */
    override fun newsDetailsObserver() = Observer<String> { open(NewsDetailsFragment.newInstance(it)) }

    override fun openMatchDetails(args: MatchDetailsArguments) = openMatch(args)

    /**
     * The view only supplies a context for the popup. The profile then opens with closeAfterLogin
     * true from the callback passed to the popup.
     */
    override fun openLogin(view: View) = LoginPopupUtils.show(view.context) { openProfile(closeAfterLogin = true) }

    override fun openMatchFromMatchCenter(matchDetailsArguments: MatchDetailsArguments) = openMatch(matchDetailsArguments)

    override fun openVideoFromMatchCenterHeader(videoId: String) = openVideoById(videoId)

    override fun openProfileFromMatchCenter(closeAfterLogin: Boolean) = openProfile(closeAfterLogin)

    /**
     * fromX is passed on as closeAfterLogin.
     */
    override fun openProfileFromStatistic(fromX: Boolean) = openProfile(fromX)

    override fun openFullStats(seasonId: String?, type: String?, typeName: String?) =
        open(FullstatsFragment().apply { arguments = FullstatsFragment.getArguments(seasonId, type, typeName) })

    /**
     * A null or blank player url does nothing inside openCustomTab.
     */
    override fun openPlayer(player: FullStatisticPlayerUi) = WebUtils.openCustomTab(flow.requireContext(), player.url)
}
