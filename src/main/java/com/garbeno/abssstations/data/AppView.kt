/*
 * Holds one navigation entry: title, destination, optional URL, order and radio id.
 */
package com.garbeno.abssstations.data

data class AppView(
    val id: Long,
    val title: String,
    val destType: Destination,
    val destUrl: String?,
    val order: Int,
    val radioId: Long
)
