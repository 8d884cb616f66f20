/*
 * Declares the Room database that holds seven entity tables and exposes seven abstract DAO
 * accessors. Room generates the implementation, so callers get DAOs from a built instance of this
 * class.
 */
package com.garbeno.abssstations.data.source.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.garbeno.abssstations.data.AppView
import com.garbeno.abssstations.data.EmailField
import com.garbeno.abssstations.data.MessageConfig
import com.garbeno.abssstations.data.MoreItem
import com.garbeno.abssstations.data.Radio
import com.garbeno.abssstations.data.RadioContact
import com.garbeno.abssstations.data.StreamingLink

/**
 * Changing any listed entity's schema needs a higher version, because Room checks the stored
 * schema against this number when it opens the database; exportSchema false means no schema file
 * is written.
 */
@Database(entities =
[Radio::class, MoreItem::class, StreamingLink::class, AppView::class, RadioContact::class, MessageConfig::class, EmailField::class],
    version = 6,
    exportSchema = false)
abstract class AppDatabase : RoomDatabase()
{
    abstract fun appViewDao(): AppViewDao
    abstract fun radioContactDao(): RadioContactDao
    abstract fun emailFieldDao(): EmailFieldDao
    abstract fun messageConfigDao(): MessageConfigDao
    abstract fun moreItemDao(): MoreItemDao
    abstract fun radioDao(): RadioDao
    abstract fun streamingLinkDao(): StreamingLinkDao
}
