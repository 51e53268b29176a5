package com.galvemex.health.component.migration

import com.galvemex.health.component.exception.HealthMigrationException
import com.galvemex.health.storage.reader.DataStorage

/**
 * Base class for database migrations.
 *
 * @param startVersion The start version, the migration should be applied to.
 * @param endVersion The end version, the migration should be applied to.
 */
abstract class HealthMigration(
    val startVersion: Int,
    val endVersion: Int
) {
    /**
     * Executes the migration.
     */
    suspend fun execute(dataStorage: DataStorage) {
        try {
            migrate(dataStorage)
        } catch (e: Exception) {
            // Any failure is rethrown with the start and end versions attached, keeping the
            // original exception as its cause.
            throw HealthMigrationException(startVersion, endVersion, e)
        }
    }

    /**
     * Performs the migration steps on the given storage.
     */
    abstract suspend fun migrate(dataStorage: DataStorage)
}
