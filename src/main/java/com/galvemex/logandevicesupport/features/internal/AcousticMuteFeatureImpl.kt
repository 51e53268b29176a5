/*
 * Reads and sets a device's acoustic mute state and keeps the last known value per device in
 * acousticMuteValue. Reads go through the SAM machinery: requests are built for the ACOUSTIC_MUTE
 * object, responses are decoded by parseObjectResponse, and setResult stores each successful read
 * in the cache. Setting a value writes a separate ACOUSTIC_MUTE_ACTION object through a
 * WriteOperation on the tagged dispatch queue. Before writing, it checks the feature state and
 * skips the write when the cache already holds the requested value. A successful write updates the
 * cache with the requested value, so reads and writes share one observable map.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.AcousticMuteFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.threading.opeartions.WriteOperation
import com.galvemex.logandevicesupport.utilities.toPrivate
import com.galvemex.logandevicesupport.utilities.toPublic

internal class AcousticMuteFeatureImpl(devices: Set<LDSDevice>) : SideDependentFeatureImpl<LDSResult<Boolean>>(devices),
        AcousticMuteFeature, SamWriteable<LDSResult<Boolean>> {

    override val featureStates: Observable<Map<LDSDevice, FeatureState>> = Observable(mapOf())
    /**
     * Reading and writing use different objects: the mute state is read from ACOUSTIC_MUTE, while
     * changes are sent as ACOUSTIC_MUTE_ACTION.
     */
    override val samObjectIds: MutableMap<SamObjectType, Set<Set<DeviceObjectId>>> = mutableMapOf(Pair(
            SamObjectType.READ, setOf(setOf(DeviceObjectId.ACOUSTIC_MUTE))), Pair(
            SamObjectType.WRITE, setOf(setOf(DeviceObjectId.ACOUSTIC_MUTE_ACTION))))

    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return this.filterAndCreateReadSamRequests(device = device)
    }

    override fun createWriteObjectRequest(device: LDSDevice, objectArray: List<LDSDeviceObject>): List<SamWriteObjectRequest> {
        return this.filterAndCreateWriteSamRequests(device, objectArray)
    }

    /**
     * Returns the transport failure if there is one; otherwise it decodes the first ACOUSTIC_MUTE
     * entry as a MuteState and returns its isMuted flag. A missing entry gives
     * SamObjectNotFoundInReadResult.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<Boolean> {
        response.failureReason?.let {
            return LDSResult.Failure(it)
        }
        val objectResponse = response.responses.firstOrNull {
            it.objectId == DeviceObjectId.ACOUSTIC_MUTE.value
        } ?: return LDSResult.Failure(
                LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult)
        )
        return LDSResult.Success(
                com.galvemex.communicationtypes.generated.MuteState.deserializeFrom(objectResponse.payload.toTypedArray()).isMuted
        )
    }

    /**
     * Last known mute flag per device, filled by successful reads and writes; a device absent from
     * the map has no known value.
     */
    override val acousticMuteValue: Observable<Map<LDSDevice, Boolean?>> = Observable(mapOf())


    override fun set(device: LDSDevice, isMuted: Boolean, completion: (result: LDSResult<Unit>) -> Unit) {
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

        // Skips the device round trip when the cache already matches. For example, with cache
        // {device: true} and isMuted true, the call completes with success at once. A device with
        // no cached value never matches, so its write goes ahead.
        if (acousticMuteValue.value[device] == isMuted) {
            deviceIoInstance.privacyLogger.debug(TAG, "No Change is required".toPublic())
            completion(LDSResult.Success(Unit))
            return
        }

        // Wraps the requested flag in a MuteAction inside a single device object, then turns that
        // object into write requests for this device.
        val muteAction = com.galvemex.communicationtypes.generated.AcousticMuteActionDeviceObject(com.galvemex.communicationtypes.generated.MuteAction(isMuted))
        val requestsToWrite = this.createWriteObjectRequest(device, listOf(LDSSingularDeviceObject(muteAction)))

        val operation = WriteOperation(device, requestsToWrite) { writeResult ->
            deviceIoInstance.privacyLogger.debug(TAG, """
                    Write operation writeResult: $writeResult 
                    requestsToWrite: $requestsToWrite
                    """.trimIndent().toPublic(), device.toString().toPrivate())
            // Any result that is not a Failure counts as success.
            when (writeResult) {
                is LDSResult.Failure -> {
                    deviceIoInstance.privacyLogger.error(TAG, "Write operation failed: ${writeResult.error}".toPublic(), device.toString().toPrivate())
                    completion(LDSResult.Failure(writeResult.error))
                }

                else -> {
                    // Stores the requested flag rather than a value read back, and replaces the
                    // map with a copy instead of editing it in place.
                    val updatedValue = acousticMuteValue.value.toMutableMap()
                    updatedValue[device] = isMuted
                    acousticMuteValue.value = updatedValue
                    completion(LDSResult.Success(Unit))
                }

            }
        }
        this.taggedDispatchQueue.postWrite(operation)
    }

    /**
     * Lets the base class record the result first, then copies successful reads into
     * acousticMuteValue; a failure leaves the cached value untouched.
     */
    override fun setResult(device: LDSDevice, result: LDSResult<Boolean>) {
        super.setResult(device, result)
        if (result is LDSResult.Success) {
            val updatedValue = acousticMuteValue.value.toMutableMap()
            updatedValue[device] = result.result
            acousticMuteValue.value = updatedValue
        }
    }

}
