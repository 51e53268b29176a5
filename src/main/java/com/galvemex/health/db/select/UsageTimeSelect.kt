package com.galvemex.health.db.select

import androidx.room.Embedded
import com.galvemex.health.db.dto.DeviceInfoDTO
import com.galvemex.health.db.entity.UsageTimeEntity

/**
 * A stored usage time with the device it was read from.
 */
internal data class UsageTimeSelect(
    @Embedded
    val usageTime: UsageTimeEntity,

    @Embedded
    val device: DeviceInfoDTO,
)
