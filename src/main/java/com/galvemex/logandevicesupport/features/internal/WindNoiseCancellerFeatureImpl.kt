/*
 * Reads and writes a device's wind noise canceller global-disable flag and publishes the
 * per-device enabled state through wncValue. Both read and set first check featureStates for the
 * device and fail with a feature error when it is NOT_SUPPORTED or NOT_AVAILABLE; a device with no
 * entry passes through. A read posts a ReadOperation, parseObjectResponse decodes the raw disable
 * flag, and setResult stores its inverse. enable and disable write the opposite flag through a
 * WriteOperation and, on success, update wncValue from the written value without reading it back.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.WindNoiseCancellerGlobalDisable
import com.galvemex.communicationtypes.generated.WindNoiseCancellerGlobalDisableDeviceObject
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.WindNoiseCancellerFeature
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPrivate
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.threading.opeartions.ReadOperation
import com.galvemex.logandevicesupport.utilities.threading.opeartions.WriteOperation

internal class WindNoiseCancellerFeatureImpl(devices: Set<LDSDevice>) :
    SideDependentFeatureImpl<LDSResult<Boolean>>(devices),
    WindNoiseCancellerFeature,
    SamWriteable<LDSResult<Boolean>> {

    /**
     * Per-device support state checked before every read and write; it starts empty, so a device
     * without an entry is treated as usable.
     */
    override val featureStates = Observable<Map<LDSDevice, FeatureState>>(mapOf())
    /**
     * Enabled state per device, the inverse of the device's disable flag; it starts empty and
     * gains an entry only after a successful read or write.
     */
    override val wncValue: Observable<Map<LDSDevice, Boolean>> =
        Observable<Map<LDSDevice, Boolean>>(mapOf())

    /**
     * Read and write both target only the single global-disable object.
     */
    override val samObjectIds: Map<SamObjectType, Set<Set<DeviceObjectId>>> = mutableMapOf(
        SamObjectType.READ to setOf(setOf(DeviceObjectId.WIND_NOISE_CANCELLER_GLOBAL_DISABLE)),
        SamObjectType.WRITE to setOf(setOf(DeviceObjectId.WIND_NOISE_CANCELLER_GLOBAL_DISABLE))
    )

    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return this.filterAndCreateReadSamRequests(device)
    }

    override fun createWriteObjectRequest(
        device: LDSDevice,
        objectArray: List<LDSDeviceObject>
    ): List<SamWriteObjectRequest> {
        return this.filterAndCreateWriteSamRequests(device, objectArray)
    }

    /**
     * Returns the raw disable flag, not the enabled state, so true means wind noise cancelling is
     * off; setResult performs the inversion.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<Boolean> {
        response.failureReason?.let {
            return LDSResult.Failure(it)
        }

        // Only the first response whose id matches the global-disable object is used; if none
        // matches, the read fails with SamObjectNotFoundInReadResult instead of producing a value.
        val samResponse =
            response.responses.firstOrNull { it.objectId == DeviceObjectId.WIND_NOISE_CANCELLER_GLOBAL_DISABLE.value }
                ?: return LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))

        val obj = WindNoiseCancellerGlobalDisable.deserializeFrom(samResponse.payload.toTypedArray())
        return LDSResult.Success(obj.isDisabled)
    }

    /**
     * Completion reports only success or failure; the value read lands in wncValue, so callers
     * read it from there after a success.
     */
    fun read(device: LDSDevice, completion: ((LDSResult<Unit>) -> Unit)) {
        // Each rejected path calls completion once and returns, so no request is built for an
        // unsupported or unavailable device.
        if (this.featureStates.value[device] == FeatureState.NOT_SUPPORTED) {
            getDeviceIoInstance().privacyLogger.debug(
                this.TAG + " -WNC Feature State", device.serialNumber.toPrivate(),
                " - ${FeatureState.NOT_SUPPORTED}".toPublic()
            )
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        } else if (this.featureStates.value[device] == FeatureState.NOT_AVAILABLE) {
            getDeviceIoInstance().privacyLogger.logMessage(
                MessageSeverity.DEBUG,
                this.TAG + " -WNC Feature State", device.serialNumber.toPrivate(),
                "Success ${FeatureState.NOT_AVAILABLE})".toPublic()
            )
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        } else {
            val requests = this.createReadObjectRequest(device)
            val readOperation = ReadOperation(device, this, requests) {
                when (it) {
                    is LDSResult.Failure<*> -> {
                        // Only the error is carried forward, since the completion type is
                        // LDSResult<Unit>.
                        completion(LDSResult.Failure(it.error))
                    }
                    is LDSResult.Success<*> -> {
                        // setResult runs before completion, so wncValue already holds the new
                        // entry when the caller is notified.
                        this.setResult(device, it)
                        completion(LDSResult.Success(Unit))
                    }
                }
            }
            // read returns once the operation is posted; completion is called from the operation's
            // callback, not from read itself.
            this.taggedDispatchQueue.postRead(readOperation)
        }
    }

    /**
     * Enabling writes a disable flag of false.
     */
    override fun enable(device: LDSDevice, completion: ((LDSResult<Unit>) -> Unit)) {
        set(device, false, completion)
    }

    /**
     * Disabling writes a disable flag of true.
     */
    override fun disable(device: LDSDevice, completion: ((LDSResult<Unit>) -> Unit)) {
        set(device, true, completion)
    }

    /**
     * Example: a read returning Success(true), meaning disabled, stores false for that device in
     * wncValue.
     */
    override fun setResult(device: LDSDevice, result: LDSResult<Boolean>) {
        super.setResult(device, result)
        when (result) {
            is LDSResult.Success -> {
                wncValue.value = wncValue.value.toMutableMap().apply {
                    put(device, !result.result)
                }
            }
            is LDSResult.Failure -> {

            }
        }
    }

    /**
     * Shared write path for enable and disable; isDisabled is the value sent to the device, the
     * opposite of what wncValue will hold.
     */
    private fun set(
        device: LDSDevice,
        isDisabled: Boolean,
        completion: ((LDSResult<Unit>) -> Unit)
    ) {
        getDeviceIoInstance().privacyLogger.debug(
            this.TAG + " -WNC Feature Write",
            "Received signal to write the value $isDisabled".toPublic()
        )
        // Same gating as read: a device with no featureStates entry falls through to the write.
        if (this.featureStates.value[device] == FeatureState.NOT_SUPPORTED) {
            getDeviceIoInstance().privacyLogger.debug(
                this.TAG + " -WNC Feature Write",
                "Failure - ${FeatureState.NOT_SUPPORTED}".toPublic()
            )
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        } else if (this.featureStates.value[device] == FeatureState.NOT_AVAILABLE) {
            getDeviceIoInstance().privacyLogger.debug(
                this.TAG + " -WNC Feature Write",
                "Failure - ${FeatureState.NOT_AVAILABLE}".toPublic()
            )
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // The flag is wrapped as a device object and then as a singular object so it can go
        // through the shared write-request builder.
        val samObject = WindNoiseCancellerGlobalDisable(isDisabled)
        val samObjectImpl = WindNoiseCancellerGlobalDisableDeviceObject(samObject)
        val requests = createWriteObjectRequest(device, listOf(LDSSingularDeviceObject(samObjectImpl)))
        // Unlike the read path, no parsing of a response happens here; the callback only
        // distinguishes failure from success.
        val writeOperation = WriteOperation(device, requests) { result ->
            if (result is LDSResult.Failure) {
                getDeviceIoInstance().privacyLogger.debug(
                    this.TAG,
                    "WNC - WRITE RESULT FAILURE".toPublic()
                )
                completion(LDSResult.Failure(result.error))
            } else {
                getDeviceIoInstance().privacyLogger.debug(
                    this.TAG,
                    "WNC - WRITE RESULT SUCCESS".toPublic()
                )
                // wncValue holds the enabled state, the inverse of the written disable flag
                wncValue.value = wncValue.value.toMutableMap().apply {
                    // For example, disable() writes true and stores false here; no read-back
                    // follows the write.
                    put(device, !isDisabled)
                }
                completion(LDSResult.Success(Unit))
            }
        }
        // Like read, set returns right after posting; completion is called from the write
        // callback.
        this.taggedDispatchQueue.postWrite(writeOperation)
    }
}
