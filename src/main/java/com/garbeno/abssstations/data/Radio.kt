package com.garbeno.abssstations.data

data class Radio(
    val id: Long,
    val name: String,
    val lang: String,
    val firstColor: String,
    val secondColor: String,
    val iframe: String?,
    val info: String?,
    val footer: String?,
    val createdAt: Long,
    val updatedAt: Long,
    val iconUrl: String?,
    val wallpaperUrl: String?,
    var contacts: MutableList<RadioContact> = mutableListOf(),
    var streamingLinks: MutableList<StreamingLink> = mutableListOf(),
    var messageConfig: MessageConfig? = null,
    var appViews: MutableList<AppView> = mutableListOf(),
    var moreItems: MutableList<MoreItem> = mutableListOf()
) {
    /**
     * Recomputed on every read. Throws NoSuchElementException when no link is marked default; if
     * several are, the first in list order wins.
     */
    val defaultLinkUrl: String
        get() = streamingLinks.first { it.isDefault }.url


    /**
     * Same rule, for the first non-default link.
     */
    val alternateLinkUrl: String
        get() = streamingLinks.first { !it.isDefault }.url
}
