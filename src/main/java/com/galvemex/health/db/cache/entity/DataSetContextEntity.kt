/*
 * Stores the reading context of a data set for one device serial number, fitting date and context
 * type: the time it was read, and the last acknowledged sequence number of the charging, usage,
 * interval and heart rate files. A DataSetContext model is turned into a row through create. The
 * unique index over serial number, fitting date and type lets the table hold at most one row per
 * combination.
 */
package com.galvemex.health.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.model.cache.DataSetContext
import java.time.Instant

/**
 * A [cache_data_set_contexts] entity describes the context (last acknowledged seq numbers for each file) for that
 * data set.
 */
@Entity(
    tableName = DataSetContextEntity.TABLE_NAME,
    indices = [Index(value = [DataSetContextEntity.COLUMN_DEVICE_SERIAL_NUMBER, DataSetContextEntity.COLUMN_FITTING_DATE, DataSetContextEntity.COLUMN_TYPE], unique = true)]
)
/**
 * Besides the generated id, the serial number, fitting date and type triple is unique, so two
 * contexts for the same device, fitting and type cannot both be stored.
 */
data class DataSetContextEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,

    @ColumnInfo(name = COLUMN_DEVICE_SERIAL_NUMBER)
    val deviceSerialNumber: String,

    @ColumnInfo(name = COLUMN_FITTING_DATE)
    val fittingDate: Instant,

    @ColumnInfo(name = COLUMN_READ_AT)
    val readAt: Instant,

    @ColumnInfo(name = COLUMN_CHARGING_SEQ_NO)
    val lastChargingSeqNo: Int,

    @ColumnInfo(name = COLUMN_USAGE_SEQ_NO)
    val lastUsageSeqNo: Int,

    @ColumnInfo(name = COLUMN_INTERVAL_SEQ_NO)
    val lastIntervalSeqNo: Int,

    @ColumnInfo(name = COLUMN_HEART_RATE_SEQ_NO)
    val lastHeartRateSeqNo: Int,

    @ColumnInfo(name = COLUMN_TYPE)
    val type: DataSetContext.Type,
) {
    companion object {
        const val TABLE_NAME = "cache_data_set_contexts"

        // Columns
        private const val COLUMN_ID = "cache_data_set_context_id"
        const val COLUMN_TYPE = "type"
        const val COLUMN_DEVICE_SERIAL_NUMBER = "device_serial_number"
        const val COLUMN_FITTING_DATE = "fitting_date"
        private const val COLUMN_READ_AT = "read_at"
        private const val COLUMN_CHARGING_SEQ_NO = "charging_seq_no"
        private const val COLUMN_USAGE_SEQ_NO = "usage_seq_no"
        private const val COLUMN_INTERVAL_SEQ_NO = "interval_seq_no"
        private const val COLUMN_HEART_RATE_SEQ_NO = "heart_rate_seq_no"

        private const val DEFAULT_ID = 0L

        /**
         * Copies the model field by field, with two renames: the model's device becomes
         * deviceSerialNumber and capturedAt becomes readAt.
         */
        fun create(
            dataSetContext: DataSetContext,
        ): DataSetContextEntity {
            return DataSetContextEntity(
                id = DEFAULT_ID,
                deviceSerialNumber = dataSetContext.device,
                fittingDate = dataSetContext.fittingDate,
                readAt = dataSetContext.capturedAt,
                lastChargingSeqNo = dataSetContext.lastChargingSeqNo,
                lastUsageSeqNo = dataSetContext.lastUsageSeqNo,
                lastIntervalSeqNo = dataSetContext.lastIntervalSeqNo,
                lastHeartRateSeqNo = dataSetContext.lastHeartRateSeqNo,
                type = dataSetContext.type
            )
        }
    }
}
