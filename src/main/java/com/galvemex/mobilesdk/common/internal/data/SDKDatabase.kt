/*
 * Declares the Room database with four analytics entity tables, registers Converters for their
 * non-primitive fields and exposes one DAO per table. Callers reach it only through getInstance,
 * which lazily builds one process-wide instance with double-checked locking.
 */
package com.galvemex.mobilesdk.common.internal.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.galvemex.mobilesdk.common.internal.data.daos.AnalyticsAppStateDao
import com.galvemex.mobilesdk.common.internal.data.daos.ConnectionAnalyticsEventDao
import com.galvemex.mobilesdk.common.internal.data.daos.DiscoveryAnalyticsEventDao
import com.galvemex.mobilesdk.common.internal.data.daos.PairingAnalyticsEventDao
import com.galvemex.mobilesdk.common.internal.data.entities.AnalyticsAppStateEntity
import com.galvemex.mobilesdk.common.internal.data.entities.ConnectionAnalyticsEventEntity
import com.galvemex.mobilesdk.common.internal.data.entities.DiscoveryAnalyticsEventEntity
import com.galvemex.mobilesdk.common.internal.data.entities.PairingAnalyticsEventEntity

// Database configuration constants
private const val DATABASE_NAME = "sonovamobilesdk.db"
/**
 * Raising this version without a migration makes Room drop and recreate every table, because the
 * builder uses fallbackToDestructiveMigration, so stored events are lost.
 */
private const val DATABASE_VERSION = 1

/**
 * Main SDK Database using Room with SQLite.
 * Contains all SDK entities and provides access to DAOs.
 */
@Database(
    entities = [
        ConnectionAnalyticsEventEntity::class,
        PairingAnalyticsEventEntity::class,
        DiscoveryAnalyticsEventEntity::class,
        AnalyticsAppStateEntity::class
    ],
    version = DATABASE_VERSION,
    exportSchema = false
)
@TypeConverters(Converters::class)
internal abstract class SDKDatabase : RoomDatabase() {

    abstract fun connectionAnalyticsEventDao(): ConnectionAnalyticsEventDao
    abstract fun pairingAnalyticsEventDao(): PairingAnalyticsEventDao
    abstract fun discoveryAnalyticsEventDao(): DiscoveryAnalyticsEventDao
    abstract fun analyticsAppStateDao(): AnalyticsAppStateDao

    companion object {
        @Volatile
        private var INSTANCE: SDKDatabase? = null

        /**
         * Gets the singleton instance of the SDK database.
         * Creates the database if it doesn't exist.
         */
        fun getInstance(context: Context): SDKDatabase {
            // The outer check avoids locking once the instance exists; the inner one stops two
            // threads that both saw null from each building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: createInstance(context).also { INSTANCE = it }
            }
        }

        private fun createInstance(context: Context): SDKDatabase {
            // applicationContext keeps the singleton from holding a short-lived context such as an
            // Activity.
            return Room.databaseBuilder(
                context.applicationContext,
                SDKDatabase::class.java,
                DATABASE_NAME
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
