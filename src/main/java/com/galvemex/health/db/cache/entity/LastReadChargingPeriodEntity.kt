package com.galvemex.health.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.galvemex.health.model.cache.DataSetContext
import com.galvemex.health.model.device.HCChargingPeriod

/**
 * A row of `last_read_charging_periods`.
 */
@Entity(tableName = "last_read_charging_periods", primaryKeys = ["device_serial_number", "data_set_context_type"])
internal data class LastReadChargingPeriodEntity(
    @ColumnInfo(name = "device_serial_number")
    val deviceSerialNumber: String,
    @ColumnInfo(name = "data_set_context_type")
    val dataSetContextType: DataSetContext.Type,
    @ColumnInfo(name = "boot_cycle_id")
    val bootCycleId: Long,
    @ColumnInfo(name = "start_time")
    val startTime: Int,
    @ColumnInfo(name = "duration")
    val duration: Int,
    @ColumnInfo(name = "state")
    val state: HCChargingPeriod.State,
    @ColumnInfo(name = "sequence_number")
    val seqNumber: Int,
)
