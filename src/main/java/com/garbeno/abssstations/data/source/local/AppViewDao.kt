package com.garbeno.abssstations.data.source.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garbeno.abssstations.data.AppView

/**
 * AppView rows are stored in app_views. REPLACE overwrites an existing row with the same primary
 * key.
 */
@Dao
interface AppViewDao {
    // Query the table for all app views associated with a specific radioId
    @Query("SELECT * FROM songs_table WHERE radioId = :radioId")
    fun findByRadioId(radioId: Long): List<AppView>

    // Insert method to save app views
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg views: AppView)
}
