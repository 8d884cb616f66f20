/*
 * Value holder pairing a title and subtitle with a DownloadableImage; equality compares all three.
 */
package com.garbeno.abssstations.view

import com.garbeno.abssstations.util.DownloadableImage

data class TopBarViewPresenter(
    val title: String,
    val subtitle: String,
    val downloadableImage: DownloadableImage
)
