/*
 * Declares per-radio storage for more-menu items: a list lookup by radio id, and a vararg insert
 * that replaces any row whose key already exists.
 */
package com.garbeno.abssstations.data.source.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garbeno.abssstations.data.MoreItem

@Dao
interface MoreItemDao {
    // Find all MoreItem records associated with a radioId
    @Query("SELECT * FROM more_items_table WHERE radioId = :radioId")
    fun findByRadioId(radioId: Long): List<MoreItem>

    // Insert a new MoreItem
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: MoreItem)
}
