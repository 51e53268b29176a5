package com.galvemex.firmwareupdate.helpers

import com.galvemex.firmwareupdate.DeviceProgress
import com.galvemex.firmwareupdate.UpdateProgress
import com.galvemex.firmwareupdate.UpdateProgressImpl
import com.galvemex.firmwareupdate.datalogging.AnalyticsLoggerService
import com.galvemex.firmwareupdate.extensions.serialNumber
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.model.UpdateStage
import com.galvemex.firmwareupdate.model.UpdateState
import com.galvemex.firmwareupdate.update.UpdateLogger
import com.galvemex.firmwareupdate.update.UpdateStateStorage

/**
 * Tracks the stage of every device of one update run. Each change is reported to the progress
 * callback; a new stage is also logged, passed to analytics and reflected in the stored update
 * state (IN_PROGRESS from the first write to the device until WRITE_FINISHED, then IDLE).
 */
class UpdateProgressManager(
    devices: Collection<FirmwareUpdateDevice>,
    private val updateLogger: UpdateLogger,
    private val analyticsLoggerService: AnalyticsLoggerService,
    private val progressCallback: (UpdateProgress) -> Unit,
    private val updateStateStorage: UpdateStateStorage,
) {
    private val firstStage = UpdateStage.entries.first()

    private var progress = devices.map { DeviceProgress(it.serialNumber, firstStage, 0f) }.let {
        UpdateProgressImpl(it, it.firstOrNull() ?: DeviceProgress("", firstStage, 0f))
    }

    @Synchronized
    fun updateStage(device: FirmwareUpdateDevice, stage: UpdateStage, stageCompletion: Float = 1.0f) {
        val serialNumber = device.serialNumber
        val isNewStage = progress.devicesProgress.none { it.serialNumber == serialNumber && it.currentStage == stage }
        progress = progress.updateDeviceProgress(DeviceProgress(serialNumber, stage, stageCompletion))
        if (isNewStage) {
            updateLogger.logNewStage(device, stage)
            analyticsLoggerService.handleUpdateStage(serialNumber, stage)
            when (stage) {
                UpdateStage.WRITE_STARTED -> updateStateStorage.saveState(serialNumber, UpdateState.IN_PROGRESS)
                UpdateStage.WRITE_FINISHED -> updateStateStorage.saveState(serialNumber, UpdateState.IDLE)
                else -> Unit
            }
        }
        progressCallback(progress)
    }

    fun updateStage(devices: Collection<FirmwareUpdateDevice>, stage: UpdateStage) {
        devices.forEach { updateStage(it, stage) }
    }

    /**
     * A device that failed while its firmware was being written is left INTERRUPTED. One that
     * failed before this run wrote to it keeps the state it had.
     */
    @Synchronized
    fun errorOccurred(serialNumber: String) {
        val stage = progress.devicesProgress.firstOrNull { it.serialNumber == serialNumber }?.currentStage ?: return
        if (stage >= UpdateStage.WRITE_STARTED && stage != UpdateStage.WRITE_FINISHED) {
            updateStateStorage.saveState(serialNumber, UpdateState.INTERRUPTED)
        }
    }
}
