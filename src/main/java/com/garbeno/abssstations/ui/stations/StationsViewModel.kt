/*
 * Keeps a list of stations. Each station is flagged as playing when its id is the tracker's
 * current id and the tracker state is PLAYING. displayItems wraps each station in a
 * StationPresenter whenever the list changes. setRadios replaces the list, and refreshPlayingState
 * recomputes the flags on the existing entries. Nothing here observes the tracker, so the flags
 * change only when one of these two is called.
 */
package com.garbeno.abssstations.ui.stations

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.garbeno.abssstations.data.Radio
import com.garbeno.abssstations.playback.PlaybackState
import com.garbeno.abssstations.playback.PlaybackTracker

class StationsViewModel(
    private val playbackTracker: PlaybackTracker
) : ViewModel() {

    val displayItems: LiveData<List<StationPresenter>>
    private val allItems: MutableLiveData<List<Station>> = MutableLiveData()

    init {
        displayItems = Transformations.map(allItems, StationItemMapper)

        // Set after the mapping exists, so observers first receive an empty presenter list.
        allItems.value = ArrayList()
    }

    private fun toItem(radio: Radio): Station {
        return Station(radio.id, radio.name, isPlaying(radio.id))
    }

    fun refreshPlayingState() {
        // Keeps ids and names and recomputes only the playing flag; nothing happens while the
        // value is null.
        allItems.value = allItems.value?.map {
            Station(it.radioId, it.name, isPlaying(it.radioId))
        }
    }

    /**
     * With current id 5 and state PAUSED, every station, including 5, is not playing.
     */
    private fun isPlaying(radioId: Long) =
        playbackTracker.getCurrentId() == radioId && playbackTracker.state.value == PlaybackState.PLAYING

    fun setRadios(radios: List<Radio>) {
        allItems.value = radios.map { toItem(it) }
    }

    private object StationItemMapper : Function<List<Station>, List<StationPresenter>> {
        override fun apply(items: List<Station>): List<StationPresenter> {
            return items.map {
                StationPresenter(it)
            }
        }
    }
}
