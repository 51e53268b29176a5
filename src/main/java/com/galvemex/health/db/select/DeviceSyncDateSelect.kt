/*
 * Room row pairing a device with a syncDate; Instant needs a registered type converter.
 */
package com.galvemex.health.db.select

import androidx.room.ColumnInfo
import java.time.Instant

internal data class DeviceSyncDateSelect(
    @ColumnInfo(name = "device")
    val device: String,

    @ColumnInfo(name = "syncDate")
    val syncDate: Instant,
)
