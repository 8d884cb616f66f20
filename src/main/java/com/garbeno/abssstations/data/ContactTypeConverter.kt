/*
 * Turns a ContactType into its label and back; unmatched labels become UNKNOWN.
 */
package com.garbeno.abssstations.data

import androidx.annotation.Keep

@Keep
class ContactTypeConverter {
    fun fromType(type: ContactType) = type.label

    fun toType(type: String): ContactType =
        ContactType.fromValue(type)
}
