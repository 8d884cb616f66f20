/*
 * Holds one stream link from the remote payload.
 */
package com.garbeno.abssstations.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The default flag arrives as an integer, and the mapping turns it into a boolean.
 */
data class StreamingLink (
    val id: Long,
    val url: String,
    @SerializedName("stream_type") val type: String,
    val format: String,
    @SerializedName("default") val isDefault: Int,
    val description: String
)
