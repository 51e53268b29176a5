/*
 * Reads the fitting id object from a device and returns it through a completion callback. The read
 * path first checks this device's entry in featureStates and fails right away for NOT_SUPPORTED or
 * NOT_AVAILABLE. Otherwise it builds SAM read requests from samObjectIds and wraps them, with this
 * object as the SAM feature, in a ReadOperation posted to taggedDispatchQueue. parseObjectResponse
 * turns a raw read result into a success or failure, and a successful object gets a
 * device-specific hash before it reaches the caller.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.FittingId
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.DeviceIoState
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.FittingIdFeature
import com.galvemex.logandevicesupport.features.model.FittingIdObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.threading.opeartions.ReadOperation

class FittingIdFeatureImpl(devices: Set<LDSDevice>) : FittingIdFeature,
    SideDependentFeatureImpl<LDSResult<FittingIdObject>>(devices), SamReadable<LDSResult<FittingIdObject>> {

    /**
     * Starts empty, so a device with no entry passes both state checks in read and proceeds to a
     * real read.
     */
    override val featureStates: Observable<Map<LDSDevice, FeatureState>> = Observable(mapOf())
    /**
     * The READ entry holds a single group containing only FITTING_ID, which is what
     * filterAndCreateReadSamRequests works from.
     */
    override val samObjectIds: MutableMap<SamObjectType, Set<Set<DeviceObjectId>>> = mutableMapOf(SamObjectType.READ to setOf(setOf(
        DeviceObjectId.FITTING_ID)))


    /**
     * Every device passed in starts READY in the inherited deviceIoStates map.
     */
    init {
        devices.forEach { device ->
            deviceIoStates[device] = DeviceIoState.READY
        }
    }

    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return this.filterAndCreateReadSamRequests(device)
    }

    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<FittingIdObject> {

        // A transport-level failure reason takes priority and is passed through unchanged, before
        // the responses are even inspected.
        if (response.failureReason != null) {
            return LDSResult.Failure(response.failureReason)
        }

        // Uses the first response whose objectId matches FITTING_ID. If none matches, the result
        // is a SamObjectNotFoundInReadResult device IO error.
        val fittingIdResponse = response.responses.firstOrNull() {
            it.objectId == DeviceObjectId.FITTING_ID.value
        } ?: return LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))

        // The payload is converted to a typed array because the generated deserializer takes that
        // form.
        val fittingId = FittingId.deserializeFrom(fittingIdResponse.payload.toTypedArray())
        val fittingIdObject = FittingIdObject(
            fittingId = fittingId
        )

        return LDSResult.Success(fittingIdObject)
    }

    override fun read(device: LDSDevice, completion: (LDSResult<FittingIdObject>) -> Unit) {
        // NOT_SUPPORTED is checked before NOT_AVAILABLE. In both cases completion runs
        // synchronously on the caller's thread and nothing is queued.
        if (featureStates.value[device] == FeatureState.NOT_SUPPORTED) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        }
        if (featureStates.value[device] == FeatureState.NOT_AVAILABLE) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }
        val requests = createReadObjectRequest(device)
        val readOperation = ReadOperation(
            device = device,
            samFeature = this,
            requests
        ) {

            when (it) {
                is LDSResult.Success -> {
                    val fittingIdObject: FittingIdObject = it.result

                    // The hash is created for this specific device before logging and before
                    // completion, so the caller receives the object with its hash already
                    // computed.
                    fittingIdObject.createHash(device)
                    deviceIoInstance.privacyLogger.debug("FittingIDFeatureImpl", "FittingId Object Hash: ${fittingIdObject.hashValue} -".toPublic())
                    completion.invoke(LDSResult.Success(fittingIdObject))
                }
                else -> {
                    // Failures from the operation are forwarded as they are.
                    completion.invoke(it)
                }
            }
        }

        // The read is queued rather than run inline, so completion arrives later from the queue.
        taggedDispatchQueue.postRead(readOperation)
    }
}
