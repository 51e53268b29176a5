/*
 * Keeps one lazily built HealthDatabase for the process, created on first request and rebuilt
 * after dispose.
 */
package com.galvemex.health.db

import android.content.Context
import androidx.room.Room
import com.galvemex.health.db.migration.MigrationInfo
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logD

internal object HealthDatabaseHelper {

    private const val TAG = "HealthDatabaseHelper"

    @Volatile
    private var instance: HealthDatabase? = null

    /**
     * Gets the [HealthDatabase] instance.
     *
     * @return the shared [HealthDatabase] instance
     */
    fun getHealthDatabase(context: Context, useEncryption : Boolean): HealthDatabase {
        // The unlocked read is the fast path, and the second read inside the lock stops two
        // threads from both building a database. useEncryption matters only on the call that
        // builds the instance.
        return instance ?: synchronized(this) {
            instance ?: createHealthDatabase(context, useEncryption).also { instance = it }
        }
    }

    /**
     * Dispose the database instance
     */
    fun dispose() {
        // This only clears the reference, so the next getHealthDatabase call builds a new
        // instance.
        synchronized(this) {
            instance = null
        }
    }

    private fun createHealthDatabase(context: Context, useEncryption : Boolean): HealthDatabase {
        DBUtils.ensureDatabaseHasProperEncryptionState(context, useEncryption)

        logD(TAG, DebugMessage.publicMessage("Health DB version: ${HealthDatabase.HEALTH_DB_VERSION} initialized"))
        return Room.databaseBuilder(context.applicationContext, HealthDatabase::class.java, HealthDatabase.HEALTH_DB_NAME)
            .resolveOpenHelperFactory(context, useEncryption)
            .addMigrations(*MigrationInfo.migrations)
            .build()
    }
}
