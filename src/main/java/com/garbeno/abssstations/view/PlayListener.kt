/*
 * Callback for play button taps; TopBarView always passes restart false.
 */
package com.garbeno.abssstations.view

interface PlayListener {
    fun onPlayToggled(restart: Boolean)
}
