/*
 * Builds display labels for conferences and divisions from string resources, the division text
 * picked by DivisionType.
 */
package com.jalrelix.conferences.ui

import android.content.Context
import com.jalrelix.conferences.core.entity.ConferenceEntity

/** "South", or with the division "South · Women". */
fun ConferenceEntity.label(context: Context, withDivision: Boolean): String {
    val name = conferenceName.orEmpty()
    // A null conference name becomes the empty string before it is formatted or returned.
    return if (withDivision) context.getString(R.string.conference_with_division, name, divisionName(context)) else name
}

fun ConferenceEntity.divisionName(context: Context): String = divisionType.label(context)

fun ConferenceEntity.DivisionType.label(context: Context): String = context.getString(
    when (this) {
        ConferenceEntity.DivisionType.MEN -> R.string.conference_division_men
        ConferenceEntity.DivisionType.WOMEN -> R.string.conference_division_women
    }
)
