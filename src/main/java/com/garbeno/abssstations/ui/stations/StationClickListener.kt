/*
 * Unwraps the tapped presenter and passes its Station to the lambda.
 */
package com.garbeno.abssstations.ui.stations

class StationClickListener(private val onClick : (station: Station) -> Unit) {

    fun invoke(presenter: StationPresenter) {
        onClick(presenter.station)
    }
}
