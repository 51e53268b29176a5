package com.galvemex.firmwareupdate

import com.galvemex.firmwareupdate.model.UpdateStage

/** Progress of one update over all its devices, handed to the update's progress callback. */
interface UpdateProgress {
    val devicesProgress: List<DeviceUpdateProgress>
    val lastChange: DeviceUpdateProgress
    val currentStage: Int
    val numberOfStages: Int
    val totalProgress: Float
}

/** Progress of one device: its stage and the weighted fraction (0..1) of the update done. */
interface DeviceUpdateProgress {
    val serialNumber: String
    val currentStage: UpdateStage
    val currentStageNumber: Int
    val numberOfStages: Int
    val progress: Float
}
