/*
 * Actions a contact row asks its host to carry out: dial, browse or send e-mail.
 */
package com.garbeno.abssstations.ui.info

interface InfoActionListener {
    fun dialPhone(phone: String)
    fun openUrl(url: String)
    fun sendEmail(email: String)
}
