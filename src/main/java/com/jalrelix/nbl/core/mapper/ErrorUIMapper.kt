/*
 * Turns a message text or a caught throwable into the CommonErrorEntity that the error cells show.
 */
package com.jalrelix.nbl.core.mapper

import com.jalrelix.nbl.core.entity.CommonErrorEntity

interface ErrorUIMapper {
    fun mapError(text: String): CommonErrorEntity

    fun mapError(throwable: Throwable): CommonErrorEntity
}
