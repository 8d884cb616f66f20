/*
 * Receives the single action that MainNavigator picks for each navigation request.
 */
package com.garbeno.abssstations.ui.main

import android.content.Intent
import androidx.fragment.app.Fragment

interface NavigationListener {
    fun playVideo(url: String)
    fun selectTab(index: Int)
    fun showFragment(fragment: Fragment)
    fun openIntent(intent: Intent)
}
