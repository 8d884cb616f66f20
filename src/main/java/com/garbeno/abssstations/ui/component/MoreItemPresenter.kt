/*
 * Adapts a MoreItem for a list row, exposing its title and icon and using the item's own id as the
 * row id.
 */
package com.garbeno.abssstations.ui.component

import androidx.annotation.DrawableRes

import com.garbeno.abssstations.component.Identifiable
import com.garbeno.abssstations.data.MoreItem
import com.garbeno.abssstations.util.DownloadableImage

data class MoreItemPresenter(val moreItem: MoreItem, @param:DrawableRes val placeholder: Int) : Identifiable {

    override fun itemId(): Long {
        return moreItem.id
    }

    val text: String
        get() = moreItem.title

    /**
     * A new DownloadableImage is built on each read, pairing the item's icon URL with the
     * placeholder drawable.
     */
    val image: DownloadableImage
        get() = DownloadableImage(moreItem.iconUrl, placeholder)

}
