package com.garbeno.abssstations.data.source.remote

import com.garbeno.abssstations.data.source.remote.model.Radio

/**
 * Top level of the applications response and of the bundled radios.json.
 */
data class RadiosResponse(
    val radios: List<Radio>
)
