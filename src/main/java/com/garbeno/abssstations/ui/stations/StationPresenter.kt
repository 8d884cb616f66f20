/*
 * Adapts a Station for data binding, exposing its name and icon as bindable getters and an id for
 * list diffing.
 */
package com.garbeno.abssstations.ui.stations

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.garbeno.abssstations.component.Identifiable

class StationPresenter(private val _station: Station): BaseObservable(), Identifiable {

    val station: Station
        get() = _station

    @get:Bindable
    val name: String
        get() = _station.name


    @get:Bindable
    val iconRes: Int
        get() = _station.iconRes

    /**
     * For a radioId of 5, Long.hashCode gives 5 and itemId returns 5L.
     */
    override fun itemId(): Long {
        return station.radioId.hashCode().toLong()
    }

    /**
     * Equal when the Stations are equal, so the same radio with a flipped isPlaying counts as
     * changed content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is StationPresenter) return false

        if (_station != other.station) return false

        return true
    }

    override fun hashCode(): Int {
        return _station.hashCode()
    }

    override fun toString(): String {
        return "StationPresenter(_station=$_station)"
    }
}
