/*
 * Holds a message form's send URL, optional header and fields, which default to empty.
 */
package com.garbeno.abssstations.data

data class MessageConfig @JvmOverloads constructor(
    val id: Long,
    val sendUrl: String,
    val header: String?,
    val radioId: Long,
    var emailFields: List<EmailField> = ArrayList()
)
