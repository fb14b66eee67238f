/*
 * Appends only non-blank text, and adds the prefix only after existing content: "a" then "b" with
 * ", " gives "a, b".
 */
package com.jalrelix.nbl.core.extensions

fun StringBuilder.addText(text: String?,prefix: String? = null,postfix: String? = null){
    if(text.isNullOrBlank())return
    if(isNotBlank() && prefix != null) append(prefix)
    append(text)
    if(postfix != null) append(postfix)
}
