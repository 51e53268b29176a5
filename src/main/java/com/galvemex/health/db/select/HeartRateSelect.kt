package com.galvemex.health.db.select

import androidx.room.Embedded
import com.galvemex.health.db.dto.DeviceInfoDTO
import com.galvemex.health.db.entity.HeartRateEntity

/**
 * A stored heart rate with the device that measured it.
 */
internal data class HeartRateSelect(
    @Embedded
    val heartRate: HeartRateEntity,

    @Embedded
    val device: DeviceInfoDTO,
)
