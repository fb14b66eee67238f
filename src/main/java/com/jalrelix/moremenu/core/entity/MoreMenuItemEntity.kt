/*
 * Holds a menu item's nullable title and url; it is Java-serializable.
 */
package com.jalrelix.moremenu.core.entity

import java.io.Serializable

data class MoreMenuItemEntity(val title: String?, val url: String?) : Serializable
