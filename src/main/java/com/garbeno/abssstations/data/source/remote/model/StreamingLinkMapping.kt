/*
 * Maps a remote stream link to the domain model. Any nonzero isDefault, such as 1 or 2, becomes
 * true.
 */
package com.garbeno.abssstations.data.source.remote.model

fun StreamingLink.asDomainModel(radioId: Long) = com.garbeno.abssstations.data.StreamingLink(
    id,
    url,
    type,
    format,
    isDefault != 0,
    description,
    radioId
)
