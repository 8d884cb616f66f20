/*
 * Holds one radio station's fields and child lists; the computed properties pick stream URLs from
 * streamingLinks by isDefault.
 */
package com.garbeno.abssstations.data

data class Radio @JvmOverloads constructor(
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
    var contacts: List<RadioContact> = mutableListOf(),
    var streamingLinks: List<StreamingLink> = mutableListOf(),
    var messageConfig: MessageConfig? = null,
    var appViews: List<AppView> = mutableListOf(),
    var moreItems: List<MoreItem> = mutableListOf()
) {
    /**
     * The first link with isDefault wins; throws NoSuchElementException if none is default, as
     * with the empty default list.
     */
    val defaultLinkUrl: String
        get() = streamingLinks.first { it.isDefault }.url


    /**
     * Throws likewise when every link is default.
     */
    val alternateLinkUrl: String
        get() = streamingLinks.first { !it.isDefault }.url
}
