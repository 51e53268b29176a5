/*
 * Stores one boot cycle per row: its charging and discharging durations, the serial of the device
 * it came from, and its reconstructed time. create builds the row from a BootCycle and a serial
 * supplied separately, and it turns the nested time into a ReconstructedTimeEntity.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvemex.health.model.bootcycle.BootCycle

@Entity(tableName = BootCycleEntity.TABLE_NAME)
internal data class BootCycleEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,
    @ColumnInfo(name = COLUMN_CHARGING_DURATION)
    val chargingDuration: Int,
    @ColumnInfo(name = COLUMN_DISCHARGING_DURATION)
    val dischargingDuration: Int,
    @ColumnInfo(name = COLUMN_DEVICE_SERIAL)
    val deviceSerial: String,
    @Embedded
    val reconstructedTime: ReconstructedTimeEntity,
) {
    companion object {
        const val TABLE_NAME = "boot_cycle"

        const val COLUMN_ID = "id"
        const val COLUMN_CHARGING_DURATION = "charging_duration"
        const val COLUMN_DISCHARGING_DURATION = "discharging_duration"
        const val COLUMN_DEVICE_SERIAL = "device_serial_number"

        fun create(
            bootCycle: BootCycle,
            deviceSerialNumber: String
        ) = BootCycleEntity(
            bootCycle.id,
            bootCycle.chargingDuration,
            bootCycle.dischargingDuration,
            deviceSerialNumber,
            ReconstructedTimeEntity.create(bootCycle.reconstructedTime)
        )
    }
}
