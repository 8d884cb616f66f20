/*
 * Gson model of a network item with an icon URL, a destination type and an optional destination
 * URL.
 */
package com.garbeno.abssstations.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class MoreItem(
    val id: Long,
    val title: String,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("dest_type")
    val destType: String,
    @SerializedName("dest_url")
    val destUrl: String?,
    val order: Int = 0
)
