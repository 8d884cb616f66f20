/*
 * Lifecycle states of radio playback; the tracker begins at STOPPED.
 */
package com.garbeno.abssstations.playback

enum class PlaybackState {
    STOPPED, LOADING, PLAYING, ERROR
}
