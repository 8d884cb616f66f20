/*
 * Row state of one station; the icon is the listening drawable while isPlaying, otherwise the play
 * drawable.
 */
package com.garbeno.abssstations.ui.stations

import es.radio.vidafm.R

data class Station(val radioId: Long, val name: String, val isPlaying: Boolean) {

    val iconRes: Int
        get() = if (isPlaying) R.drawable.listening_station else R.drawable.play_station

}
