/*
 * Fetches the full radio list over the network and serves it through the RadioDataSource contract.
 * getAllRadiosFromNetwork turns the callback-based APIService.getApplication into a cancellable
 * suspension. On success it maps each network Radio to its domain form; on failure it resumes with
 * an exception. findAll runs that fetch on the injected dispatcher, IO by default, and returns any
 * thrown Exception as Result.Error instead of rethrowing it.
 */
package com.garbeno.abssstations.data.source.remote

import com.garbeno.abssstations.data.Radio as DomainRadio
import com.garbeno.abssstations.data.Result
import com.garbeno.abssstations.data.repository.RadioDataSource
import com.garbeno.abssstations.data.source.remote.model.Radio
import com.garbeno.abssstations.data.source.remote.model.asDomainModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RadiosRemoteDataSource(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : RadioDataSource {

    suspend fun getAllRadiosFromNetwork(): List<DomainRadio> {
        // Suspends until one of the two callbacks fires, and that callback decides whether the
        // coroutine returns a list or throws.
        return suspendCancellableCoroutine { cont ->
            APIService.getApplication(object : APICall<RadiosResponse, Radio> {
                override fun onFailure(call: Call<RadiosResponse>, throwable: Throwable) {
                    // Wrapping the throwable in a plain Exception lets findAll's catch of
                    // Exception handle it even when the cause is an Error.
                    cont.resumeWithException(Exception(throwable))
                }

                override fun onSuccess(
                    call: Call<RadiosResponse>,
                    response: Response<RadiosResponse>,
                    list: List<Radio>
                ) {
                    // APIService hands on an empty list where the body has none.
                    cont.resume(list.map { it.asDomainModel() })
                }
            })
        }
    }

    override suspend fun findAll(): Result<List<DomainRadio>> =
        withContext(ioDispatcher) {
            return@withContext try {
                Result.Success(getAllRadiosFromNetwork())
            } catch (e: Exception) {
                Result.Error(e)
            }
        }

    override suspend fun findById(id: Long): Result<DomainRadio> {
        throw RuntimeException("Remote Find By Id not available")
    }

    override suspend fun clear() {

    }

    override suspend fun insert(vararg radios: DomainRadio) {
    }

    suspend fun delete(id: Long) {

    }

}
