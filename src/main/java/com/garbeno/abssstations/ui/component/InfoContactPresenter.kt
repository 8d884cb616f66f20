/*
 * Wraps a contact type and its value for an info row; the row id is the data class hash of both
 * fields, and the icon is chosen by type.
 */
package com.garbeno.abssstations.ui.component

import com.garbeno.abssstations.component.Identifiable
import com.garbeno.abssstations.data.ContactType

import es.radio.vidafm.R

data class InfoContactPresenter(val type: ContactType, val value: String) : Identifiable {
    override fun itemId(): Long {
        return hashCode().toLong()
    }

    /**
     * Returns 0 for any type without an icon here, such as WEB, so callers get no drawable for
     * those rows.
     */
    fun getImageResource(): Int {
        return when (type) {
            ContactType.PHONE -> R.drawable.phone
            ContactType.EMAIL -> R.drawable.email
            ContactType.WHATSAPP -> R.drawable.whatsapp
            else -> 0
        }
    }
}
