/*
 * Tab layout whose tabs are single-line TextViews with a shared background. newTab builds each
 * custom view. A selection listener switches tabs between bold black and regular warm-grey text.
 * One layout-change listener, attached both to the layout and to every tab view, feeds maxWidth
 * through layoutTabs.
 */
package com.jalrelix.nbl.ui.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.widget.TextViewCompat
import com.google.android.material.tabs.TabLayout
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.nbl.ui.R
import com.jalrelix.nbl.ui.extensions.layoutTabs

class ButtonsTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    @ColorInt
    private val black = context.getColorInt(R.color.nbl_black)
    @ColorInt
    private val warmGrey = context.getColorInt(R.color.warmGrey)
    /**
     * State carried between layoutTabs calls. Each layout change passes the last result back in
     * and stores the new one.
     */
    private var maxWidth: Int = 0

    /**
     * This single listener instance is shared by the layout and every tab's TextView, so a size
     * change in any of them reruns layoutTabs.
     */
    private val layoutChangeListener =
        View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> maxWidth = layoutTabs(maxWidth) }

    init {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            // Reselecting a tab keeps the selected style.
            override fun onTabReselected(tab: Tab?) {
                updateStyles(tab, true)
            }

            override fun onTabUnselected(tab: Tab?) {
                updateStyles(tab, false)
            }

            override fun onTabSelected(tab: Tab?) {
                updateStyles(tab, true)
            }
        })
        addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun newTab(): Tab {
        val tab = super.newTab()
        tab.customView = TextView(context).apply {
            // Gives the view the standard text1 id, so lookups by that id find it.
            id = android.R.id.text1
            setBackgroundResource(R.drawable.buttons_tab_background)
            setLines(1)
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER
            // Horizontal padding is 20dp; the height is fixed at 24dp while the width wraps the
            // text.
            setPadding(context.dpToPx(20f).toInt(), 0, context.dpToPx(20f).toInt(), 0)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                context.dpToPx(24f).toInt()
            )
            addOnLayoutChangeListener(layoutChangeListener)
        }
        // New tabs start unselected. The selected look only appears when the selection listener
        // fires for the tab.
        updateStyles(tab, false)
        return tab
    }

    private fun updateStyles(tab: Tab?, isSelected: Boolean) {
        // Tabs without a TextView custom view are left untouched.
        val textView = tab?.customView as? TextView ?: return
        TextViewCompat.setTextAppearance(
            textView,
            if (isSelected) {
                R.style.TextAppearance_Bold
            } else {
                R.style.TextAppearance_Regular
            }
        )
        // Set after the text appearance, so 14sp overrides any size the style defines.
        textView.textSize = 14f
        textView.setTextColor(if (isSelected) black else warmGrey)
    }
}
