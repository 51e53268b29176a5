/*
 * Tracks and changes microphone attenuation on a set of side-tagged devices. It keeps the last
 * known on/off value per device in the observable micAttenuation map. A combined set writes both
 * sides of every connected device in one composite multi-write. A per-side set writes one device
 * with a single write operation. A read fetches the MIC_ATTENUATION object, turns it into a
 * Boolean in parseObjectResponse, and stores it through setResult. Every path checks featureStates
 * before doing any I/O. Every update of micAttenuation copies the map, changes the copy and
 * assigns it back while holding a lock on the Observable, because write callbacks and read results
 * can arrive from different threads.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.BinaryControl
import com.galvemex.communicationtypes.generated.Destination
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.MicAttenuationAction
import com.galvemex.communicationtypes.generated.MicAttenuationActionV2
import com.galvemex.communicationtypes.generated.MicAttenuationState
import com.galvemex.communicationtypes.generated.SetMicAttenuationActionDeviceObject
import com.galvemex.communicationtypes.generated.SetMicAttenuationActionV2DeviceObject
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.MicAttenuationFeature
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPrivate
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.threading.ActionSide
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeMultiWriteOperation
import com.galvemex.logandevicesupport.utilities.threading.opeartions.ReadOperation
import com.galvemex.logandevicesupport.utilities.threading.opeartions.WriteOperation
import kotlin.random.Random

/**
 * Feature implementation that handles both sides' devices and both the V2 and legacy attenuation
 * action objects.
 */
class MicAttenuationFeatureImpl(
    devices: Set<LDSDevice>,
) : SideDependentFeatureImpl<LDSResult<Boolean>>(devices),
    MicAttenuationFeature,
    SamWriteable<LDSResult<Boolean>> {
    /**
     * Last known attenuation per device. It starts empty, so a device's value is null until one of
     * its reads or writes succeeds, and a disconnected device keeps its old entry.
     */
    override val micAttenuation: Observable<Map<LDSDevice, Boolean?>> = Observable(mapOf())
    /**
     * Starts empty. A device with no entry is treated as usable by the per-device set and read.
     * With the whole map empty, the combined set fails as not available.
     */
    override val featureStates: Observable<Map<LDSDevice, FeatureState>> = Observable(mapOf())

    /**
     * Reads use only MIC_ATTENUATION. Both action objects are listed as separate write groups, and
     * createWriteObjects picks exactly one of them per device.
     */
    override val samObjectIds: Map<SamObjectType, Set<Set<DeviceObjectId>>> =
        mutableMapOf(
            SamObjectType.READ
                to setOf(
                    setOf(DeviceObjectId.MIC_ATTENUATION),
                ),
            SamObjectType.WRITE
                to setOf(
                    setOf(DeviceObjectId.SET_MIC_ATTENUATION_ACTION_V2),
                    setOf(DeviceObjectId.SET_MIC_ATTENUATION_ACTION),
                ),
        )

    /**
     * Uses first, so the call throws NoSuchElementException when the set holds no LEFT device.
     */
    override fun setLeft(left: Boolean, completion: (LDSResult<Unit>) -> Unit) {
        set(this.devices.first { it.side == Side.LEFT }, left, completion)
    }

    /**
     * Uses first, so the call throws NoSuchElementException when the set holds no RIGHT device.
     */
    override fun setRight(right: Boolean, completion: (LDSResult<Unit>) -> Unit) {
        set(this.devices.first { it.side == Side.RIGHT }, right, completion)
    }

    /**
     * Unlike the per-device set, this path never skips a write when the cached values already
     * match, so syncToEnabled always reaches the devices.
     */
    override fun set(left: Boolean, right: Boolean, completion: (LDSResult<Unit>) -> Unit) {
        // One NOT_SUPPORTED device fails the whole call, even if the other side supports the
        // feature.
        featureStates.value.values.firstOrNull { it === FeatureState.NOT_SUPPORTED }?.let {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        }

        // Fails only when no device has the feature available
        if (featureStates.value.values.none { it !== FeatureState.NOT_AVAILABLE }) {
            // With an empty featureStates map, none is true, so the call ends here before any
            // state is known.
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // Only connected devices are written to
        val connectedDevices = deviceConnectionState.filterValues { it === DeviceConnectionState.CONNECTED }
        // Builds one request list per connected device. Any device whose side is not LEFT gets the
        // right value; for example, set(true, false) writes DEACTIVATE to a right device.
        val requestsToWrite =
            connectedDevices.keys.associateWith { device ->
                if (device.side == Side.LEFT) {
                    createWriteObjects(device, left)
                } else {
                    createWriteObjects(device, right)
                }
            }

        // The callback gets a combined result for all devices, and it calls completion exactly
        // once, whatever branch is taken.
        val compositeWriteOperation =
            CompositeMultiWriteOperation(requestsToWrite) { writeResult, operationResult ->
                deviceIoInstance.privacyLogger.debug(
                    TAG,
                    ("\n                    Write operation writeResult: $writeResult " +
                        "\n                    requestsToWrite: $requestsToWrite\n                ").trimIndent().toPublic(),
                    this.devices.toString().toPrivate(),
                )

                when (operationResult) {
                    is OperationResult.SUCCESS -> {
                        deviceIoInstance.privacyLogger.debug(
                            TAG,
                            "MicAttenuationFeature - Write result - Success - (Left: $left, Right: $right)".toPublic(),
                        )
                        // Only the connected devices that were written are updated, so a
                        // disconnected side keeps its last known value.
                        synchronized(micAttenuation) {
                            // The map is copied and then reassigned, so the Observable sees a new
                            // value instead of an in-place change.
                            val newState = micAttenuation.value.toMutableMap()
                            connectedDevices.keys.forEach { device ->
                                if (device.side == Side.LEFT) {
                                    newState[device] = left
                                } else {
                                    newState[device] = right
                                }
                            }
                            micAttenuation.value = newState
                        }
                        completion(LDSResult.Success(Unit))
                    }
                    is OperationResult.FAILURE -> {
                        deviceIoInstance.privacyLogger.debug(
                            TAG,
                            "Volume_Feature - Write result - Failure - ${operationResult.errors}".toPublic(),
                        )
                        // Only the first device's error reaches the caller; errors from the other
                        // device show up only in the log above.
                        val firstError = (operationResult.errors).values.first()
                        completion(LDSResult.Failure(firstError))
                    }
                    // A multi write reports no mismatch; the branch keeps the when exhaustive.
                    OperationResult.MISMATCH -> completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }

        deviceIoInstance.privacyLogger.debug(
            TAG,
            "POSTING WRITE OPERATION TO DISPATCH QUEUE".toPublic(),
        )
        // Nothing is written until the queue runs the operation; completion is called from the
        // callback above, not from this method.
        taggedDispatchQueue.postCompositeWriteAfterPreempting(compositeWriteOperation)
    }

    /**
     * Writes one device only. It is the path behind setLeft and setRight.
     */
    private fun set(
        device: LDSDevice,
        enable: Boolean,
        completion: (LDSResult<Unit>) -> Unit,
    ) {
        // A device with no state entry gives null here and falls through to the write.
        when (featureStates.value[device]) {
            FeatureState.NOT_SUPPORTED -> {
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
                return
            }

            FeatureState.NOT_AVAILABLE -> {
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
                return
            }

            else -> {}
        }

        // Skips I/O when the cache already matches. An unknown (null) value never equals a
        // Boolean, so a device that has not been read yet is always written; for example, a cached
        // true with enable true succeeds at once.
        if (this.micAttenuation.value[device] == enable) {
            completion(LDSResult.Success(Unit))
            return
        }

        val requestsToWrite = createWriteObjects(device, enable)

        // Only a successful write updates the cache. A failure passes the device error on
        // unchanged.
        val writeOperation = WriteOperation(device, requestsToWrite) { writeResult ->
            deviceIoInstance.privacyLogger.debug(
                TAG,
                ("\n                    Write operation writeResult: $writeResult " +
                    "\n                    requestsToWrite: $requestsToWrite\n                ").trimIndent().toPublic(),
                this.devices.toString().toPrivate(),
            )
            when (writeResult) {
                is LDSResult.Failure -> {
                    deviceIoInstance.privacyLogger.error(
                        TAG,
                        "Read operation failed: ${writeResult.error}".toPublic(),
                        this.devices.toString().toPrivate(),
                    )
                    completion(LDSResult.Failure(writeResult.error))
                }

                is LDSResult.Success -> {
                    // Locks the same Observable as the combined set and setResult, so concurrent
                    // updates for the other side are not lost.
                    synchronized(micAttenuation) {
                        val newState = micAttenuation.value.toMutableMap()
                        newState[device] = enable
                        micAttenuation.value = newState
                    }
                    completion(LDSResult.Success(Unit))
                }
            }
        }

        // Posted without a side tag, unlike read, which tags the operation with the device's side.
        taggedDispatchQueue.postWrite(
            operation = writeOperation)
    }

    /**
     * Builds the action object for one device: true maps to ACTIVATE and false to DEACTIVATE.
     */
    private fun createWriteObjects(
        device: LDSDevice,
        enable: Boolean,
    ): List<SamWriteObjectRequest> {
        val binaryControl = if (enable) BinaryControl.ACTIVATE else BinaryControl.DEACTIVATE

        // The V2 object is used whenever the device supports it. It carries only the flag and the
        // control, with no id or side.
        val deviceObject: LDSSingularDeviceObject =
            if (deviceIoInstance.isDeviceObjectSupported(device, DeviceObjectId.SET_MIC_ATTENUATION_ACTION_V2)) {
                LDSSingularDeviceObject(
                    SetMicAttenuationActionV2DeviceObject(
                        MicAttenuationActionV2(true, binaryControl),
                    ),
                )
            } else {
                // The legacy action carries a random id and an explicit destination side
                val activationId: Int = Random.nextInt(1, UShort.MAX_VALUE.toInt())
                // The upper bound of nextInt is exclusive, so the id lies in 1..65534. The
                // destination is LEFT for left devices and RIGHT for every other side.
                val domain: Destination =
                    if (device.side == Side.LEFT) {
                        Destination.LEFT
                    } else {
                        Destination.RIGHT
                    }

                LDSSingularDeviceObject(
                    SetMicAttenuationActionDeviceObject(
                        MicAttenuationAction(
                            activationId,
                            true,
                            domain,
                            binaryControl,
                        ),
                    ),
                )
            }

        // The single object is wrapped in a list and passed through createWriteObjectRequest,
        // which delegates to filterAndCreateWriteSamRequests for this device.
        return createWriteObjectRequest(device, listOf(deviceObject))
    }

    /**
     * Always enables both sides through the combined set, so it has the same gating and writes to
     * connected devices only.
     */
    override fun syncToEnabled(
        completion: (LDSResult<Unit>) -> Unit,
    ) {
        set(
            left = true,
            right = true,
            completion = completion,
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun read(device: LDSDevice, completion: (LDSResult<Unit>) -> Unit) {
        // Uses the same feature-state gate as the per-device set; a device with no entry is read.
        when (featureStates.value[device]) {
            FeatureState.NOT_SUPPORTED -> {
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
                return
            }

            FeatureState.NOT_AVAILABLE -> {
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
                return
            }

            else -> {}
        }

        // The requests come from filterAndCreateReadSamRequests for this device.
        val requestsToRead: List<SamReadObjectRequest> = createReadObjectRequest(device)

        val readOperation =
            ReadOperation(
                device = device,
                samFeature = this,
                requests = requestsToRead,
                onComplete = { parsedResult ->
                    when (parsedResult) {
                        is LDSResult.Failure -> {
                            completion(LDSResult.Failure(parsedResult.error))
                        }

                        is LDSResult.Success -> {
                            // setResult caches the parsed Boolean; completion only reports success
                            // and does not carry the value.
                            setResult(
                                device = device,
                                result = parsedResult,
                            )
                            completion(LDSResult.Success(Unit))
                        }
                    }
                })

        // The queue tag follows the device side, and any side that is not LEFT is tagged RIGHT.
        taggedDispatchQueue.postReadAfterPreempting(
            tag = if (device.side == Side.LEFT) ActionSide.LEFT else ActionSide.RIGHT,
            operation = readOperation)
    }

    override fun createWriteObjectRequest(
        device: LDSDevice,
        objectArray: List<LDSDeviceObject>,
    ): List<SamWriteObjectRequest> {
        return this.filterAndCreateWriteSamRequests(device, objectArray)
    }

    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return this.filterAndCreateReadSamRequests(device)
    }

    /**
     * Turns a raw read result into the attenuation flag. A transport failure is returned first. If
     * no response has MIC_ATTENUATION's id, the result is SamObjectNotFoundInReadResult.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<Boolean> {
        response.failureReason?.let {
            return LDSResult.Failure(it)
        }

        val micAttenuationResponse =
            response.responses.firstOrNull {
                // The raw objectId is compared with the enum's value, not with the enum itself.
                it.objectId == DeviceObjectId.MIC_ATTENUATION.value
            } ?: return LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))

        // The payload is converted to an array and deserialized. Only isAttenuated is kept from
        // the decoded state.
        val micAttenuationState =
            MicAttenuationState.deserializeFrom(
                micAttenuationResponse.payload.toTypedArray(),
            )

        return LDSResult.Success(micAttenuationState.isAttenuated)
    }

    /**
     * Always passes the result to the base class, while a Failure leaves micAttenuation unchanged.
     */
    override fun setResult(device: LDSDevice, result: LDSResult<Boolean>) {
        super.setResult(device, result)
        // Both sides' reads end on their own threads: the copy and write are one step, so neither
        // side's value is lost. A new map is assigned rather than mutating the current one, so the
        // Observable sees a changed value.
        if (result is LDSResult.Success) synchronized(micAttenuation) {
            micAttenuation.value =
                micAttenuation.value.toMutableMap().also { map ->
                    map[device] = result.result
                }
        }
    }
}
