/*
 * Builds the domain MessageConfig from the remote one, mapping each email field first and taking
 * the owning radio's id from the caller.
 */
package com.garbeno.abssstations.data.source.remote.model

/**
 * Convert network results to domain objects
 */
fun MessageConfig.asDomainModel(radioId: Long): com.garbeno.abssstations.data.MessageConfig {
    val emailFields = emailFields.map {
        // Each field gets this config's own id, not radioId, as its configId.
        it.asDomainModel(id)
    }
    return com.garbeno.abssstations.data.MessageConfig(
        id,
        sendUrl,
        header,
        radioId,
        emailFields
    )
}
