/*
 * Describes one stream URL of a station; isDefault drives Radio's URL choice.
 */
package com.garbeno.abssstations.data

data class StreamingLink(
    val id: Long,
    val url: String,
    val type: String,
    val format: String,
    val isDefault: Boolean,
    val description: String,
    val radioId: Long
)
