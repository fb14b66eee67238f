/*
 * Builds and immediately shows an AlertDialog from any Context, adding each button only when its
 * label is non-blank and forwarding button clicks and dismissal to the caller's lambdas.
 */
package com.jalrelix.nbl.commonui.utils

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

fun Context.showPrompt(
    title: String,
    message: String,
    positiveText: String = "",
    negativeText: String = "",
    onPositive: (DialogInterface) -> Unit = {},
    onNegative: (DialogInterface) -> Unit = {},
    onDismiss: (DialogInterface) -> Unit = {}
) {
    val builder = AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)

    // With the default empty labels, or blank ones, the dialog shows no buttons at all.
    if (positiveText.isNotBlank()) {
        builder.setPositiveButton(positiveText) { di, _ -> onPositive(di) }
    }
    if (negativeText.isNotBlank()) {
        builder.setNegativeButton(negativeText) { di, _ -> onNegative(di) }
    }
    builder.setOnDismissListener { di -> onDismiss(di) }.show()
}
