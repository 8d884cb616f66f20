/*
 * Holds one list entry with icon URL, destination, optional URL, order and radio id.
 */
package com.garbeno.abssstations.data

data class MoreItem(
    val id: Long,
    val title: String,
    val iconUrl: String,
    val destType: Destination,
    val destUrl: String?,
    val order: Int,
    val radioId: Long
)
