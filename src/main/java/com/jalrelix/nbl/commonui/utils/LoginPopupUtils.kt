/*
 * Shows a dialog built from the dialog_login layout, with a login button that runs the caller's
 * delegate and a cancel button that only closes the dialog.
 */
package com.jalrelix.nbl.commonui.utils

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.jalrelix.nbl.commonui.R

class LoginPopupUtils {
    companion object {
        fun show(
            context: Context,
            loginDelegate: () -> Unit
        ) {
            val inflater = LayoutInflater.from(context)
            // With no parent passed, the layout root's own layout_* attributes are not applied.
            val view = inflater.inflate(R.layout.dialog_login, null)

            AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(R.string.request_login_popup_login) { _, _ -> loginDelegate() }
                .setNegativeButton(R.string.request_login_popup_cancel, null)
                .show()
        }
    }
}
