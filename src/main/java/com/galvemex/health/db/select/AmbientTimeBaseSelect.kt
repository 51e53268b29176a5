/*
 * Room query result splitting each row into device info, log interval and ambient time objects,
 * without a streaming duration.
 */
package com.galvemex.health.db.select

import androidx.room.Embedded
import com.galvemex.health.db.dto.AmbientTimeDTO
import com.galvemex.health.db.dto.DeviceInfoDTO
import com.galvemex.health.db.entity.LogIntervalEntity

internal data class AmbientTimeBaseSelect(
    @Embedded
    val device: DeviceInfoDTO,

    @Embedded
    val interval: LogIntervalEntity,

    @Embedded
    val ambientTime: AmbientTimeDTO,
)
