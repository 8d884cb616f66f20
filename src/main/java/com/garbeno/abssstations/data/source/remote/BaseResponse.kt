package com.garbeno.abssstations.data.source.remote

/**
 * Reply to the POST endpoints; code 200 means the request was accepted.
 */
data class BaseResponse(
    val code: Int
)
