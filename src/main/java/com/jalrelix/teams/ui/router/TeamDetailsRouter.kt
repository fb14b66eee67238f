package com.jalrelix.teams.ui.router

import android.view.View
import androidx.lifecycle.Observer
import com.jalrelix.match.core.entity.MatchDetailsArguments

interface TeamDetailsRouter {
    fun openMatchDetails(args: MatchDetailsArguments)

    fun openVideoById(id: String)

    fun openLogin(view: View)

    /** Opens the news article of each id it is handed. */
    fun newsDetailsObserver(): Observer<String>
}
