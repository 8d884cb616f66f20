package com.garbeno.abssstations.data.source.remote.model

import com.garbeno.abssstations.data.Destination

/**
 * Convert network results to domain objects
 */
fun AppView.asDomainModel(radioId: Long): com.garbeno.abssstations.data.AppView {
    // destType text resolves through Destination.fromValue; radioId ties the view to its owning
    // radio.
    return com.garbeno.abssstations.data.AppView(
        id,
        title,
        Destination.fromValue(destType),
        destUrl,
        order,
        radioId
    )
}
