/*
 * Declares the Room database for step and wearing-time goals at schema version 3, with
 * auto-migrations from 1 to 2 and from 2 to 3. It registers Converters, so Date and enum fields
 * are stored as numbers and names. Room's generated subclass implements the two abstract DAO
 * getters.
 */
package app.ixsaria.data.repositories.room

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.DeleteTable
import androidx.room.RenameTable
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import app.ixsaria.data.models.PersistedStepGoal
import app.ixsaria.data.models.PersistedWearingTimeGoal
import app.ixsaria.data.repositories.room.daos.StepGoalsDao
import app.ixsaria.data.repositories.room.daos.WearingTimeGoalsDao

/**
 * Any later change to the two goal entities needs a higher version and a migration path, or
 * existing installs cannot open the file.
 */
@Database(entities = [PersistedStepGoal::class, PersistedWearingTimeGoal::class],
          version = 3,
          autoMigrations = [AutoMigration(from = 1, to = 2, spec = AppDatabase.DeleteDebugDatabaseTables::class),
                            AutoMigration(from = 2, to = 3, spec = AppDatabase.DeleteHealthEntriesTable::class)])
@TypeConverters(value = [Converters::class])
abstract class AppDatabase : RoomDatabase() {

    class DeleteDebugDatabaseTables: AutoMigrationSpec
    
    /**
     * The move from version 2 to 3 drops the health_entries table, and every row in it is lost.
     */
    @DeleteTable(tableName = "health_entries")
    class DeleteHealthEntriesTable: AutoMigrationSpec
    
    @RenameTable(fromTableName = "logentries_sdk_sync_history", toTableName = "logentries_synchronization_history")
    class RenameLogEntriesSdkSyncHistoryToLogEntriesSynchronizationHistoryEntry: AutoMigrationSpec
    
    abstract fun stepGoalsDao(): StepGoalsDao
    abstract fun wearingTimeGoalsDao(): WearingTimeGoalsDao
}
