/*
 * Holds an image URL with an optional placeholder resource. It builds sized image URLs by adding a
 * square size query parameter derived from AppConfig.
 */
package com.garbeno.abssstations.util

import android.util.Log

data class DownloadableImage(val url: String?, val placeholder: Int?) {
    companion object ImageUrlBuilder {

        private const val TAG = "DownloadableImage"

        fun buildIconUrl(url: String) : String{
            val params = LinkedHashMap<String, String>()
            val iconSize = AppConfig.iconSize
            // %.0f rounds to whole pixels: a density of 1.5 gives 225 and the value "225x225".
            val iconSizeStr = String.format("%.0fx%.0f", iconSize, iconSize)
            params["size"] = iconSizeStr

            // Any size parameter already in the URL is replaced, and other parameters are kept.
            val urlWithParams = UrlUtils.withQueryParams(url, params)
            Log.i(TAG,  "Load icon for url: $urlWithParams")

            return urlWithParams
        }

        fun buildWallpaperUrl(url: String): String {
            val params = LinkedHashMap<String, String>()
            val wallpaperSize = AppConfig.wallpaperSize
            val wallpaperSizeStr = String.format("%.0fx%.0f", wallpaperSize, wallpaperSize)
            params["size"] = wallpaperSizeStr

            val urlWithParams = UrlUtils.withQueryParams(url, params)
            Log.i(TAG,  "Load wallpaper for url: $urlWithParams")

            return urlWithParams
        }
    }
}
