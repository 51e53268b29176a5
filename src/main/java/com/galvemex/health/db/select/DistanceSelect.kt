/*
 * Room query result splitting each row into log interval, device info and distance objects.
 */
package com.galvemex.health.db.select

import androidx.annotation.Keep
import androidx.room.Embedded
import com.galvemex.health.db.dto.DeviceInfoDTO
import com.galvemex.health.db.dto.DistanceDTO
import com.galvemex.health.db.entity.LogIntervalEntity

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
internal data class DistanceSelect(
    @Embedded
    val interval: LogIntervalEntity,

    @Embedded
    val device: DeviceInfoDTO,

    @Embedded
    val distance: DistanceDTO,
)
