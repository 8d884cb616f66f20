/*
 * Serves radios by combining a remote source, a local store and an in-memory map keyed by id; the
 * read methods switch to ioDispatcher. Reads use the map first unless forced. Forced reads fetch
 * from the remote source, write any successful result into the local store, then read the local
 * store back and copy it into the map. So every result of findAll and findById comes from the map
 * or the local store, never straight from the remote source. loadFromAssets stands apart: it
 * parses a bundled JSON file and returns those radios without storing them.
 */
package com.garbeno.abssstations.data.repository

import android.content.res.AssetManager
import android.util.Log
import com.garbeno.abssstations.data.Radio
import com.garbeno.abssstations.data.Result
import com.garbeno.abssstations.data.source.remote.APIService
import com.garbeno.abssstations.data.source.remote.RadiosResponse
import com.garbeno.abssstations.data.source.remote.model.asDomainModel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultRadiosRepository(
    private val localDataSource: RadioDataSource,
    private val remoteDataSource: RadioDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : RadiosRepository {

    // In-memory cache of radios keyed by id, created on first use.
    private var cache: ConcurrentMap<Long, Radio>? = null

    override suspend fun insert(vararg radios: Radio) {
        localDataSource.insert(*radios)
    }

    /**
     * The map is emptied but not set to null, so a later non-forced findAll returns an empty list
     * without asking either source.
     */
    suspend fun clear() {
        cache?.clear()
        localDataSource.clear()
    }

    override suspend fun refreshAll(): Result<List<Radio>> = withContext(ioDispatcher) {
        // Empties only the in-memory cache first; the local store's clear() does nothing, so stored
        // radios the remote source no longer returns are kept.
        clear()

        // Forced because the map still exists after clear(), and a non-forced call would return it
        // empty.
        return@withContext findAll(true)
    }

    override suspend fun loadFromAssets (assetManager: AssetManager) : Result<List<Radio>> = withContext(ioDispatcher) {
        // Any failure, from reading the file to parsing the JSON, becomes the same generic Error,
        // and the original exception is dropped.
        return@withContext try {

            val apiService = APIService.getInstance()
            val jsonData = apiService.getStringFromDataFile(assetManager)

            val response = apiService.gson.fromJson(jsonData, RadiosResponse::class.java)
            val radios = response.radios
            // 10 is only the starting capacity; the list grows to hold every parsed radio.
            val list: MutableList<Radio> = ArrayList(10)
            for ( radio in radios ) {
                 list.add(radio.asDomainModel())
            }

            // The parsed radios reach neither the local store nor the map.
            Result.Success(list)

        } catch ( ex: Exception ) {
            Result.Error(
                Exception("Error loading data from assets")
            )
        }
    }

    override suspend fun findAll(forceRefresh: Boolean): Result<List<Radio>> = withContext(ioDispatcher) {
        // Any non-null map answers directly, even an empty one, sorted by ascending id because the
        // map keeps no order.
        if (!forceRefresh) {
            if (cache != null) {
                return@withContext Result.Success(
                    cache!!.values.sortedWith(Comparator { o1, o2 -> compareValues(o1.id, o2.id) })
                )
            }
        }

        val remoteRadios =  remoteDataSource.findAll()

        // A failed remote fetch is not passed on; the local store is still read and its result
        // returned.
        if (remoteRadios is Result.Success) {
            // Insert failures are logged and swallowed so the local read below still runs.
            try {
                insert(*remoteRadios.data.toTypedArray())
            } catch ( ex: Exception) {
                Log.e("coroutine", "Exception: " + ex.message, ex)
            }
        }

        val localRadios = localDataSource.findAll()

        if (localRadios is Result.Success) {
            // Only a successful local read replaces the map; an Error leaves the old entries in
            // place.
            replaceCache(localRadios.data)
        }

        return@withContext localRadios
    }

    override suspend fun findById(id: Long, forceRefresh: Boolean): Result<Radio> = withContext(ioDispatcher) {
        // On a miss without forceRefresh, only the local store is asked; the remote source is
        // queried only when forced.
        if (!forceRefresh) {
            val radio = getCachedRadio(id)
            if (radio != null) return@withContext Result.Success(radio)
        }
        if (forceRefresh) {
            val remoteRadio = remoteDataSource.findById(id)
            if (remoteRadio is Result.Success) {
                insert(remoteRadio.data)
            }
        }
        val local = localDataSource.findById(id)
        if (local is Result.Success) {
            cacheRadio(local.data)
        }

        return@withContext local
    }

    /**
     * If radios is empty and the map was never created, it stays null, so the next non-forced
     * findAll goes to the sources again.
     */
    private fun replaceCache(radios: List<Radio>) {
        cache?.clear()
        for (r in radios) {
            cacheRadio(r)
        }
    }

    /**
     * Synchronized so that concurrent first calls create a single map rather than two that replace
     * each other.
     */
    @Synchronized
    private fun cacheRadio(radio: Radio) {
        if (cache == null)
            cache = ConcurrentHashMap()

        cache?.put(radio.id, radio)
    }

    private fun getCachedRadio(id: Long): Radio? {

        return cache?.get(id)
    }
}
