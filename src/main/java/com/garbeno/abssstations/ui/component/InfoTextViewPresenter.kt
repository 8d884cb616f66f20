/*
 * Holds a text row and whether to centre it; the id hashes only the text, so identical texts share
 * an id.
 */
package com.garbeno.abssstations.ui.component

import com.garbeno.abssstations.component.Identifiable

data class InfoTextViewPresenter(val text: String, val centered: Boolean = false) : Identifiable {
    override fun itemId(): Long {
        return text.hashCode().toLong()
    }


}
