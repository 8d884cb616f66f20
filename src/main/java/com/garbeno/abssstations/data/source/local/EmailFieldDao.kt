/*
 * Declares email field storage: a lookup that returns every field of one message config as a list,
 * and a vararg insert that replaces rows whose key already exists.
 */
package com.garbeno.abssstations.data.source.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garbeno.abssstations.data.EmailField

@Dao
interface EmailFieldDao
{
    // The parameter is a MessageConfig id matched against email_fields.config_id, not a radio id.
    @Query("SELECT * FROM tags_table WHERE detailsId = :parentId")
    fun findByConfigId(parentId: Long): List<EmailField> // Find all email fields for a message config

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg fields: EmailField) // Insert email fields
}
