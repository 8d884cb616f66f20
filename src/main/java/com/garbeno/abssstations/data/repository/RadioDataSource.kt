/*
 * Contract that each radio source, local or remote, meets for DefaultRadiosRepository: reads
 * return a Result, plus insert and clear.
 */
package com.garbeno.abssstations.data.repository

import com.garbeno.abssstations.data.Radio
import com.garbeno.abssstations.data.Result

interface RadioDataSource {
    suspend fun findById(radioId: Long): Result<Radio>

    suspend fun findAll(): Result<List<Radio>>

    suspend fun insert(vararg radios: Radio)

    suspend fun clear()
}
