/*
 * Serializable holder of the config's home season id, which may be null.
 */
package com.jalrelix.config.core.entity

import java.io.Serializable

data class SeasonsInfoEntity(val homeSeasonId: String?) : Serializable
