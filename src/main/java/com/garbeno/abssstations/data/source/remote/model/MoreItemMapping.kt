package com.garbeno.abssstations.data.source.remote.model

import com.garbeno.abssstations.data.Destination

/**
 * Convert network results to domain objects
 */
fun MoreItem.asDomainModel(radioId: Long): com.garbeno.abssstations.data.MoreItem {
    // Positional arguments follow the domain constructor's order; radioId goes last.
    return com.garbeno.abssstations.data.MoreItem(
        id,
        title,
        iconUrl,
        Destination.fromValue(destType),
        destUrl,
        order,
        radioId
    )
}
