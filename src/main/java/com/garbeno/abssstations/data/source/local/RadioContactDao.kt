/*
 * Declares the Room access used for RadioContact rows. It offers a blocking lookup of every
 * contact for one radio id, and a vararg insert that overwrites conflicting rows rather than
 * failing.
 */
package com.garbeno.abssstations.data.source.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garbeno.abssstations.data.RadioContact

@Dao
interface RadioContactDao
{
    // RadioContact rows live in radio_contacts. Returns an empty list when the radio has no contacts.
    @Query("SELECT * FROM links_table WHERE radioId = :radioId")
    fun findByRadioId(radioId: Long): List<RadioContact>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg contacts: RadioContact)

}
