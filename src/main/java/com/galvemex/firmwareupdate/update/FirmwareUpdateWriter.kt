/*
 * Runs a full firmware update on one FirmwareUpdateDevice as a fixed sequence of device steps,
 * logging each step and reporting its progress. update converts the firmware payload to
 * DeviceUpdateData, maps the backend security levels to connection levels and calls startUpdate.
 * startUpdate connects in the level the device booted in, records the update state, writes the
 * connectivity app, main app and high level files, sets the boot selections, reboots where needed,
 * writes the usage logging SAM objects and records COMPLETE. Each resumable step goes through
 * doStep, which skips a step once the device's recorded update state has passed it, so an
 * interrupted update can continue. Every state change is written back through an
 * IdentificationEditor that is read once per run and then cached. Any failure marks the device as
 * errored and disconnects it.
 */
package com.galvemex.firmwareupdate.update

import com.galvemex.communicationtypes.generated.AaActionType
import com.galvemex.communicationtypes.generated.AtomicAccessAction
import com.galvemex.communicationtypes.generated.AtomicAccessActionDeviceObject
import com.galvemex.communicationtypes.generated.BootLevel
import com.galvemex.communicationtypes.generated.BootState
import com.galvemex.communicationtypes.generated.ConfigTransactionAction
import com.galvemex.communicationtypes.generated.ConfigTransactionActionBox
import com.galvemex.communicationtypes.generated.ConfigTransactionActionDeviceObject
import com.galvemex.communicationtypes.generated.LockActionType
import com.galvemex.communicationtypes.generated.ServerLockAction
import com.galvemex.communicationtypes.generated.ServerLockActionDeviceObject
import com.galvemex.firmwareupdate.connection.ConnectionManager
import com.galvemex.firmwareupdate.connection.MobileCoreConfidentialityLevel
import com.galvemex.firmwareupdate.connection.MobileCoreIntegrityLevel
import com.galvemex.firmwareupdate.errors.UpdateError
import com.galvemex.firmwareupdate.extensions.isInterrupted
import com.galvemex.firmwareupdate.extensions.serialNumber
import com.galvemex.firmwareupdate.extensions.toDeviceUpdateData
import com.galvemex.firmwareupdate.firmwaredevice.ConnectionBootLevel
import com.galvemex.firmwareupdate.firmwaredevice.ConnectivityLevel
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.firmwaredevice.FullyBootedLevel
import com.galvemex.firmwareupdate.firmwaredevice.version
import com.galvemex.firmwareupdate.helpers.BackendConfidentialityLevel
import com.galvemex.firmwareupdate.helpers.BackendIntegrityLevel
import com.galvemex.firmwareupdate.helpers.UpdateProgressManager
import com.galvemex.firmwareupdate.model.DeviceUpdateState
import com.galvemex.firmwareupdate.model.HPReadCommandId
import com.galvemex.firmwareupdate.model.HPWriteCommandId
import com.galvemex.firmwareupdate.model.UpdateStage
import com.galvemex.firmwareupdate.model.devicememory.MemoryBlob
import com.galvemex.firmwareupdate.model.firmwareupdatedata.NewFirmwareUpdateData
import com.galvemex.firmwareupdate.update.model.DeviceUpdateData
import kotlin.time.Duration.Companion.milliseconds

/**
 * Holds the inputs of one update: the target device, the version string written into its
 * identification, the firmware payload, and the logging, connection and progress helpers. update
 * is the public entry point, and it resets the identification cache at the start of each run.
 */
class FirmwareUpdateWriter(
    internal val device: FirmwareUpdateDevice,
    private val newVersion: String,
    private val newFirmwareUpdateData: NewFirmwareUpdateData,
    private val logger: UpdateLogger,
    private val connectionManager: ConnectionManager,
    internal val updateProgressManager: UpdateProgressManager,
) {

    /**
     * Returns success only when every step of startUpdate finishes. Any exception from the steps
     * is caught by runCatching and returned as a failure rather than thrown, after the onFailure
     * handler has run.
     */
    suspend fun update(): Result<Unit> {
        return runCatching {
            // Clears any identification cached by an earlier run, so the first state change reads
            // it from the device again.
            identificationEditor = null

            // Wall-clock start time, used only for the duration passed to
            // logUpdateProcessFinished.
            val startDateExampleProcessing = System.currentTimeMillis()
            // Log software update begins
            logger.logUpdateProcessStart(device)

            // Turns the backend payload into the memory blobs and boot selection byte arrays that
            // the steps below write, stamped with the new version.
            val deviceUpdateData = newFirmwareUpdateData.toDeviceUpdateData(
                newFWVersion = newVersion
            )

            // Map the backend levels to the mobile core levels
            val integrityLevel =
                BackendIntegrityLevel.toMobileCoreIntegrityLevel(newFirmwareUpdateData.integrityLevel)
            val confidentialityLevel =
                BackendConfidentialityLevel.toMobileCoreConfidentialityLevel(newFirmwareUpdateData.confidentialityLevel)

            // Runs the whole device sequence. It disconnects the device itself on success, so only
            // the failure path below disconnects again.
            startUpdate(
                deviceUpdateData = deviceUpdateData,
                integrityLevel = integrityLevel,
                confidentialityLevel = confidentialityLevel
            )

            // Elapsed milliseconds: for example, a start of 10000 and an end of 70500 give 60500
            // ms, which is logged as a Duration.
            val durationExampleProcessing = System.currentTimeMillis() - startDateExampleProcessing
            // Log software update finishes
            logger.logUpdateProcessFinished(
                device,
                durationExampleProcessing.milliseconds
            )
        }.onFailure {
            // Marks this serial number as errored in the progress manager and then drops the
            // connection, whatever step failed, including the boot info read and the connect
            // calls.
            updateProgressManager.errorOccurred(device.serialNumber)
            connectionManager.disconnect(device = device)
        }
    }

    // Identification read from the device, cached and reused by the following steps
    private var identificationEditor: IdentificationEditor? = null

    /**
     * Byte positions and expected length of the BOOTINFO reply read in
     * didDeviceBootedInConnectivityLevel.
     */
    private companion object {
        @Deprecated("Backend to return decoded values to the app in next version")
        const val BOOT_STATE_INDEX = 0
        @Deprecated("Backend to return decoded values to the app in next version")
        const val BOOT_LEVEL_INDEX = 1
        @Deprecated("Backend to return decoded values to the app in next version")
        const val BOOT_LEVEL_INFO_BYTE_ARRAY_SIZE = 2
    }
    /**
     * Runs the steps in a fixed order. INITIALIZE and the old boot selection are recorded before
     * any memory is written. The app images are written after the optional reboot into
     * connectivity level. The SAM objects are written after the optional reboot back to fully
     * booted.
     */
    private suspend fun startUpdate(
        deviceUpdateData: DeviceUpdateData,
        integrityLevel: MobileCoreIntegrityLevel,
        confidentialityLevel: MobileCoreConfidentialityLevel,
    ) {
        // 1. connect in the same boot level as the Hi did boot
        val currentBootLevel = connectWithBootLevelHiDidBoot(
            integrityLevel = integrityLevel,
            confidentialityLevel = confidentialityLevel
        )
        initializeDeviceUpdate(deviceUpdateData)
        // True only when a reboot into connectivity level happened here; it decides whether the
        // device is later rebooted back to fully booted.
        val rebootedToConnectivityLevel = rebootInConnectivityLevel(currentBootLevel)
        writeFirmwareData(deviceUpdateData)
        updateStateCallbackToCleanup(deviceUpdateData)
        val fullyBootedLevel = FullyBootedLevel(
            integrityLevel = integrityLevel,
            confidentialityLevel = confidentialityLevel
        )
        // A session that opened fully booted and was then rebooted to connectivity makes the left
        // side true. A session that opened in ConnectivityLevel differs from fullyBootedLevel.
        // Either way, the device is rebooted into the fully booted level before the SAM writes.
        if (rebootedToConnectivityLevel || currentBootLevel != fullyBootedLevel) {
            rebootInFullyBootedLevel(fullyBootedLevel)
        }
        // Runs after any reboot back to fully booted, and does nothing when both usage logging
        // lists are empty.
        writeLoggingSamObjects(deviceUpdateData)
        // Recorded last, so COMPLETE is stored only after every earlier step has succeeded.
        finalizeDeviceUpdate()
        // Ends the session on success; on failure, update's handler disconnects instead.
        connectionManager.disconnect(device)
    }
    /***********************************************************************************************
     * START - DEVICE CONNECTION
     **********************************************************************************************/

    private suspend fun connectWithBootLevelHiDidBoot(
        integrityLevel: MobileCoreIntegrityLevel,
        confidentialityLevel: MobileCoreConfidentialityLevel,
    ): ConnectionBootLevel {
        // takeIf is inline, so the suspending probe can run inside its predicate. It yields
        // ConnectivityLevel only when the device reports connectivity level and ready state.
        // Otherwise it falls back to a fully booted level with the requested integrity and
        // confidentiality.
        val bootLevel = ConnectivityLevel.takeIf {
            didDeviceBootedInConnectivityLevel()
        } ?: FullyBootedLevel(
            integrityLevel = integrityLevel,
            confidentialityLevel = confidentialityLevel
        )
        logger.logConnectionInSameBootLevelAsHi(device = device, bootLevel = bootLevel)
        // Opens an authenticated connection in the chosen level; a failure is rethrown wrapped in
        // Error, with the original exception as its cause.
        connectionManager.connect(
            device = device,
            bootLevel = bootLevel,
            requiresAuthentication = true,
            isFlashTypeFitting = true
        ).onFailure { exception ->
            throw Error(
                "connectWithBootLevelHiDidBoot can't connect", exception
            )
        }
        // Returned so that startUpdate can decide which reboots are needed.
        return bootLevel
    }

    /**
     * Opens a separate authenticated connectivity-level session only to read BOOTINFO, then
     * disconnects so the caller can reconnect in the level chosen from the answer.
     */
    private suspend fun didDeviceBootedInConnectivityLevel(): Boolean {
        logger.logRetrievingBootLevel(device = device)
        connectionManager.connect(
            device = device,
            bootLevel = ConnectivityLevel,
            requiresAuthentication = true,
        ).getOrThrow()
        // If this read fails, the session is not closed here; update's failure handler disconnects
        // it.
        val result = device.readHp(HPReadCommandId.BOOTINFO)
        result.exceptionOrNull()?.let { exception ->
            throw Error(
                "Can't read HPReadCommandId.BOOTINFO", exception
            )
        }
        val bootInfoByteArray = result.getOrThrow()
        // The reply must be exactly two bytes: the boot state first, then the boot level.
        if ( bootInfoByteArray.size != BOOT_LEVEL_INFO_BYTE_ARRAY_SIZE ) {
            throw UpdateError.InvalidConfig(
                "GetBootInfo returned expected byte count: ${bootInfoByteArray.size}"
            )
        }
        // toUByte before toInt keeps the byte unsigned, so a byte of -1 becomes 255 rather than -1
        // before the Short conversion.
        val bootState = BootState.createFromValue(
            bootInfoByteArray[BOOT_STATE_INDEX].toUByte().toInt().toShort()
        )
        val bootLevel = BootLevel.createFromValue(
            bootInfoByteArray[BOOT_LEVEL_INDEX].toUByte().toInt().toShort()
        )
        connectionManager.disconnect(device = device)
        // Both conditions are needed: a device in connectivity level that is not ready counts as
        // not booted in connectivity level.
        return (bootLevel == BootLevel.CONNECTIVITY && bootState == BootState.READY)
    }

    /***********************************************************************************************
     * END - DEVICE CONNECTION
     **********************************************************************************************/

    /***********************************************************************************************
     * START - INITIALIZE DEVICE UPDATE
     **********************************************************************************************/

    private suspend fun initializeDeviceUpdate(
        deviceUpdateData: DeviceUpdateData,
    ) {
        // Runs before any device write; a resumed update is refused unless it targets the version
        // already recorded.
        checkNewFirmwareCanBeApplied(newVersion = newVersion)
        writeInitializeUpdateStateAndNewVersion()
        setBootSelectionParametersOldMainAppConnectivityLevel(deviceUpdateData)
    }

    private fun checkNewFirmwareCanBeApplied(newVersion: String) {
        val currentVersion = device.descriptor.version
        // Only interrupted devices are restricted, and their recorded version must be known and
        // equal newVersion. For example, current 2.1 with new 2.1 passes, while current null or
        // 2.0 throws InvalidConfig. A device that is not interrupted accepts any version.
        if (device.isInterrupted && (currentVersion == null || newVersion != currentVersion)) {
            logger.logFirmwareCannotBeApplied(device, newVersion)
            throw UpdateError.InvalidConfig("checkFirmwareCanBeApplied() update to invalid version, current:"
                    + device.descriptor.version + ", newVersion:" + newVersion)
        }
        logger.logFirmwareCanBeApplied(device, newVersion)
    }

    /**
     * Throws before WRITE_STARTED is reported when no base version is present, since the
     * INITIALIZE step writes that value as the base product id.
     */
    private fun writeInitializeUpdateStateAndNewVersion() {
        // At this point, when writing new version, we should already have the base product ID
        // stored in the app
        if (newFirmwareUpdateData.baseHiVersion == null) throw UpdateError.InvalidConfig("Unexpected value: Base HI version is null")
        updateProgressManager.updateStage(device, UpdateStage.WRITE_STARTED)
    }

    private suspend fun setBootSelectionParametersOldMainAppConnectivityLevel(
        deviceUpdateData: DeviceUpdateData
    ) {
        // The only step that passes newBaseId, so the base product id is written only when
        // INITIALIZE runs, not when a resume skips it. The old main app boot selection for
        // connectivity level is set in the same step, after the state is recorded.
        doStep(DeviceUpdateState.INITIALIZE) { _ ->
            updateStateForIdentification(
                newState = DeviceUpdateState.INITIALIZE,
                newBaseId = newFirmwareUpdateData.baseHiVersion,
            )
            updateProgressManager.updateStage(device, UpdateStage.SET_UPDATE_STATE_INITIALIZE)
            updateProgressManager.updateStage(device, UpdateStage.SET_BOOT_SELECTION_OLD_MAIN_CONNECTIVITY_LEVEL)
            setBootSelection(deviceUpdateData.oldMainAppConnectivityLevel)
        }
    }

    /***********************************************************************************************
     * END - INITIALIZE DEVICE UPDATE
     **********************************************************************************************/

    /***********************************************************************************************
     * START - WRITE FIRMWARE DATA
     **********************************************************************************************/

    private suspend fun writeFirmwareData(deviceUpdateData: DeviceUpdateData) {
        // Each call is guarded by doStep, so on a resume any part whose state ranks below the
        // recorded one is skipped.
        writeConnectivityApp(deviceUpdateData)
        writeMainApp(deviceUpdateData)
        writeHighLevelFilesMemoryBlock(deviceUpdateData)
    }

    private suspend fun writeConnectivityApp(
        deviceUpdateData: DeviceUpdateData
    ) {
        // Records WRITE_CONNECTIVITY_APP in the identification before writing memory, so if the
        // write is cut off, the identification already names this step.
        doStep(DeviceUpdateState.WRITE_CONNECTIVITY_APP) { _ ->
            updateProgressManager.updateStage(device, UpdateStage.SET_UPDATE_STATE_WRITE_CONNECTIVITY_APP)
            updateStateForIdentification(newState = DeviceUpdateState.WRITE_CONNECTIVITY_APP)
            // Reports 0 before any blob is written; writeToMemory then reports a fraction after
            // each blob, up to 1.
            updateProgressManager.updateStage(device, UpdateStage.WRITE_MEMORY_CONNECTIVITY_APP, 0f)
            writeToMemory(deviceUpdateData.connectivityApp) { percentage ->
                updateProgressManager.updateStage(
                    device,
                    UpdateStage.WRITE_MEMORY_CONNECTIVITY_APP,
                    percentage
                )
            }
        }
        // When the recorded state is SET_BOOT_SELECTION_TO_CONNECTIVITY_APP and ranks above
        // WRITE_CONNECTIVITY_APP, the memory write above is skipped and only this boot selection
        // runs again.
        doStep(DeviceUpdateState.SET_BOOT_SELECTION_TO_CONNECTIVITY_APP) {
            writeConnectivityAppBootSelection(deviceUpdateData)
        }
    }

    private suspend fun writeMainApp(
        deviceUpdateData: DeviceUpdateData
    ) {
        // Same pattern as the connectivity app: record WRITE_MAIN_APP, report 0, write the main
        // app blobs, then set the boot selection in a step of its own.
        doStep(DeviceUpdateState.WRITE_MAIN_APP) { _ ->
            updateProgressManager.updateStage(device, UpdateStage.SET_UPDATE_STATE_WRITE_MAIN_APP)
            updateStateForIdentification(newState = DeviceUpdateState.WRITE_MAIN_APP)
            updateProgressManager.updateStage(device, UpdateStage.WRITE_MEMORY_MAIN_APP, 0f)
            writeToMemory(deviceUpdateData.mainApp) { percentage ->
                updateProgressManager.updateStage(
                    device,
                    UpdateStage.WRITE_MEMORY_MAIN_APP,
                    percentage
                )
            }
        }
        doStep(DeviceUpdateState.SET_BOOT_SELECTION_TO_MAIN_APP) {
            writeMainAppBootSelection(deviceUpdateData)
        }
    }

    private suspend fun writeHighLevelFilesMemoryBlock(
        deviceUpdateData: DeviceUpdateData
    ) {
        // The high level files end the write phase and have no boot selection step of their own.
        doStep(DeviceUpdateState.WRITE_HIGH_LEVEL_FILES) { _ ->
            updateProgressManager.updateStage(device, UpdateStage.SET_UPDATE_STATE_WRITE_HIGH_LEVEL_FILES)
            updateStateForIdentification(newState = DeviceUpdateState.WRITE_HIGH_LEVEL_FILES)
            updateProgressManager.updateStage(device, UpdateStage.WRITE_MEMORY_HIGH_LEVEL_FILES, 0f)
            writeToMemory(deviceUpdateData.highLevelFiles) { percentage ->
                updateProgressManager.updateStage(
                    device,
                    UpdateStage.WRITE_MEMORY_HIGH_LEVEL_FILES,
                    percentage
                )
            }
        }
    }

    /**
     * Records its own state before writing the connectivity app boot selection bytes.
     */
    private suspend fun writeConnectivityAppBootSelection(deviceUpdateData: DeviceUpdateData) {
        updateStateForIdentification(newState = DeviceUpdateState.SET_BOOT_SELECTION_TO_CONNECTIVITY_APP)
        updateProgressManager.updateStage(device, UpdateStage.SET_BOOT_SELECTION_CONNECTIVITY_APP)
        setBootSelection(deviceUpdateData.bootSelectionDataConnectivityApp)
    }

    /**
     * Uses the boot selection data for the final main app in connectivity level; the fully booted
     * variant is written later, in the CLEANUP step.
     */
    private suspend fun writeMainAppBootSelection(deviceUpdateData: DeviceUpdateData) {
        updateStateForIdentification(newState = DeviceUpdateState.SET_BOOT_SELECTION_TO_MAIN_APP)
        updateProgressManager.updateStage(device, UpdateStage.SET_BOOT_SELECTION_FINAL_MAIN_APP_CONNECTIVITY_LEVEL)
        setBootSelection(deviceUpdateData.bootSelectionDataFinalMainAppConnectivityLevel)
    }

    /***********************************************************************************************
     * END - WRITE FIRMWARE DATA
     **********************************************************************************************/

    /***********************************************************************************************
     * START - FINALIZE DEVICE UPDATE
     **********************************************************************************************/

    private suspend fun updateStateCallbackToCleanup(
        deviceUpdateData: DeviceUpdateData
    ) {
        // Records CLEANUP and sets the boot selection for the final main app in fully booted
        // level. This runs before the reboot into fully booted level in startUpdate.
        doStep(DeviceUpdateState.CLEANUP) { _ ->
            updateStateForIdentification(newState = DeviceUpdateState.CLEANUP)
            updateProgressManager.updateStage(device, UpdateStage.SET_BOOT_SELECTION_FINAL_MAIN_APP_FULLY_BOOTED)
            setBootSelection(deviceUpdateData.finalMainAppFullyBooted)
        }
    }

    private suspend fun writeLoggingSamObjects(
        deviceUpdateData: DeviceUpdateData
    ) {
        // Skipped when both lists are empty. If only one list has objects, the other is still
        // passed to writeSam as an empty list.
        if (deviceUpdateData.usageLoggingFitting.isEmpty().not() || deviceUpdateData.usageLoggingToReset.isEmpty().not()) {
            // Both lists are written inside one transaction, opened and closed by the helpers
            // below.
            try {
                openSamTransaction()
                updateProgressManager.updateStage(device, UpdateStage.WRITE_USAGE_LOGGING)
                device.writeSam(deviceUpdateData.usageLoggingFitting).getOrThrow()
                updateProgressManager.updateStage(device, UpdateStage.WRITE_USAGE_LOGGING_TO_RESET)
                device.writeSam(deviceUpdateData.usageLoggingToReset).getOrThrow()
                closeSamTransaction()
            } catch (e: Throwable) {
                logger.logErrorInTransaction(device)
                device.reboot()
                throw e
            }
        }
    }

    /**
     * Not wrapped in doStep, so it runs on every pass that reaches it, logging its own start and
     * finish around the COMPLETE identification write. The remaining stages are then reported in
     * order.
     */
    private suspend fun finalizeDeviceUpdate() {
        logger.logStepStarted(device, DeviceUpdateState.COMPLETE)
        updateProgressManager.updateStage(device, UpdateStage.SET_UPDATE_STATE_COMPLETE)
        updateStateForIdentification(DeviceUpdateState.COMPLETE)
        updateProgressManager.updateStage(device, UpdateStage.UPDATE_CHECK_FINAL_STATE)
        updateProgressManager.updateStage(device, UpdateStage.WRITE_FINISHED)
        logger.logStepFinished(device, DeviceUpdateState.COMPLETE)
    }

    /***********************************************************************************************
     * END - FINALIZE DEVICE UPDATE
     **********************************************************************************************/

    /***********************************************************************************************
     * START - MEMORY WRITE
     **********************************************************************************************/
    internal suspend fun setBootSelection(data: ByteArray) {
        // Sends the raw bytes with the HP BOOT_SELECTION write command, converted to unsigned
        // bytes; a failed write is rethrown as Error with the original cause.
        val result = device.writeHp(HPWriteCommandId.BOOT_SELECTION, data.toUByteArray())
        result.exceptionOrNull()?.let { exception ->
            throw Error("Failed to read BOOT SELECTION", exception)
        }
    }

    /***********************************************************************************************
     * START - MEMORY WRITE
     **********************************************************************************************/
    private suspend fun writeToMemory(memoryBlobs: List<MemoryBlob>, callback: (Float) -> Unit) {
        // Writes one blob per writeMemory call and reports progress after each. With 4 blobs, the
        // callback gets 0.25, 0.5, 0.75 and 1.0. An empty list writes nothing and never calls
        // back, so no division by zero occurs.
        memoryBlobs.forEachIndexed { index, memoryBlob ->
            device.writeMemory(listOf(memoryBlob)).onFailure { exception ->
                logger.logWritingMemoryFailed(device, exception)
                // A failed blob is logged and rethrown unchanged, so the blobs after it are not
                // written.
                throw exception
            }
            callback((index + 1).toFloat() / memoryBlobs.size)
        }
    }
    /***********************************************************************************************
     * END- MEMORY WRITE
     **********************************************************************************************/

    /***********************************************************************************************
     * START - IDENTIFICATION WRITE
     **********************************************************************************************/

    private suspend fun updateStateForIdentification(
        newState: DeviceUpdateState,
        newBaseId: String? = null
    ) {
        // The first call in a run reads the identification from the device; later calls reuse the
        // same editor, so each change builds on the earlier ones.
        val state = identificationEditor ?: readIdentification()
        state.applyDeviceState(state = newState).onFailure { exception ->
            throw Error("Can't apply device state", exception)
        }
        // Every state change also stamps newVersion, so the identification names the target
        // version from the first recorded step on.
        state.applyVersion(version = newVersion)
            .onFailure { exception ->
                throw Error(
                    "Can't apply version", exception
                )
            }
        // Applied only when a base id is given, which only the INITIALIZE step does.
        newBaseId?.let {
            state.applyBaseProductId(baseProductId = it).onFailure { exception ->
                throw Error("Can't apply base device version", exception)
            }
        }
        // Each call ends with a device write of the edited identification.
        state.writeToDeviceUpdatedState()
    }

    /**
     * Reads the HP IDENTIFICATION record, wraps a read failure in Error, and caches the editor for
     * the rest of the run.
     */
    private suspend fun readIdentification(): IdentificationEditor {
        val result = device.readHp(HPReadCommandId.IDENTIFICATION)
        result.exceptionOrNull()?.let { exception ->
            throw Error(
                "Can't read ${HPReadCommandId.IDENTIFICATION.name}", exception
            )
        }
        val editor = IdentificationEditor(identification = result.getOrThrow())
        identificationEditor = editor
        return editor
    }

    /**
     * Serialises the editor with toUByteArray and writes it with the HP IDENTIFICATION command; a
     * failure is logged and rethrown unchanged.
     */
    private suspend fun IdentificationEditor.writeToDeviceUpdatedState() {
        device.writeHp(HPWriteCommandId.IDENTIFICATION, toUByteArray())
            .onFailure { exception ->
                logger.logSetIdentificationFailed(device, exception)
                throw exception
            }
    }

    /***********************************************************************************************
     * END - IDENTIFICATION WRITE
     **********************************************************************************************/

    private suspend fun rebootInConnectivityLevel(initialBootLevel: ConnectionBootLevel): Boolean {
        val currentUpdateState = device.descriptor.updateState
        // No reboot happens when the session is already in connectivity level or the descriptor
        // reports CLEANUP. Returning false tells startUpdate that no reboot happened here.
        if (initialBootLevel is ConnectivityLevel || currentUpdateState == DeviceUpdateState.CLEANUP) return false
        // Reboots through connectionManager with the same authentication and flash-type flags as
        // the first connect; a failure is wrapped in Error.
        connectionManager.reboot(
            device = device,
            bootLevel = ConnectivityLevel,
            requiresAuthentication = true,
            isFlashTypeFitting = true
        ).onFailure { exception ->
            throw Error(
                "Can't connect to device", exception
            )
        }
        return true
    }

    private suspend fun rebootInFullyBootedLevel(
        bootLevel: FullyBootedLevel,
    ) {
        // The requested integrity and confidentiality travel in bootLevel; failures are rethrown
        // unchanged.
        connectionManager.reboot(
            device = device,
            bootLevel = bootLevel,
            requiresAuthentication = true,
            isFlashTypeFitting = true
        ).onFailure { exception ->
            throw exception
        }
    }

    /**
     * Sends three objects in one write, in this order: take the server lock, open a config
     * transaction, then start a persistent write with access ids 0.
     */
    private suspend fun openSamTransaction() {
        device.writeSam(
            listOf(
                ServerLockActionDeviceObject(
                    ServerLockAction(
                        lockAction = LockActionType.LOCK,
                        failIfNotGranted = true
                    )
                ),
                ConfigTransactionActionDeviceObject(
                    ConfigTransactionActionBox(
                        configTransactionAction = ConfigTransactionAction.OPEN
                    )
                ),
                AtomicAccessActionDeviceObject(
                    AtomicAccessAction(
                        aaAction = AaActionType.START_P_WRITE,
                        persistentAccessId = 0,
                        volatileAccessId = 0
                    )
                )
            )
        ).onFailure {
            throw Error("Can't write SAM object", it)
        }
    }

    /**
     * Undoes openSamTransaction in reverse order: end the atomic access, commit the config
     * transaction, then release the server lock.
     */
    private suspend fun closeSamTransaction() {
        device.writeSam(
            listOf(
                AtomicAccessActionDeviceObject(
                    AtomicAccessAction(
                        aaAction = AaActionType.END,
                        persistentAccessId = 0,
                        volatileAccessId = 0
                    )
                ),
                ConfigTransactionActionDeviceObject(
                    ConfigTransactionActionBox(
                        configTransactionAction = ConfigTransactionAction.COMMIT
                    )
                ),
                ServerLockActionDeviceObject(
                    ServerLockAction(
                        lockAction = LockActionType.UNLOCK,
                        failIfNotGranted = true
                    )
                )
            )
        ).onFailure {
            throw Error("Can't write SAM object", it)
        }
    }

    /**
     * Compares using DeviceUpdateState's ordering. A step that ranks below the state the
     * descriptor reports is logged as skipped. A step equal to or above it runs, so the step in
     * which the device was interrupted runs again. For example, if the recorded WRITE_MAIN_APP
     * ranks above WRITE_CONNECTIVITY_APP, the connectivity write is skipped and the main app write
     * repeats.
     */
    private suspend fun doStep(
        requiredState: DeviceUpdateState,
        action: suspend (requiredState: DeviceUpdateState) -> Unit,
    ) {
        if (device.descriptor.updateState > requiredState) {
            logger.logStepSkipped(device, requiredState)
        } else {
            logger.logStepStarted(device, requiredState)
            // The action receives requiredState back; the callers in this class ignore it.
            action(requiredState)
            logger.logStepFinished(device, requiredState)
        }
    }
}
