/*
 * Holds playback state for radios that is shared across the process: an observable PlaybackState,
 * the radio currently selected, and a per-ID flag for whether the alternate link is used. Callers
 * push changes through the setters and observe state. The state starts as STOPPED when the object
 * is first touched.
 */
package com.garbeno.abssstations.playback

import android.util.Log
import android.util.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garbeno.abssstations.data.Radio

object PlaybackTracker {
    private const val TAG = "MediaPlaybackTracker"

    private var currentItem: Radio? = null

    /**
     * An ID that was never set reads as using its default link.
     */
    private val alternateLinkById = LongSparseArray<Boolean>()
    private val mutableState = MutableLiveData<PlaybackState>()
    val state: LiveData<PlaybackState>
        get() = mutableState

    /**
     * Assigns LiveData.value directly, so it must be called on the main thread.
     */
    fun setState(playbackState: PlaybackState) {
        mutableState.value = playbackState
    }

    fun setUseAlternateLink(id: Long, useAlternateLink: Boolean) {
        alternateLinkById.put(id, useAlternateLink)
    }

    fun usesAlternateLink(id: Long): Boolean {
        return if (alternateLinkById[id] == null) false else alternateLinkById[id]!!
    }

    fun getCurrentItem(): Radio? {
        return currentItem
    }

    fun setCurrentItem(item: Radio?) {
        currentItem = item
    }

    /**
     * Null whenever no current item is set.
     */
    fun getCurrentId(): Long? {
        return if (currentItem == null) null else currentItem!!.id
    }

    init {
        mutableState.value = PlaybackState.STOPPED
        Log.i(TAG, "MediaPlaybackTracker initialized")
    }
}
