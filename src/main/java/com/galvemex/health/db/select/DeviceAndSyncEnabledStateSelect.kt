/*
 * Room row pairing a device string with its sync-enabled flag, read from an integer.
 */
package com.galvemex.health.db.select

import androidx.room.ColumnInfo

internal data class DeviceAndSyncEnabledStateSelect(
    @ColumnInfo(name = "device")
    val device: String,

    @ColumnInfo(name = "is_sync_enabled")
    val isSyncEnabled: Boolean,
)
