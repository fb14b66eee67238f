/*
 * Fills a fragment's arguments in place, creating the bundle when it is missing, and returns that
 * same fragment.
 */
package com.galvimex.kotlin.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment

fun <T : Fragment> T.withArguments(block: Bundle.() -> Unit): T =
    apply { arguments = (arguments ?: Bundle()).apply(block) }
