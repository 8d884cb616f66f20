/*
 * Converts a remote contact into the domain contact, linking it to its owning radio.
 */
package com.garbeno.abssstations.data.source.remote.model

import com.garbeno.abssstations.data.ContactType

fun RadioContact.asDomainModel(radioId: Long) = com.garbeno.abssstations.data.RadioContact (
    id,
    ContactType.fromValue(type),
    value,
    radioId
)
