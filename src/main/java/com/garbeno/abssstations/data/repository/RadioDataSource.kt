package com.garbeno.abssstations.data.repository

import com.garbeno.abssstations.data.Radio2
import com.garbeno.abssstations.data.Result

/**
 * Radio store, used as both the local store and the remote source.
 */
interface RadioDataSource {
    suspend fun findById(radioId: Long): Result<Radio2>

    suspend fun findAll(): Result<List<Radio2>>

    suspend fun insert(vararg radios: Radio2)

    suspend fun clear()
}
