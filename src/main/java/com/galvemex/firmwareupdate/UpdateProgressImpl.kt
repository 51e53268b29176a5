/*
 * Immutable snapshot of an update across several devices, with its totals derived from the
 * per-device entries.
 */
package com.galvemex.firmwareupdate

import com.galvemex.firmwareupdate.model.UpdateStage
import kotlin.math.max

data class UpdateProgressImpl(
    override val devicesProgress: List<DeviceUpdateProgress>,
    override val lastChange: DeviceUpdateProgress
) : UpdateProgress {
    /**
     * The floor of 1 prevents division by zero, so with no devices totalProgress is 0 / 1 = 0.
     */
    private val devicesUpdate = max(1, devicesProgress.size)
    override val currentStage = devicesProgress.sumOf { it.currentStageNumber }
    override val numberOfStages = devicesProgress.size * UpdateStage.entries.size

    override val totalProgress = devicesProgress.sumOf { it.progress.toDouble() }.toFloat() / devicesUpdate

    /**
     * Drops any entry with the same serial number and appends the new one, so order shifts: [A, B]
     * updated with A becomes [B, A].
     */
    internal fun updateDeviceProgress(progress: DeviceUpdateProgress) = copy(
        devicesProgress = devicesProgress.filter { it.serialNumber != progress.serialNumber } + progress,
        lastChange = progress
    )

}
