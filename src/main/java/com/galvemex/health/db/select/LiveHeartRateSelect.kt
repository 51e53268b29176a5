package com.galvemex.health.db.select

import androidx.room.Embedded
import com.galvemex.health.db.dto.DeviceInfoDTO
import com.galvemex.health.db.entity.LiveHeartRateEntity

/**
 * The last live heart rate of a device, with the device.
 */
internal data class LiveHeartRateSelect(
    @Embedded
    val heartRate: LiveHeartRateEntity,

    @Embedded
    val device: DeviceInfoDTO,
)
