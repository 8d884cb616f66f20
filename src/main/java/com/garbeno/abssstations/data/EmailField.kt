/*
 * Describes one form field: title, type, whether required, minimum length, order and parameter
 * name.
 */
package com.garbeno.abssstations.data

data class EmailField(
    val id: Long,
    val title: String,
    val type: String,
    val mandatory: Boolean,
    val minLength: Int,
    val isSingleLine: Boolean,
    val order: Int,
    val paramName: String,
    val configId: Long
)
