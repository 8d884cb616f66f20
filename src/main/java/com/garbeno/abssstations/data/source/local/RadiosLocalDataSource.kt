/*
 * Reads and writes Radio objects through the Room DAOs, putting each radio together with its
 * related rows. Reads fetch the radio rows first, then fill contacts, streaming links, the message
 * config with its email fields, more items and app views with further queries. Writes store the
 * radios and then every relation. Each operation runs inside one database transaction, and read
 * failures come back as Result.Error instead of being thrown.
 */
package com.garbeno.abssstations.data.source.local

import androidx.room.withTransaction
import com.garbeno.abssstations.data.Radio
import com.garbeno.abssstations.data.Result
import com.garbeno.abssstations.data.repository.RadioDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class RadiosLocalDataSource internal constructor(
    private val database: AppDatabase,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : RadioDataSource {

    override suspend fun clear() {
        // No operation here.
    }

    override suspend fun findAll(): Result<List<Radio>> =
            database.withTransaction {
                try {
                    val radios = database.radioDao().findAll()
                    // loadRelations fills each radio in place, using five queries per radio plus
                    // one more when it has a config; three radios with configs cost 1 + 18
                    // queries.
                    radios.forEach { loadRelations(it) }
                    Result.Success(radios)
                } catch (e: Exception) {
                    Result.Error(e)
                }
            }

    override suspend fun findById(id: Long): Result<Radio> =
            database.withTransaction {
                try {
                    val radio = database.radioDao().findById(id)
                    if (radio != null) {
                        loadRelations(radio)
                        Result.Success(radio)
                    } else {
                        // A missing id gives an error result, never a null success.
                        Result.Error(Exception("Error finding radio with id: $id"))
                    }
                } catch (e: Exception) {
                    Result.Error(e)
                }
            }

    override suspend fun insert(vararg radios: Radio) {
            // Radios go in before their relation rows; an exception rolls back the whole batch and
            // reaches the caller, since nothing here catches it.
            database.withTransaction {
                // Insert the main radio object
                database.radioDao().insert(*radios)

                radios.forEach { radio ->
                    // Insert the relations
                    database.radioContactDao().insert(*radio.contacts.toTypedArray())
                    database.streamingLinkDao().insert(*radio.streamingLinks.toTypedArray())
                    database.appViewDao().insert(*radio.appViews.toTypedArray())
                    database.moreItemDao().insert(*radio.moreItems.toTypedArray())

                    // Email fields are written only when a config exists, and only after the
                    // config itself.
                    radio.messageConfig?.let {
                        database.messageConfigDao().insert(it)
                        database.emailFieldDao().insert(*it.emailFields.toTypedArray())
                    }
                }
            }
        }


    // Utility function for eager loading relations
    private fun loadRelations(radio: Radio)
    {
        radio.contacts = database.radioContactDao().findByRadioId(radioId = radio.id)
        radio.streamingLinks = database.streamingLinkDao().findByRadioId(radioId = radio.id)
        radio.messageConfig = database.messageConfigDao().findByRadioId(radioId = radio.id)

        // Nested loading for MessageConfig email fields
        val config = radio.messageConfig
       if (config != null) {
           config.emailFields = database.emailFieldDao().findByConfigId(parentId = config.id)

       }

        radio.moreItems = database.moreItemDao().findByRadioId(radioId = radio.id)
        radio.appViews = database.appViewDao().findByRadioId(radioId = radio.id)
    }
}
