/*
 * Carries a device's serial, side and ear flag; Room fills serial from serial_number and
 * isEarPhone from is_phone_ear.
 */
package com.galvemex.health.db.dto

import androidx.room.ColumnInfo
import com.galvemex.health.model.Side

data class DeviceInfoDTO(
    @ColumnInfo(name = "serial_number")
    val serial: String,
    val side: Side,
    @ColumnInfo(name = "is_phone_ear")
    val isEarPhone: Boolean
)
