/*
 * Provides app-wide dependencies, each created on first use after initialize stores a Context.
 * Every lazy property checks that context first, so initialize must run before any of them is
 * read, or the read throws RuntimeException. The repository joins a local source over a Room
 * database with a remote source, and the database is built once and then cached.
 */
package com.garbeno.abssstations

import android.content.Context
import androidx.room.Room
import com.garbeno.abssstations.data.repository.DefaultRadiosRepository
import com.garbeno.abssstations.data.repository.RadiosRepository
import com.garbeno.abssstations.data.source.local.AppDatabase
import com.garbeno.abssstations.data.source.local.RadiosLocalDataSource
import com.garbeno.abssstations.data.source.remote.RadiosRemoteDataSource
import com.garbeno.abssstations.playback.PlaybackTracker
import com.garbeno.abssstations.util.AppConfig

object ServiceLocator {
    /**
     * Set by buildDatabase, so a later build reuses the same instance.
     */
    private var database: AppDatabase? = null
    private var context: Context? = null

    // Lazy properties that throw if not initialized
    val radiosRepository: RadiosRepository by lazy {
        ensureInitialized()
        buildRepository(context!!)
    }

    val appConfigs: AppConfig by lazy {
        ensureInitialized()
        AppConfig
    }

    val mediaPlaybackTracker: PlaybackTracker by lazy {
        ensureInitialized()
        PlaybackTracker
    }

    /**
     * A second call replaces the context but not values already built.
     */
    fun initialize(context: Context) {
        this.context = context
    }

    private fun ensureInitialized() {
        if (context == null) {
            throw RuntimeException("ServiceLocator not initialized. Context == null")
        }
    }

    private fun buildRepository(context: Context): RadiosRepository {
        val localDataSource = (database ?: buildDatabase(context))
            .let { RadiosLocalDataSource(it) }

        return DefaultRadiosRepository(
            localDataSource,
            RadiosRemoteDataSource()
        )
    }

    private fun buildDatabase(context: Context): AppDatabase {
        return Room.databaseBuilder(
            context.applicationContext,
            AppDatabase::class.java,
            "app_database.db"
        ).also { dbBuilder ->
            dbBuilder.fallbackToDestructiveMigration()
        }.build().apply {
            database = this
        }
    }
}
