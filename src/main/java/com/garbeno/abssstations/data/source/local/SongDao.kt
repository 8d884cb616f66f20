package com.garbeno.abssstations.data.source.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garbeno.abssstations.data.AppView

/**
 * AppView rows are stored in songs_table. REPLACE overwrites an existing row with the same primary
 * key.
 */
@Dao
interface SongDao {
    // Query the table for all songs associated with a specific radioId
    @Query("SELECT * FROM songs_table WHERE radioId = :radioId")
    fun findByRadioId(radioId: Long): List<AppView>

    // Insert method to save songs
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg songs: AppView)
}
