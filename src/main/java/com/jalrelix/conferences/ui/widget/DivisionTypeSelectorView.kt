/*
 * Builds one equal-width button per DivisionType in this layout and keeps the button of the
 * selected conference's division marked. setup removes earlier children before adding buttons, so
 * a second call rebuilds them. A tap asks the view model to move the selection to that division.
 */
package com.jalrelix.conferences.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.conferences.ui.ConferencesViewModel
import com.jalrelix.conferences.ui.R
import com.jalrelix.conferences.ui.collectWhileStarted
import com.jalrelix.conferences.ui.label

/**
 * One button per division; the selected conference's division is shown selected, and a tap moves
 * the selection to that division.
 */
class DivisionTypeSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun setup(viewModel: ConferencesViewModel, lifecycleOwner: LifecycleOwner, withMargins: Boolean = false) {
        removeAllViews()
        orientation = HORIZONTAL
        val margin = if (withMargins) resources.getDimensionPixelSize(R.dimen.division_selector_margin) else 0
        setPaddingRelative(margin, 0, margin, 0)
        // associateWith keys each button by its division for the collector below; the enum's order
        // sets the button order.
        val buttons = ConferenceEntity.DivisionType.values().associateWith { type ->
            TextView(context).apply {
                text = type.label(context)
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColorStateList(context, R.color.division_type_text))
                setBackgroundResource(R.drawable.division_type_background)
                setOnClickListener { viewModel.selectDivision(type) }
                // Zero width with weight 1 gives every division an equal share of the row.
                addView(this, LayoutParams(0, resources.getDimensionPixelSize(R.dimen.division_selector_height), 1f))
            }
        }
        // With no selection every button is shown unselected.
        viewModel.selectedConference.collectWhileStarted(lifecycleOwner) { conference ->
            buttons.forEach { (type, button) -> button.isSelected = conference?.divisionType == type }
        }
    }
}
