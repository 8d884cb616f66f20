/*
 * Radio access contract for callers. In DefaultRadiosRepository, forceRefresh skips the in-memory
 * map, refreshAll forces a full reload, and loadFromAssets parses bundled data.
 */
package com.garbeno.abssstations.data.repository

import android.content.res.AssetManager
import com.garbeno.abssstations.data.Radio
import com.garbeno.abssstations.data.Result

interface RadiosRepository {
    suspend fun findById(radioId: Long, forceRefresh: Boolean): Result<Radio>

    suspend fun findAll(forceRefresh: Boolean): Result<List<Radio>>

    suspend fun insert(vararg radios: Radio)

    suspend fun refreshAll(): Result<List<Radio>>

    suspend fun loadFromAssets(assetManager: AssetManager):  Result<List<Radio>>
}
