/*
 * Holds one contact entry, tied to its station through radioId.
 */
package com.garbeno.abssstations.data

data class RadioContact(
    val id: Long,
    val type: ContactType,
    val value: String,
    val radioId: Long
)
