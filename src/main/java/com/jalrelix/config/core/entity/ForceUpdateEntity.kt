/*
 * Serializable holder of a single nullable version code from the config.
 */
package com.jalrelix.config.core.entity

import java.io.Serializable

data class ForceUpdateEntity(val minVersionCode: Int?) : Serializable
