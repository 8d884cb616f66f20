package com.garbeno.abssstations.data.source.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garbeno.abssstations.data.EmailField

@Dao
interface TagDao
{
    // The parameter is a MessageConfig id matched against detailsId, not a radio id.
    @Query("SELECT * FROM tags_table WHERE detailsId = :parentId")
    fun findByRadioId(parentId: Long): List<EmailField> // Find all email fields for a message config

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg tags: EmailField) // Insert email fields
}
