/*
 * Converts a network EmailField to the domain model. The mandatory and isSingleLine integers go
 * through isNonZero, and configId is appended as the last argument.
 */
package com.garbeno.abssstations.data.source.remote.model

import com.garbeno.abssstations.util.isNonZero

/**
 * Convert network results to domain objects
 */
fun EmailField.asDomainModel(configId: Long): com.garbeno.abssstations.data.EmailField {
    return com.garbeno.abssstations.data.EmailField(
        id,
        title,
        type,
        mandatory.isNonZero,
        minLength,
        isSingleLine.isNonZero,
        order,
        paramName,
        configId
    )
}
