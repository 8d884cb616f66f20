package com.garbeno.abssstations.data.source.remote.model

import com.garbeno.abssstations.data.Destination

/**
 * Convert network results to domain objects
 */
fun AppView.asDomainModel(configId: Long): com.garbeno.abssstations.data.AppView {
    // destType text resolves through Destination.fromValue; configId ties the view to its owning
    // config.
    return com.garbeno.abssstations.data.AppView(
        id,
        title,
        Destination.fromValue(destType),
        destUrl,
        order,
        configId
    )
}
