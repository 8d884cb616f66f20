package com.garbeno.abssstations.data.repository

import android.content.res.AssetManager
import com.garbeno.abssstations.data.Radio2
import com.garbeno.abssstations.data.Result

/**
 * forceRefresh true fetches remote data first; false may answer from the in-memory cache.
 */
interface RadiosRepository {
    suspend fun findById(radioId: Long, forceRefresh: Boolean): Result<Radio2>

    suspend fun findAll(forceRefresh: Boolean): Result<List<Radio2>>

    suspend fun insert(vararg radios: Radio2)

    suspend fun refreshAll(): Result<List<Radio2>>

    suspend fun loadFromAssets(assetManager: AssetManager):  Result<List<Radio2>>
}
