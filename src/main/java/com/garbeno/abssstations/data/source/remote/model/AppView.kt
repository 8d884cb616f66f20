/*
 * Gson model of a network app view; snake_case keys map via SerializedName, order has a default of
 * zero.
 */
package com.garbeno.abssstations.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class AppView(
    val id: Long,
    val title: String,
    @SerializedName("dest_type")
    val destType: String,
    @SerializedName("dest_url")
    val destUrl: String?,
    val order: Int = 0
)
