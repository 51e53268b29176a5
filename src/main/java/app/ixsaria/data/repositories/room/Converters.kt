/*
 * Holds pairs of Room type converters. Date and Instant become epoch-millisecond Longs, and three
 * enums become their name strings, and each pair turns them back again. Null passes through as
 * null in every direction. Only enum text that matches no constant gets a fallback value.
 */
package app.ixsaria.data.repositories.room

import androidx.room.TypeConverter
import app.ixsaria.domain.models.debug.DataLoggingFileUploadStatus
import app.ixsaria.domain.models.debug.LogEntryHistoryItemType
import app.ixsaria.domain.models.debug.UploadHealthDataInfo
import java.time.Instant
import java.util.Date

class Converters {

    /**
     * Date(1500) is stored as 1500 and read back as Date(1500), on the same millisecond scale as
     * the Instant pair, so both kinds of column compare alike.
     */
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun fromTimestampToInstant(value: Long?): Instant? {
        return value?.let { Instant.ofEpochMilli(it) }
    }

    @TypeConverter
    fun instantToTimestamp(date: Instant?): Long? {
        return date?.toEpochMilli()
    }
    
    /**
     * Compares the stored text with each constant's name. Text that matches no entry yields
     * UNKNOWN instead of throwing, so a row with an unreadable value still loads.
     */
    @TypeConverter
    fun toLogEntryType(value: String?): LogEntryHistoryItemType? {
        // retrieve enum by its name
        return value?.let { name -> LogEntryHistoryItemType.entries.firstOrNull { it.name == name }
               ?: LogEntryHistoryItemType.UNKNOWN }
    }
    
    @TypeConverter
    fun fromLogEntryType(value: LogEntryHistoryItemType?): String? {
        return value?.name
    }

    @TypeConverter
    fun toDataLoggingFileUploadStatus(value: String?): DataLoggingFileUploadStatus? {
        // retrieve enum by its name
        return value?.let { name -> DataLoggingFileUploadStatus.entries.firstOrNull { it.name == name }
               ?: DataLoggingFileUploadStatus.UNKNOWN }
    }

    @TypeConverter
    fun fromDataLoggingFileUploadStatus(value: DataLoggingFileUploadStatus?): String? {
        return value?.name
    }

    /**
     * Unmatched text falls back to FAIL_RESTORE_FROM_DB, because this enum is not given an UNKNOWN
     * constant here.
     */
    @TypeConverter
    fun toUploadHealthDataInfoEntryType(value: String?): UploadHealthDataInfo.Type? {
        // retrieve enum by its name
        return value?.let { name -> UploadHealthDataInfo.Type.entries.firstOrNull { it.name == name }
               ?: UploadHealthDataInfo.Type.FAIL_RESTORE_FROM_DB }
    }

    @TypeConverter
    fun fromUploadHealthDataInfoEntryType(value: UploadHealthDataInfo.Type?): String? {
        return value?.name
    }
}
