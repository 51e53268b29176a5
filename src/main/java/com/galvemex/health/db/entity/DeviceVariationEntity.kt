/*
 * Stores one row per device variation, keyed by a generated id, with serial number, side and
 * phone-ear flag taken from a DeviceInfo by create. Only the id is unique, so inserting the same
 * serial number again adds another row.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.Side

@Entity(tableName = DeviceVariationEntity.TABLE_NAME)
internal data class DeviceVariationEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,
    @ColumnInfo(name = COLUMN_DEVICE_SERIAL)
    val serialNumber: String,
    @ColumnInfo(name = COLUMN_SIDE)
    val side: Side,
    @ColumnInfo(name = COLUMN_IS_PHONE_EAR)
    val isPhoneEar: Boolean
) {

    companion object {
        const val TABLE_NAME = "device_variation"
        const val COLUMN_ID = "id"
        const val COLUMN_DEVICE_SERIAL = "serial_number"
        const val COLUMN_SIDE = "side"
        const val COLUMN_IS_PHONE_EAR = "is_phone_ear"

        /**
         * Passes id 0 so that Room assigns a fresh row id on insert, because the key is
         * autoGenerate. The returned object itself keeps 0.
         */
        fun create(device: DeviceInfo): DeviceVariationEntity {
            return DeviceVariationEntity(
                id = 0,
                serialNumber = device.serialNumber,
                side = device.side,
                isPhoneEar = device.isPhoneEar
            )
        }
    }
}
