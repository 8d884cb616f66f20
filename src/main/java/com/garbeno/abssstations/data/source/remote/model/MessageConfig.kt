/*
 * Gson model of a message setup: its send_url, an optional header and a list of email fields.
 */
package com.garbeno.abssstations.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class MessageConfig(
    val id: Long,
    @SerializedName("send_url")
    val sendUrl: String,
    val header: String?,
    @SerializedName("send_email_fields")
    val emailFields: List<EmailField>)
