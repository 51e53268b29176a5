/*
 * Progress snapshot passed to update's progress callback, with stage counts and per-device
 * progress.
 */
package com.galvemex.mobilesdk.services.firmwareupdate

data class UpdateProgress(
    val currentStage: Int,
    val devicesProgress: List<DeviceUpdateProgress>,
    val lastChange: DeviceUpdateProgress,
    val numberOfStages: Int,
    val totalProgress: Float
)
