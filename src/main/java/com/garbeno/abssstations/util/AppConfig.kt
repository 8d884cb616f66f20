/*
 * Central app values read from the application context: display-scaled image sizes, name, version,
 * colors, fixed resource IDs and the live label. The context-backed values are lazy. However,
 * wallpaperSize and iconSize are computed when the object initializes, which reads density at
 * once. The application instance must therefore exist before AppConfig is first used.
 */
package com.garbeno.abssstations.util

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.garbeno.abssstations.ARApplication
import com.garbeno.abssstations.playback.LanguageStrings
import es.radio.vidafm.R

object AppConfig {


    val density: Float by lazy {
        ARApplication.getInstance().applicationContext.resources.displayMetrics.density
    }

    /**
     * Example: a density of 2.0 gives 800 here and 300 for iconSize.
     */
    val wallpaperSize: Float = density * 400

    val iconSize: Float = density * 150

    val appName: String by lazy {
        ARApplication.getInstance().applicationContext.getString(R.string.app_name)
    }

    val defaultRadioId: Long = 84
    val placeholderId: Int = R.drawable.placeholder_station

    val radioImageId: Int = R.drawable.image_radio

    val appVersion: String by lazy {
        val c = ARApplication.getInstance().applicationContext;
        var appVersion = "1.0";
        // Falls back to "1.0" if the package lookup throws NameNotFoundException; the failure is
        // only logged.
        try {
            val pInfo = c.packageManager.getPackageInfo(c.packageName, 0)
            appVersion = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            LogHelper.logInfo(
                "AppConfigsDefaults",
                "Get App Version Name Package Exception" + e.localizedMessage
            )
        }
        appVersion
    }

    val firstColor: Int by lazy {
        val c = ARApplication.getInstance().applicationContext;
        ContextCompat.getColor(c, R.color.app_first_color)
    }

    val secondColor: Int by lazy {
        val c = ARApplication.getInstance().applicationContext;
        ContextCompat.getColor(c, R.color.app_second_color)
    }

    val liveLabel: String by lazy {
        LanguageStrings.getInstance("es").liveLabel
    }


}
