/*
 * Wraps an id and an optional height dimension resource into CommonLoaderUI.
 */
package com.jalrelix.nbl.ui.mapper

import androidx.annotation.DimenRes
import com.jalrelix.nbl.ui.entity.CommonLoaderUI

class LoaderUIMapper() {

    fun mapLoader(id: String, @DimenRes heightId: Int?) =
        CommonLoaderUI(id, heightId)

}
