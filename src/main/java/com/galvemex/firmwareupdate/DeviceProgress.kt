/*
 * Computes a device's overall firmware update progress from its current UpdateStage and how much
 * of that stage is finished.
 */
package com.galvemex.firmwareupdate

import com.galvemex.firmwareupdate.model.UpdateStage

data class DeviceProgress(
    override val serialNumber: String,
    override val currentStage: UpdateStage,
    private val stageCompletion: Float = 1.0f,
) : DeviceUpdateProgress {
    override val currentStageNumber: Int = currentStage.ordinal
    override val numberOfStages: Int = UpdateStage.entries.size
    /**
     * Adds the weights of every stage before currentStage, then currentStage's weight scaled by
     * stageCompletion; the default 1.0 counts the current stage as complete. Computed once, on
     * first read.
     */
    override val progress: Float by lazy {
        var stageNumber = 0.0
        for (stage in UpdateStage.entries) {
            if (stage == currentStage) break
            stageNumber += stage.weight
        }
        stageNumber += currentStage.weight * stageCompletion
        stageNumber.toFloat()
    }
}
