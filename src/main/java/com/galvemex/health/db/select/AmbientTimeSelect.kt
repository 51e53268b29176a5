/*
 * Room query result combining embedded device, interval and ambient time columns with a streaming
 * duration.
 */
package com.galvemex.health.db.select

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.galvemex.health.db.dto.AmbientTimeDTO
import com.galvemex.health.db.dto.DeviceInfoDTO
import com.galvemex.health.db.entity.LogIntervalEntity

/**
 * The query must return a column named streaming_duration, read as a non-null Int.
 */
internal data class AmbientTimeSelect(
    @Embedded
    val device: DeviceInfoDTO,

    @Embedded
    val interval: LogIntervalEntity,

    @Embedded
    val ambientTime: AmbientTimeDTO,

    @ColumnInfo(name = "streaming_duration")
    val streamingDuration: Int,
)
