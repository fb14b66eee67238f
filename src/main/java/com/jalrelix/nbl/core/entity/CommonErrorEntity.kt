/*
 * The error text shown to the user, carried by error scenes and error cells.
 */
package com.jalrelix.nbl.core.entity

data class CommonErrorEntity(val message: String)
