/*
 * Holds one contact entry of a radio as delivered remotely.
 */
package com.garbeno.abssstations.data.source.remote.model

data class RadioContact (
    val id: Long = 0,
    val type: String,
    val value: String
)
