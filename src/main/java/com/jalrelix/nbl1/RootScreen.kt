package com.jalrelix.nbl1

import com.app.andnbl1.R
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.jalrelix.calendar.nbl1.ui.Nbl1CalendarFragment
import com.jalrelix.profile.screen.ui.ProfileScreenFragment
import com.jalrelix.videos.ui.VideosFragment
import com.jalrelix.statistic.ui.StatisticFragment

/**
 * The screens of the bottom navigation, in its order; each is shown in a flow of its own.
 */
enum class RootScreen(@StringRes val title: Int, @DrawableRes val icon: Int, val createFragment: () -> Fragment) {
    CALENDAR(R.string.calendar_title, R.drawable.nav_calendar, { Nbl1CalendarFragment() }),
    VIDEOS(R.string.videos_title, R.drawable.root_videos, { VideosFragment() }),
    STATISTICS(R.string.statistic_title, R.drawable.statistic_tab_icon, { StatisticFragment() }),
    PROFILE(R.string.profile_root_title, R.drawable.profile_root_icon, { ProfileScreenFragment.newInstance() }),
}
