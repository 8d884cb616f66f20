/*
 * Builds the domain Radio from the remote one. Scalar fields are copied by position, so their
 * order must match the domain constructor. Each nested item is converted by its own asDomainModel.
 */
package com.garbeno.abssstations.data.source.remote.model

/**
 * Null lists become empty lists, and a null message config stays null. Email fields get the config
 * id, while other children get the radio id.
 */
fun Radio.asDomainModel() =
    com.garbeno.abssstations.data.Radio (
        id,
        name,
        lang,
        firstColor,
        secondColor,
        iframe,
        info,
        footer,
        createdAt,
        updatedAt,
        iconUrl,
        wallpaperUrl,
        contacts?.map{ it.asDomainModel(id) } ?: listOf(),
        streamingLinks?.map{ it.asDomainModel(id) } ?: listOf(),
        messageConfig?.let { config ->
            com.garbeno.abssstations.data.MessageConfig(
                config.id,
                config.sendUrl,
                config.header,
                id,
                config.emailFields.map { it.asDomainModel(config.id) }
            )
        },
        appViews?.map { it.asDomainModel(id) } ?: listOf(),
        moreItems?.map { it.asDomainModel(id) } ?: listOf()
        )
