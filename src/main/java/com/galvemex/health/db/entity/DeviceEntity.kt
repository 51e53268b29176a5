package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

/**
 * Besides the serial number, only isInitialAnalyticsSkipped has no default, so every direct
 * construction must state it.
 */
@Entity(tableName = DeviceEntity.TABLE_NAME)
internal data class DeviceEntity(
    @PrimaryKey @ColumnInfo(name = COLUMN_SERIAL_NUMBER)
    val serialNumber: String,
    // Sequence numbers of results, which were synced
    @Embedded(prefix = PREFIX_SYNCED)
    val syncedSeqNumbers: SeqNumbers = SeqNumbers.getDefault(),
    // Sequence numbers of results, which were logged
    @Embedded(prefix = PREFIX_LOGGED)
    val loggedSeqNumbers: SeqNumbers = SeqNumbers.getDefault(),
    // The date, when a device was synced for the last time
    @ColumnInfo(name = COLUMN_LAST_SYNC_DATE)
    val lastSyncDate: Instant? = null,
    // Is the Sync feature enabled?
    @ColumnInfo(name = COLUMN_IS_SYNC_ENABLED)
    val isSyncEnabled: Boolean = true,
    // The fitting date of the device
    @ColumnInfo(name = COLUMN_FITTING_TIME)
    val fittingTime: Instant? = null,
    // Whether the very first log interval was skipped
    @ColumnInfo(name = COLUMN_SKIP_LOGGING)
    val isInitialAnalyticsSkipped: Boolean
) {

    companion object {
        /**
         * Both SeqNumbers values are embedded in this one table, so these distinct prefixes keep
         * their columns from clashing. Changing a prefix renames those stored columns.
         */
        const val PREFIX_SYNCED = "synced_"
        const val PREFIX_LOGGED = "logged_"

        const val TABLE_NAME = "device"
        const val COLUMN_SERIAL_NUMBER = "serial_number"

        const val COLUMN_LAST_SYNC_DATE = "last_sync_date"
        const val COLUMN_IS_SYNC_ENABLED = "is_sync_enabled"
        const val COLUMN_FITTING_TIME = "fitting_time"
        const val COLUMN_SKIP_LOGGING = "is_initial_analytics_logging_skipped"

        /**
         * JvmOverloads gives Java callers a create(serialNumber) overload. Unlike the constructor
         * default, sync starts disabled here unless requested, and the first interval is marked
         * not skipped.
         */
        @JvmOverloads
        fun create(serialNumber: String, isSyncEnabled: Boolean = false): DeviceEntity {
            return DeviceEntity(
                serialNumber = serialNumber,
                isSyncEnabled = isSyncEnabled,
                isInitialAnalyticsSkipped = false
            )
        }
    }
}
