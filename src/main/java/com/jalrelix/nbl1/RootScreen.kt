package com.jalrelix.nbl1

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * The screens of the bottom navigation, in its order; each is shown in a flow of its own.
 */
enum class RootScreen(@StringRes val title: Int, @DrawableRes val icon: Int, val createFragment: () -> Fragment)
