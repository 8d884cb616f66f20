/*
 * Merges query parameters into a URL, so that given names override existing ones.
 */
package com.garbeno.abssstations.util

import android.net.Uri

object UrlUtils {
    @JvmStatic
    fun withQueryParams(url: String, params: Map<String, Any?>): String {
        val uri = Uri.parse(url)
        return replaceUriParameter(uri, params).toString()
    }

    private fun replaceUriParameter(uri: Uri, params: Map<String, Any?>): Uri {
        val queryParams = HashMap<String, Any?>()
        val names = uri.queryParameterNames
        // Only the first value of a repeated name is kept.
        for (name in names) {
            queryParams[name] = uri.getQueryParameter(name)!!
        }
        queryParams.putAll(params)

        // now build uri again
        val builder = uri.buildUpon().clearQuery()
        // HashMap order is not preserved. A null value drops that parameter, even one already in
        // the URL.
        for ((key, value) in queryParams) {
            if (value != null) {
                builder.appendQueryParameter(key, value.toString())
            }
        }

        // now build uri again
        return builder.build()
    }
}
