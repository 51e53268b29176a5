/*
 * Tracks one steering override mode that is shared by all connected devices, and lets callers
 * change it. On the read side, the read requests are built per device, and parseObjectResponse
 * turns the STEERING_OVERRIDE object into the model enum. setResult then publishes that value on
 * the steeringOverride observable. On the write side, set checks the feature state and skips
 * devices whose value already matches, then queues one composite write of a
 * SetSteeringOverrideAction to every connected device. Reads and successful writes both write the
 * same steeringOverride observable, so it always holds the last confirmed value.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.SetSteeringOverrideAction
import com.galvemex.communicationtypes.generated.SetSteeringOverrideActionDeviceObject
import com.galvemex.communicationtypes.generated.SteeringOverride as CommunicationTypesSteeringOverride
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.SteeringOverrideFeature
import com.galvemex.logandevicesupport.features.model.SteeringOverride
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeWriteOperation
import com.galvemex.logandevicesupport.utilities.toPrivate
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.getConnectedDevices
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.TAG

internal class SteeringOverrideFeatureImpl(devices: Set<LDSDevice>) : SideIndependentFeatureImpl<LDSResult<SteeringOverride>>(devices), SteeringOverrideFeature, SamWriteable<LDSResult<SteeringOverride>> {

    override val steeringOverride: Observable<SteeringOverride> = Observable(SteeringOverride.NONE)
    override val featureStates: Observable<FeatureState> = Observable(FeatureState.NOT_SUPPORTED)
    /**
     * Declares the object ids this feature reads (the current override) and writes (the set
     * action); each is a single group holding one id.
     */
    override val samObjectIds = mutableMapOf(
        SamObjectType.READ to setOf(setOf(DeviceObjectId.STEERING_OVERRIDE)),
        SamObjectType.WRITE to setOf(setOf(DeviceObjectId.SET_STEERING_OVERRIDE_ACTION))
    )
    /**
     * Converts wire values into the model enum; any wire value not listed here, including one
     * added later, is shown as NONE.
     */
    object SteeringOverrideMapper {
        fun CommunicationTypesSteeringOverride.toInternalSteeringOverride(): SteeringOverride {
            return when (this) {
                CommunicationTypesSteeringOverride.NONE -> SteeringOverride.NONE
                CommunicationTypesSteeringOverride.CLARITY_BOOST -> SteeringOverride.CLARITY
                CommunicationTypesSteeringOverride.COMFORT_BOOST -> SteeringOverride.COMFORT
                else -> SteeringOverride.NONE
            }
        }
    }

    /**
     * The checks run in a fixed order: not supported, then not available, then unchanged value.
     * The first check that matches completes the call, and no device I/O happens.
     */
    override fun set(steeringOverride: SteeringOverride, completion: (LDSResult<Unit>) -> Unit) {
        // featureStates starts as NOT_SUPPORTED, so every call fails here until that state has
        // been changed elsewhere.
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            val error = LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)
            completion(LDSResult.Failure(error))
            return
        }

        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            val error = LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)
            completion(LDSResult.Failure(error))
            return
        }

        // A request for the current value succeeds at once without writing. This relies on the
        // observable holding the last read or confirmed write.
        if (this.steeringOverride.value == steeringOverride) {
            completion(LDSResult.Success(Unit))
            return
        }

        // This when is used as a value, so it must cover every SteeringOverride case; it is the
        // reverse of SteeringOverrideMapper.
        val newSetSteeringOverrideType = when (steeringOverride) {
            SteeringOverride.NONE -> CommunicationTypesSteeringOverride.NONE
            SteeringOverride.COMFORT -> CommunicationTypesSteeringOverride.COMFORT_BOOST
            SteeringOverride.CLARITY -> CommunicationTypesSteeringOverride.CLARITY_BOOST
        }
        val newSetSteeringOverrideAction = SetSteeringOverrideAction(
            true,
            newSetSteeringOverrideType
        )
        val newSetSteeringOverrideActionDeviceObject =
            SetSteeringOverrideActionDeviceObject(newSetSteeringOverrideAction)

        // The connected devices are taken once, so the requests, the composite operation and the
        // log lines all refer to the same set of devices.
        val localConnectedDevices = deviceConnectionState.getConnectedDevices()
        // Each device yields a list of requests, so the lists are flattened; requests that compare
        // equal are then kept only once.
        val writeRequests = localConnectedDevices.map { device ->
            createWriteObjectRequest(
                device = device,
                objectArray = listOf(
                    LDSSingularDeviceObject(
                        deviceObject = newSetSteeringOverrideActionDeviceObject
                    )
                )
            )
        }.flatten().distinct()

        // The callback gives one overall OperationResult for all devices; each of its three cases
        // calls completion exactly once.
        val writeOperation = CompositeWriteOperation(
            devices = localConnectedDevices,
            samWriteObjectRequests = writeRequests
        ) { writeResult, operationResult ->
            deviceIoInstance.privacyLogger.debug(
                TAG,
                """
                    Write operation writeResult: $writeResult 
                    writeRequests: $writeRequests
                """.trimIndent().toPublic(),
                localConnectedDevices.toString().toPrivate()
            )
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    // The observable changes only here, after every write succeeded. After a
                    // failure or mismatch it keeps the old value, so a retry with the same value
                    // is not skipped as unchanged.
                    this@SteeringOverrideFeatureImpl.steeringOverride.value = steeringOverride
                    completion(LDSResult.Success(Unit))
                }
                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.error(
                        TAG,
                        "Write operation failed: ${operationResult.errors}".toPublic(),
                        localConnectedDevices.toString().toPrivate()
                    )
                    // Only one of the per-device errors reaches the caller; the full map is
                    // written to the log on the line above.
                    val errorToReport: LDSError = operationResult.errors.values.first()
                    completion(LDSResult.Failure(errorToReport))
                }
                is OperationResult.MISMATCH -> {
                    deviceIoInstance.privacyLogger.error(
                        TAG,
                        "Write operation failed: Mismatch".toPublic(),
                        localConnectedDevices.toString().toPrivate()
                    )
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }

        // completion is not called here. It is called from the operation's callback once the queue
        // has run the write.
        taggedDispatchQueue.postCompositeWriteAfterPreempting(writeOperation)
    }

    override fun createWriteObjectRequest(
        device: LDSDevice,
        objectArray: List<LDSDeviceObject>
    ): List<SamWriteObjectRequest> = filterAndCreateWriteSamRequests(device, objectArray)

    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> = filterAndCreateReadSamRequests(device)

    /**
     * The read response is checked in steps: a transport failure comes first, then a missing
     * STEERING_OVERRIDE object, and only then is the payload decoded.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<SteeringOverride> {
        response.failureReason?.let {
            return LDSResult.Failure(it)
        }

        val steeringOverrideResponse = response.responses.firstOrNull {
            it.objectId == DeviceObjectId.STEERING_OVERRIDE.value
        }

        if (steeringOverrideResponse == null) {
            val error = LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult)
            return LDSResult.Failure(error)
        }

        // Only the first payload byte is used. Byte::toShort sign-extends it, so byte 2 becomes 2
        // and byte 0xFF becomes -1, before the value is looked up in createFromValue.
        val steeringOverrideValue = steeringOverrideResponse.payload.map(Byte::toShort).toTypedArray().first()

        val newSteeringOverride = CommunicationTypesSteeringOverride.createFromValue(steeringOverrideValue)
        val internalSteeringOverride = with(SteeringOverrideMapper) {
            newSteeringOverride.toInternalSteeringOverride()
        }
        return LDSResult.Success(internalSteeringOverride)
    }

    /**
     * The base class records the result first. A failed read leaves the observable unchanged, so
     * the last known override stays visible.
     */
    override fun setResult(device: LDSDevice, result: LDSResult<SteeringOverride>) {
        super.setResult(device, result)
        if (result is LDSResult.Success) {
            steeringOverride.value = result.result
        }
    }
}
