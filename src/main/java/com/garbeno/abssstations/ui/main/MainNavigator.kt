/*
 * Turns a destination type plus an optional URL into at most one action sent to the listener:
 * selecting a tab, playing a video, showing an in-app fragment, or opening an outgoing intent.
 * navigate tries these routes in a fixed order and stops at the first that applies. navigateToItem
 * first looks up a tab position in the AppView list, so it does nothing until setItems has been
 * called. While the listener is null, every action is dropped.
 */
package com.garbeno.abssstations.ui.main

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.garbeno.abssstations.data.AppView
import com.garbeno.abssstations.data.Destination
import com.garbeno.abssstations.ui.home.HomeFragment
import com.garbeno.abssstations.ui.info.InfoFragment
import com.garbeno.abssstations.ui.message.MessageFragment
import com.garbeno.abssstations.ui.more.MoreFragment
import com.garbeno.abssstations.ui.stations.StationsFragment
import com.garbeno.abssstations.ui.web.WebViewFragment
import com.garbeno.abssstations.util.ExternalLinks

class MainNavigator(private val activity: Activity, private var listener: NavigationListener?) {

    private var items: List<AppView>? = null

    fun setItems(items: List<AppView>?) {
        // A null argument is stored as an empty list, so after any setItems call the index lookups
        // see a list rather than skipping.
        this.items = items ?: ArrayList()
    }

    private fun isVideoItem(index: Int): Boolean {
        // A tab index beyond the loaded items is no video item.
        val item = items?.getOrNull(index)
        // A missing item gives null, which never equals VIDEO.
        return item?.destType == Destination.VIDEO
    }

    private fun createFragment(destType: Destination, destUrl: String?): Fragment? {
        return when (destType) {
            Destination.HOME -> HomeFragment.newInstance()
            Destination.STATIONS -> StationsFragment.newInstance()
            Destination.MESSAGE -> MessageFragment.newInstance()
            Destination.INFO -> InfoFragment.newInstance()
            Destination.MORE -> MoreFragment.newInstance()
            // WEB needs a URL; without one no fragment is built, and navigate falls through to its
            // later checks, which take no action for WEB.
            Destination.WEB -> destUrl?.let { WebViewFragment.newInstance(it) }
            else -> null
        }
    }

    fun navigateToItem(index: Int) {
        items?.let { items ->
            if (index in 0 until items.size) {
                val item = items[index]
                navigate(item.destType, item.destUrl)
            }
        }
    }

    fun navigate(destType: Destination, destUrl: String?) {

        // Tab types win over every other route. If the tab at that position holds a video item and
        // a URL was given, the video plays instead of the tab switching; for example, VIEW_2 with
        // a URL where items[2] is VIDEO calls playVideo(url).
        tabIndexOf(destType)?.let {
            // move to the appropriate tab
            if (isVideoItem(it) && destUrl != null) {
                listener?.playVideo(destUrl)
            } else {
                listener?.selectTab(it)
            }
            return
        }

        // otherwise if we didn't navigate to a tab we build a fragment to show
        createFragment(destType, destUrl)?.let {
            listener?.showFragment(it)
            return
        }

        // VIDEO reaches this point because createFragment has no branch for it; VIDEO without a
        // URL ends with no action.
        if (destType == Destination.VIDEO && destUrl != null) {
            listener?.playVideo(destUrl)
            return
        }

        // otherwise build an intent to send out to the app
        if (destUrl != null) {
            // Only these four types produce an intent; any other type with a URL is dropped.
            val intent = when (destType) {
                Destination.TWITTER, Destination.YOUTUBE, Destination.EXTERNAL_WEB -> ExternalLinks.browserIntent(destUrl)
                Destination.FACEBOOK -> ExternalLinks.facebookIntent(activity, destUrl)
                else -> null
            }
            intent?.let { listener?.openIntent(it) }
        }
    }

    /**
     * VIEW_n maps to tab position n; every other type gives null, which sends navigate on to its
     * fragment route.
     */
    private fun tabIndexOf(destType: Destination): Int? {
        return when (destType) {
            Destination.VIEW_0 -> 0
            Destination.VIEW_1 -> 1
            Destination.VIEW_2 -> 2
            Destination.VIEW_3 -> 3
            Destination.VIEW_4 -> 4
            else -> null
        }
    }
}
