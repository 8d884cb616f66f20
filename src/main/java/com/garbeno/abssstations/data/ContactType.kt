/*
 * Lists the contact kinds, each tied to a string label.
 */
package com.garbeno.abssstations.data

enum class ContactType(var label: String) { // Enum for contact types
    PHONE("cellphone"),
    EMAIL("email"),
    WEB("website"),
    ADDRESS("address"),
    LOCATION("location"),
    INFO_WEB("info_website"),
    WHATSAPP("whatsapp"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Matches the label exactly, so any other string, such as "Phone", gives UNKNOWN.
         */
        fun fromValue(value: String): ContactType {
            values().forEach { if (it.label == value) return it }
            return UNKNOWN
        }
    }
}
