/*
 * Turns raw text or a throwable into a CommonErrorEntity. A throwable becomes one of two localized
 * messages: no-connection when isInternetConnectionException is true, and no-data for any other
 * failure.
 */
package com.jalrelix.nbl.ui.mapper

import android.app.Application
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.extensions.isInternetConnectionException
import com.jalrelix.nbl.core.mapper.ErrorUIMapper
import com.jalrelix.nbl.ui.R

class ErrorUIMapperImpl(private val app: Application) : ErrorUIMapper {
    override fun mapError(text: String) =
        CommonErrorEntity(text)

    override fun mapError(throwable: Throwable) =
        mapError(
            app.getString(
                if (throwable.isInternetConnectionException
                ) R.string.common_no_connection_error else R.string.common_no_data
            )
        )

}
