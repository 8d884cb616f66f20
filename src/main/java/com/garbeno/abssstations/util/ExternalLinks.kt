/*
 * Builds ACTION_VIEW intents for external links. One is a plain browser intent. The other is
 * routed through the installed Facebook app, with a generic view intent as the fallback.
 */
package com.garbeno.abssstations.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

object ExternalLinks {
    @JvmStatic
    fun browserIntent(url: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(UiUtils.withHttpScheme(url))
        return intent
    }

    // Try to get the facebook intent. Check app exists (and is enabled). If not found get the classic browser intent
    @JvmStatic
    fun facebookIntent(activity: Activity, url: String?): Intent? {
        // A null url yields no intent at all, not a browser fallback.
        if (url == null) return null

        // Any exception falls through to the generic intent below, including the lookup failing
        // because the app is not installed.
        try {
            val applicationInfo =
                activity.packageManager.getApplicationInfo("com.facebook.katana", 0)
            if (applicationInfo.enabled) {
                val applicationIntent = Intent(
                    Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=$url")
                )
                if (applicationIntent.resolveActivity(activity.packageManager) != null) {
                    return applicationIntent
                }
            }
        } catch (ignored: java.lang.Exception) {
        }

        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }
}
