/*
 * Declares a second Room database, separate from AppDatabase, that holds five debug-logging tables
 * at schema version 2. It uses the same Converters, so Date, Instant and enum fields are stored in
 * the same format as in the goals database. Each abstract getter returns the Room-generated DAO
 * for one of these tables.
 */
package app.ixsaria.data.repositories.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.ixsaria.data.models.debug.entries.DataLoggingFileInfoEntry
import app.ixsaria.data.models.debug.entries.EventLogEntry
import app.ixsaria.data.models.debug.entries.HiLocationEntry
import app.ixsaria.data.models.debug.entries.LogEntriesSynchronizationHistoryEntry
import app.ixsaria.data.models.debug.entries.UploadHealthDataInfoEntry
import app.ixsaria.data.repositories.room.daos.DataLoggingFileInfoDao
import app.ixsaria.data.repositories.room.daos.EventLogEntryDao
import app.ixsaria.data.repositories.room.daos.HiLocationEntriesDao
import app.ixsaria.data.repositories.room.daos.LogEntriesSdkSyncHistoryDao
import app.ixsaria.data.repositories.room.daos.UploadHealthDataInfoDao

@Database(entities = [LogEntriesSynchronizationHistoryEntry::class,
                      HiLocationEntry::class,
                      UploadHealthDataInfoEntry::class,
                      EventLogEntry::class,
                      DataLoggingFileInfoEntry::class],
          version = 2)
@TypeConverters(value = [Converters::class])
abstract class DebugDatabase : RoomDatabase() {
    /**
     * The DAO type keeps the Sdk wording even though it reads and writes the
     * logentries_synchronization_history table.
     */
    abstract fun logEntriesSyncHistoryDao(): LogEntriesSdkSyncHistoryDao

    abstract fun hiLocationEntriesDao(): HiLocationEntriesDao

    abstract fun uploadHealthDataInfoDao(): UploadHealthDataInfoDao

    abstract fun eventLogEntryDao(): EventLogEntryDao

    abstract fun dataLoggingFileInfoDao(): DataLoggingFileInfoDao
}
