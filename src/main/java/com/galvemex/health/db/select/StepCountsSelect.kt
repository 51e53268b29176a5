package com.galvemex.health.db.select

import androidx.room.Embedded
import com.galvemex.health.db.dto.DeviceInfoDTO
import com.galvemex.health.db.dto.StepCountDTO
import com.galvemex.health.db.entity.LogIntervalEntity

/**
 * Step counts of one log interval, with the interval and the device that logged it.
 */
internal data class StepCountsSelect(
    @Embedded
    val device: DeviceInfoDTO,

    @Embedded
    val interval: LogIntervalEntity,

    @Embedded
    val stepCount: StepCountDTO,
)
