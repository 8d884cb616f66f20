/*
 * Loads remote images into an ImageView through Glide and sends an X-Authorization header with
 * every request. setDownloadableImage decides between the two paths: it sets the placeholder
 * resource directly when there is no URL, and otherwise hands the URL to setImageAndPlaceholder.
 */
package com.garbeno.abssstations.util

import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions

/**
 * The same placeholder is shown while loading and when the load fails.
 */
fun ImageView.setImageAndPlaceholder(url: String, placeholder: Int) {
    Log.i("ImageView",  "Load image for url: $url")

    // need to add the authentication header to load the image
    val glideUrl = GlideUrl(
        url,
        LazyHeaders.Builder()
            .addHeader("X-Authorization", "YOUR_AUTHORIZATION_HEADER")
            .build()
    )

    // Timeout is in milliseconds, so 30 seconds.
    val options = RequestOptions.timeoutOf(30000)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    // into(this) binds the request to this view, so a later call on the same view replaces any
    // load still running here.
    Glide.with(context)
        .load(glideUrl)
        .apply(options)
        .placeholder(placeholder)
        .error(placeholder)
        .into(this)
}

fun ImageView.setDownloadableImage(image: DownloadableImage) {
    // 0 means no drawable for both setImageResource and Glide's placeholder.
    val placeholderId = image.placeholder ?: 0

    // A null URL never reaches Glide; only the placeholder resource is set.
    if (image.url == null) {
        setImageResource(placeholderId)
        return
    }

    setImageAndPlaceholder(image.url, placeholderId)
}
