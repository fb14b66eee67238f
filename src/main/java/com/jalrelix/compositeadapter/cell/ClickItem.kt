/*
 * Carries a tapped cell's data to its click listener; as a data class, two items holding equal
 * data compare equal.
 */
package com.jalrelix.compositeadapter.cell

data class ClickItem<T>(val item: T)
