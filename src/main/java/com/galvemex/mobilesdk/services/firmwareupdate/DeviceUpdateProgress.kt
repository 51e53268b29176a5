package com.galvemex.mobilesdk.services.firmwareupdate

/**
 * Defines the current progress of an ongoing firmware update.
 */
public data class DeviceUpdateProgress(
    /**
     * Defines the serial number of the device which is being updated.
     */
    val serialNumber: String,
    /**
     * Defines the current update stage.
     */
    val currentStage: FirmwareUpdateStage?,
    /**
     * Defines the current number of update stage.
     */
    val currentStageNumber: Int,
    /**
     * Defines the number of update stages.
     */
    val numberOfStages: Int,
    /**
     * Defines the current progress state of the firmware update between the previously defined stages.
     */
    val progress: Float,
)
