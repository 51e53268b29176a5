/*
 * Stores charging periods read from the device as rows of cache_charging_periods, each tagged with
 * the device data set it was read for. create copies an HCChargingPeriod field by field and leaves
 * the id for the database to assign.
 */
package com.galvemex.health.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvemex.health.model.device.HCChargingPeriod

/**
 * Cache Entity for Charging Periods
 */
@Entity(tableName = CacheChargingPeriodEntity.TABLE_NAME)
internal data class CacheChargingPeriodEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,

    @ColumnInfo(name = COLUMN_DEVICE_DATA_SET_ID)
    val deviceDataSetId: Long,

    @ColumnInfo(name = COLUMN_BOOT_CYCLE_ID)
    val bootCycleId: Long,

    @ColumnInfo(name = COLUMN_START_TIME)
    val startTime: Int,

    @ColumnInfo(name = COLUMN_DURATION)
    val duration: Int,

    @ColumnInfo(name = COLUMN_STATE)
    val state: HCChargingPeriod.State,

    @ColumnInfo(name = COLUMN_SEQUENCE_NUMBER)
    val seqNumber: Int,

    ) {

    companion object {

        const val TABLE_NAME = "cache_charging_periods"

        /**
         * This column name is public so code outside the class can refer to it, and the other
         * cache tables use the same name.
         */
        const val COLUMN_DEVICE_DATA_SET_ID = "device_data_set_id"

        private const val COLUMN_ID = "cache_charging_period_id"
        private const val DEFAULT_ID = 0L

        private const val COLUMN_BOOT_CYCLE_ID = "boot_cycle_id"
        private const val COLUMN_START_TIME = "start_time"
        private const val COLUMN_DURATION = "duration"
        private const val COLUMN_STATE = "state"

        private const val COLUMN_SEQUENCE_NUMBER = "sequence_number"

        /**
         * An id of 0 with autoGenerate gives every insert a new row id. The entity declares no
         * unique index, so inserting the same period twice stores two rows. The period's seqNo
         * goes into sequence_number.
         */
        fun create(
            dataSetId: Long,
            chargingPeriod: HCChargingPeriod
        ) = CacheChargingPeriodEntity(
            id = DEFAULT_ID,
            deviceDataSetId = dataSetId,
            bootCycleId = chargingPeriod.bootCycleId,
            startTime = chargingPeriod.startTime,
            duration = chargingPeriod.duration,
            state = chargingPeriod.state,
            seqNumber = chargingPeriod.seqNo
        )
    }
}
