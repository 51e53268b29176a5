/*
 * Room query result that splits each row into device info, log interval and activity level time
 * objects.
 */
package com.galvemex.health.db.select

import androidx.room.Embedded
import com.galvemex.health.db.dto.ActivityLevelTimeDTO
import com.galvemex.health.db.dto.DeviceInfoDTO
import com.galvemex.health.db.entity.LogIntervalEntity

internal data class ActivityTimeSelect(
    @Embedded
    val device: DeviceInfoDTO,

    @Embedded
    val interval: LogIntervalEntity,

    @Embedded
    val activityLevelTime: ActivityLevelTimeDTO,
)
