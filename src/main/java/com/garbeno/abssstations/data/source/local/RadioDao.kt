package com.garbeno.abssstations.data.source.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garbeno.abssstations.data.Radio

/**
 * Every call suspends, so Room runs these queries off the caller's thread. REPLACE makes insert
 * serve as both save and update.
 */
@Dao
abstract class RadioDao
{
    @Query("SELECT * FROM radios_table")
    abstract suspend fun findAll(): List<Radio>

    // Null when no radio has this id.
    @Query("SELECT * FROM radios_table WHERE id = :id")
    abstract suspend fun findById(id: Long): Radio?

    // Insert method for the main Radio object (used for both save and update)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(vararg radios: Radio)
}
