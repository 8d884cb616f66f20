/*
 * Holds a downloadable image and a packed ARGB colour; the id hashes only the image, so a colour
 * change keeps the id.
 */
package com.garbeno.abssstations.ui.component

import androidx.annotation.ColorInt

import com.garbeno.abssstations.component.Identifiable
import com.garbeno.abssstations.util.DownloadableImage

data class InfoImagePresenter(val image: DownloadableImage, @param:ColorInt @field:ColorInt val color: Int) : Identifiable {
    override fun itemId(): Long {
        return image.hashCode().toLong()
    }


}
