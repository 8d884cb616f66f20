/*
 * Data binding adapters for layout attributes: they set input errors, feed lists to RecyclerView
 * adapters, load images and align text. Each list adapter casts the view's adapter to a specific
 * type. The RecyclerView must therefore have that adapter attached before the bindings run.
 */
package com.garbeno.abssstations.util

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garbeno.abssstations.component.Identifiable
import com.garbeno.abssstations.ui.component.MoreItemPresenter
import com.garbeno.abssstations.ui.info.InfoAdapter
import com.garbeno.abssstations.ui.more.MoreAdapter
import com.garbeno.abssstations.ui.stations.StationAdapter
import com.garbeno.abssstations.ui.stations.StationPresenter
import com.google.android.material.textfield.TextInputLayout

object ViewBindings {

    @BindingAdapter("error")
    @JvmStatic
    fun setError(view: TextInputLayout, error: String?) {
        view.error = error
    }

    /**
     * An empty callback is passed, so nothing runs after the list commit.
     */
    @BindingAdapter("moreItems")
    @JvmStatic
    fun setMoreItems(recyclerView: RecyclerView, items: List<MoreItemPresenter>?) {
        (recyclerView.adapter as MoreAdapter).submitList(items, Runnable {})
    }

    @BindingAdapter("infoItems")
    @JvmStatic
    fun setInfoItems(recyclerView: RecyclerView, list: List<Identifiable>?) {
        (recyclerView.adapter as InfoAdapter).submitList(list, Runnable {
            // Runs after the new list is committed, so the view jumps back to the top each time
            // the info items change.
            recyclerView.scrollToPosition(0)
        })
}

/**
 * Requires a StationAdapter. The list may contain null entries.
 */
@BindingAdapter("stationItems")
@JvmStatic
fun setStationItems(recyclerView: RecyclerView, list: List<StationPresenter?>) {
    (recyclerView.adapter as StationAdapter).submitList(list)
}

/**
 * Takes a non-null image and delegates entirely to the ImageView extension setDownloadableImage.
 */
@BindingAdapter("imageDownload")
@JvmStatic
fun setImage(imageView: ImageView, image: DownloadableImage) {
    imageView.setDownloadableImage(image)
}

@BindingAdapter("imageResource")
@JvmStatic
fun setImageResource(imageView: ImageView, imageResource: Int) {
    imageView.setImageResource(imageResource)
}

@BindingAdapter("centered")
@JvmStatic
fun setCentered(textView: TextView, centered: Boolean) {
    // False sets START rather than leaving the previous gravity in place.
    if (centered) {
        textView.gravity = Gravity.CENTER
    } else {
        textView.gravity = Gravity.START
    }
}
}
