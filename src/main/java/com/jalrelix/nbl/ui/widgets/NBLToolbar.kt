/*
 * Toolbar built in code: a 70dp horizontal row holding a back icon, a weighted logo and an account
 * icon. Subclasses can insert their own content just after the back icon. Both icons start
 * invisible and show only once setClickListeners receives a listener for them. Hidden views use
 * INVISIBLE rather than GONE, so they keep their space and the middle area does not shift.
 */
package com.jalrelix.nbl.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getAttrDrawable
import com.jalrelix.nbl.ui.R
import kotlin.math.roundToInt

open class NBLToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Height of the logo, also used for any content view added by subclasses.
     */
    private val logoSize = dpToPx(55f).toInt()
    private val container: LinearLayout
    private val navigationIcon: ImageView
    protected val logoIcon: ImageView
    private val accountIcon: ImageView

    init {
        val toolbarHeight = dpToPx(70f).toInt()
        val iconSize = dpToPx(54f).toInt()
        // Icon padding is 20% of the icon size, rounded. For example, a 108px icon gets 22px on
        // every side.
        val iconPadding = (iconSize.toDouble() * 0.2).roundToInt()
        container = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            val horizontalPading = dpToPx(16f).toInt()
            setPaddingRelative(horizontalPading, paddingTop, horizontalPading, paddingBottom)
        }
        navigationIcon = ImageView(context).apply {
            initIcon(this, iconPadding, R.drawable.toolbar_ic_back)
        }
        logoIcon = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(R.drawable.toolbar_logo)
        }
        accountIcon = ImageView(context).apply {
            initIcon(this, iconPadding, R.drawable.toolbar_ic_account)
        }
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, toolbarHeight))

        container.addView(navigationIcon, LinearLayout.LayoutParams(iconSize, iconSize))
        // Zero width with weight 1 lets the logo fill all space between the two fixed-size icons.
        container.addView(logoIcon, LinearLayout.LayoutParams(0, logoSize, 1f))
        container.addView(accountIcon, LinearLayout.LayoutParams(iconSize, iconSize))
    }

    protected fun addContentView(view: View) {
        // Index 1 places the view right after the navigation icon and before the logo. Both carry
        // weight 1, so they split the middle space.
        container.addView(view, 1, LinearLayout.LayoutParams(0, logoSize, 1f))
    }

    fun setLogoVisibility(isVisible: Boolean) {
        logoIcon.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            // INVISIBLE keeps the logo's slot, so the icons do not move.
            View.INVISIBLE
        }
    }

    /**
     * A null listener hides the matching icon. Because account defaults to null, a one-argument
     * call hides the account icon.
     */
    fun setClickListeners(navigation: OnClickListener?, account: OnClickListener? = null) {
        navigationIcon.visibility = if (navigation == null) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        navigationIcon.setOnClickListener(navigation)
        accountIcon.visibility = if (account == null) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        accountIcon.setOnClickListener(account)
    }

    private fun initIcon(imageView: ImageView, padding: Int, @DrawableRes iconId: Int) {
        imageView.run {
            // Icons stay hidden until setClickListeners is given a listener for them.
            visibility = View.INVISIBLE
            scaleType = ImageView.ScaleType.FIT_CENTER
            setPadding(padding, padding, padding, padding)
            setImageResource(iconId)
            // The background comes from the theme's actionBarItemBackground attribute, resolved
            // through the toolbar's context.
            background = this@NBLToolbar.context.getAttrDrawable(R.attr.actionBarItemBackground)
        }
    }
}
