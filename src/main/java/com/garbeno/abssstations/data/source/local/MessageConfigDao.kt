/*
 * Declares per-radio message config access: a nullable single-result lookup, and a vararg insert
 * in which a row with an existing key replaces the stored one.
 */
package com.garbeno.abssstations.data.source.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garbeno.abssstations.data.MessageConfig

@Dao
interface MessageConfigDao
{
    // Null when the radio has no config. If several rows match, Room returns the first.
    @Query("SELECT * FROM message_configs_table WHERE radioId = :radioId")
    fun findByRadioId(radioId: Long): MessageConfig?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg configs: MessageConfig)

}
