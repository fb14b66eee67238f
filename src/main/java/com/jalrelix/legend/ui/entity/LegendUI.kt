package com.jalrelix.legend.ui.entity

/** Represents a legend's display information containing abbreviation and description ids. */
data class LegendUI(
    val abbreviationId: Int,
    val descriptionId: Int,
)
