/*
 * Extends the app toolbar with a conference label in its content area, hidden until a conference
 * is selected. Once setup has run, the label follows the selected conference while the owner is
 * started, and a tap forwards to the view model's toolbar clicks.
 */
package com.jalrelix.conferences.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.jalrelix.conferences.ui.ConferencesViewModel
import com.jalrelix.conferences.ui.R
import com.jalrelix.conferences.ui.collectWhileStarted
import com.jalrelix.conferences.ui.label
import com.jalrelix.nbl.ui.widgets.NBLToolbar

/**
 * The app toolbar with the selected conference beside the logo; a tap on it calls
 * ConferencesViewModel.onToolbarClicked.
 */
class ConferencesToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NBLToolbar(context, attrs, defStyleAttr) {

    private val conferenceView = TextView(context).apply {
        gravity = Gravity.CENTER
        // Stays hidden until setup receives a non-null selection.
        isVisible = false
        setTextColor(ContextCompat.getColor(context, R.color.conference_text))
        setBackgroundResource(R.drawable.conference_background)
    }

    init {
        addContentView(conferenceView)
    }

    fun setup(viewModel: ConferencesViewModel, lifecycleOwner: LifecycleOwner) {
        conferenceView.setOnClickListener { viewModel.onToolbarClicked() }
        viewModel.selectedConference.collectWhileStarted(lifecycleOwner) { conference ->
            conferenceView.isVisible = conference != null
            conferenceView.text = conference?.label(context, withDivision = true)
        }
    }
}
