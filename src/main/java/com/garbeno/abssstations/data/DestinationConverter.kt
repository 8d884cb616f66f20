/*
 * Turns a Destination into its label and back; unmatched labels become WEB.
 */
package com.garbeno.abssstations.data

import androidx.annotation.Keep

@Keep
class DestinationConverter {
    fun fromDestination(dest: Destination) = dest.label

    fun toDestination(dest: String): Destination {
        return Destination.fromValue(dest)
    }
}
