/*
 * Describes one radio station as it arrives from the remote source, with Gson annotations mapping
 * snake_case JSON keys, such as "iframe1" and "icon_path", onto these properties.
 */
package com.garbeno.abssstations.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The nested lists and the message config are nullable here; RadioMapping turns missing lists into
 * empty ones.
 */
data class Radio(
    val id: Long,
    val name: String,
    val lang: String,
    val firstColor: String,
    val secondColor: String,
    @SerializedName("iframe1") val iframe: String?,
    val info: String?,
    val footer: String?,
    @SerializedName("created_at") val createdAt: Long,
    @SerializedName("updated_at")val updatedAt: Long,
    @SerializedName("icon_path") val iconUrl: String?,
    @SerializedName("wallpaper_path")val wallpaperUrl: String?,
    @SerializedName("contacts") val contacts: List<RadioContact>?,
    @SerializedName("streaming_links") val streamingLinks: List<StreamingLink>?,
    @SerializedName("message_config") val messageConfig: MessageConfig?,
    @SerializedName("app_views") val appViews: List<AppView>?,
    @SerializedName("more_items") val moreItems: List<MoreItem>?
)
