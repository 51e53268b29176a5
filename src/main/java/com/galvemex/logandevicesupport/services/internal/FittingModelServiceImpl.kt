/*
 * Validates fitting data and writes it to the connected devices on each side. The base class
 * delivers connection changes through onConnected and onDisconnected, and these keep
 * canApplyFitting up to date. applyFitting checks that gate first. It then checks that every
 * device has data for its side, and reads the active program and the program list from the shared
 * program state manager. Next it converts each side's fitting info into device objects and posts
 * one composite transactional write that covers every device. Each early exit calls completion
 * once and returns, and the write's outcome reaches completion through the composite operation's
 * callback.
 */
package com.galvemex.logandevicesupport.services.internal

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.FittingInfoErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.FeatureProvider
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateProvider
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.samobjectutils.toLds
import com.galvemex.logandevicesupport.services.FittingInfos
import com.galvemex.logandevicesupport.services.FittingModelService
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter.FittingInfoConverter
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter.FittingInfoException
import com.galvemex.logandevicesupport.simplesam.createTransactionalWriteSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateManager
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateProvider
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.TaggedDispatchQueue
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeMultiWriteOperation

/**
 * No features are added here, so connection events only run the base class loops (empty for this
 * service) and then recompute canApplyFitting.
 */
internal class FittingModelServiceImpl(deviceConnectionStateProvider: DeviceConnectionStateProvider) :
        LDSServiceImpl(deviceConnectionStateProvider), FittingModelService {

    /**
     * Starts false and stays false until a connection callback recomputes it, so applyFitting
     * fails with NotAllSidesConnected before the first onConnected.
     */
    override val canApplyFitting = Observable(false)

    /**
     * Fitting writes are posted through this tagged wrapper around the feature provider's shared
     * sequential queue.
     */
    private val taggedDispatchQueue = TaggedDispatchQueue(FeatureProvider.sequentialDispatchQueue)
    /**
     * Uses devices inherited from LDSServiceImpl, which the superclass constructor assigns before
     * this initializer runs.
     */
    private val programStateManager: ProgramStateManager = ProgramStateProvider.getProgramStateManager(devices)

    override fun applyFitting(
        fittingInfos: FittingInfos, completion: (LDSResult<Unit>) -> Unit
    ) {
        deviceIoInstance.privacyLogger.debug(TAG, "FittingModelService.applyFitting".toPublic())
        // The connection gate is checked before anything else, so no payload is built while any
        // device is disconnected.
        if (!canApplyFitting.value) {
            val errorMessage = "Can not apply fitting, not all devices are connected."
            deviceIoInstance.privacyLogger.warning(TAG, errorMessage.toPublic())
            completion(LDSResult.Failure(LDSError.FittingInfoError(FittingInfoErrorReason.NotAllSidesConnected)))
            return
        }
        val devices = deviceConnectionStateProvider.devices
        // Every device needs data for its own side. For example, with a left and a right device
        // but only fittingInfos.right set, the left device fails with NoDataProvided. Data given
        // for a side that has no device passes this check.
        for (device in devices) {
            if ((device.side == Side.LEFT && fittingInfos.left == null) ||
                (device.side == Side.RIGHT && fittingInfos.right == null)) {
                val errorMessage = "Fitting data missing for at least one side."
                deviceIoInstance.privacyLogger.logMessage(MessageSeverity.WARNING, TAG, errorMessage.toPublic())
                completion(LDSResult.Failure(LDSError.FittingInfoError(FittingInfoErrorReason.NoDataProvided)))
                return
            }
        }
        // The active program is read once here, so both sides' payloads are built against the same
        // snapshot.
        val activeProgramInstance = programStateManager.activeProgramInstance.value
        if (activeProgramInstance == null) {
            completion(LDSResult.Failure(LDSError.FittingInfoError(FittingInfoErrorReason.ProgramListError)))
            return
        }
        deviceIoInstance.privacyLogger.debug(TAG,
            ("ActiveProgram =" + programStateManager.activeProgramInstance).toPublic())

        val availableProgramList = programStateManager.availableProgramInstances.value
        // An empty program list reports the same ProgramListError reason as a missing active
        // program.
        if (availableProgramList.isEmpty()) {
            val errorMessage = "Error getting program list."
            deviceIoInstance.privacyLogger.logMessage(MessageSeverity.WARNING, TAG, errorMessage.toPublic())
            completion(LDSResult.Failure(LDSError.FittingInfoError(FittingInfoErrorReason.ProgramListError)))
            return
        }

        var objectsToWriteLeft: List<DeviceObject>? = null
        // The left side is converted before the right. The return inside onFailure leaves
        // applyFitting itself, so a left failure means the right side is never converted and
        // nothing is written. A FittingInfoException keeps its own LDSError, and any other
        // throwable becomes a GeneralError that carries its message.
        fittingInfos.left?.let { fittingInfo ->
            val sinfonyObj = FittingInfoConverter.createPayload(
                fittingInfo, availableProgramList, activeProgramInstance, deviceIoInstance.privacyLogger)
            sinfonyObj
                .onSuccess { objectsToWriteLeft = it }
                .onFailure {
                    val errorMessage = "Error creating left payload: ${it.message}"
                    deviceIoInstance.privacyLogger.logMessage(MessageSeverity.WARNING, TAG, errorMessage.toPublic())
                    val error = (it as? FittingInfoException)?.error
                        ?: LDSError.GeneralError(errorMessage)
                    completion(LDSResult.Failure(error))
                    return
                }
        }
        var objectsToWriteRight: List<DeviceObject>? = null
        // Same conversion and early exit as the left side. It runs only when the left side
        // produced no failure.
        fittingInfos.right?.let { fittingInfo ->
            val sinfonyObj = FittingInfoConverter.createPayload(
                fittingInfo, availableProgramList, activeProgramInstance, deviceIoInstance.privacyLogger)
            sinfonyObj
                .onSuccess { objectsToWriteRight = it }
                .onFailure {
                    val errorMessage = "Error creating right payload: ${it.message}"
                    deviceIoInstance.privacyLogger.warning(TAG, errorMessage.toPublic())
                    val error = (it as? FittingInfoException)?.error
                        ?: LDSError.GeneralError(errorMessage)
                    completion(LDSResult.Failure(error))
                    return
                }
        }

        deviceIoInstance.privacyLogger.debug(TAG, "Writing objects to devices".toPublic())
        // Builds one request list per inherited device. LEFT devices take the left objects and
        // every other side takes the right objects. A side with no converted objects gets requests
        // built from an empty list.
        val requests = this.devices.associateWith { device ->
            val objectsToWrite = if (device.side == Side.LEFT) objectsToWriteLeft
                else objectsToWriteRight
            createTransactionalWriteSamRequests(device, objectsToWrite?.map { it.toLds() }?: listOf())
        }
        // The first callback parameter is ignored, and each of the three outcomes maps to one
        // completion call.
        val operation = CompositeMultiWriteOperation(requests) { _, operationResult ->
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    deviceIoInstance.privacyLogger.logMessage(MessageSeverity.DEBUG,
                        TAG, "Fitting_Model_Service - WRITE RESULT: SUCCESS".toPublic())
                    completion(LDSResult.Success(Unit))
                }
                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.logMessage(MessageSeverity.DEBUG,
                        TAG, "Fitting_Model_Service - WRITE RESULT: FAILURE".toPublic())
                    // Only the first entry of the errors map, in its iteration order, reaches the
                    // caller. Errors from the other devices are not reported.
                    val error = operationResult.errors.values.first()
                    completion(LDSResult.Failure(error))
                }
                is OperationResult.MISMATCH -> {
                    deviceIoInstance.privacyLogger.logMessage(MessageSeverity.DEBUG,
                        TAG, "Fitting_Model_Service - WRITE RESULT: MISMATCH".toPublic())
                    // A mismatch is reported as a FeatureError with reason Mismatch, not as a
                    // FittingInfoError.
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }
        taggedDispatchQueue.postComposite(operation)
    }

    /**
     * This service reads no feature values, so the hook required by the base class does nothing.
     */
    override fun updateFeatureValuesOnConnected(device: LDSDevice) {
        // Nothing to do here
    }

    /**
     * The base class notifies its features first, and then the flag is recomputed so that it
     * already includes this device.
     */
    override fun onConnected(device: LDSDevice) {
        super.onConnected(device)
        updateCanApplyFitting()
    }

    /**
     * The flag is recomputed after the base class handling, so one disconnected device turns
     * canApplyFitting false.
     */
    override fun onDisconnected(device: LDSDevice) {
        super.onDisconnected(device)
        updateCanApplyFitting()
    }

    /**
     * all() returns true on an empty set, so with no devices the flag becomes true. With two
     * devices and one of them disconnected, it becomes false.
     */
    private fun updateCanApplyFitting() {
        canApplyFitting.value = deviceConnectionStateProvider.devices.all {
            deviceConnectionStateProvider.getConnectionState(it) == DeviceConnectionState.CONNECTED
        }
    }
}
