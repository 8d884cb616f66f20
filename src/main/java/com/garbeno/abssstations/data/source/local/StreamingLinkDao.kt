/*
 * Declares Room access for StreamingLink rows. It offers a blocking lookup that returns every link
 * belonging to one radio id, and a vararg insert that overwrites conflicting rows.
 */
package com.garbeno.abssstations.data.source.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garbeno.abssstations.data.StreamingLink

@Dao
interface StreamingLinkDao
{
    // StreamingLink rows live in streaming_links and are tied to their radio by radio_id.
    @Query("SELECT * FROM streaming_links_table WHERE radioId = :radioId")
    fun findByRadioId(radioId: Long): List<StreamingLink>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg links: StreamingLink)
}
