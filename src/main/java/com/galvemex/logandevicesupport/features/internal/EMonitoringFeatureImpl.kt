/*
 * Reads a device's wearing time payload. read first checks the device's entry in featureStates and
 * refuses at once if that entry is unsupported or unavailable. Otherwise it builds read requests
 * for whichever payload objects the device supports and posts a ReadOperation on the inherited
 * dispatch queue. The operation receives this class as its SamReadable, and parseObjectResponse
 * turns a reported failure or an unbuildable payload into LDSResult.Failure. samObjectIds names
 * the alternative objects by which a device counts as supporting the feature.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.EMonitoringFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.eMonitoring.WearingTimePayload
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.simplesam.createReadSamObjectRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.threading.opeartions.ReadOperation

/**
 * Reads the data logging and usage logging objects of each device into a [WearingTimePayload].
 */
internal class EMonitoringFeatureImpl(devices: Set<LDSDevice>) :
    SideDependentFeatureImpl<LDSResult<WearingTimePayload>>(devices),
    EMonitoringFeature, SamReadable<LDSResult<WearingTimePayload>> {

    /**
     * Starts as an empty map. While a device has no entry, read finds null for it, falls into the
     * else branch, and posts the read.
     */
    override val featureStates: Observable<Map<LDSDevice, FeatureState>> = Observable(mapOf())

    /**
     * A device that logs data or usage supports the feature.
     */
    override val samObjectIds: Map<SamObjectType, Set<Set<DeviceObjectId>>> = mapOf(
        SamObjectType.READ to setOf(
            setOf(DeviceObjectId.DATA_LOGGING_ENABLE),
            setOf(DeviceObjectId.USAGE_LOGGING_STATE)
        )
    )

    /**
     * Reads every object of the payload that the device supports, so older devices give a payload
     * with fewer fields instead of none.
     */
    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        // Keeps list order and drops each object the device does not support. For example, a
        // device with only the data logging objects gets requests for those alone. If none are
        // supported, the list is empty.
        val supported = eMonitoringObjectIds.filter { deviceIoInstance.isDeviceObjectSupported(device, it) }
        // The filtered list is passed as the single element of a set.
        return createReadSamObjectRequests(setOf(supported), device, deviceIoInstance.infoProvider)
    }

    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<WearingTimePayload> {
        // A failure reported in the response is returned before any payload is built, so parsed
        // data never masks it.
        response.failureReason?.let { return LDSResult.Failure(it) }
        // A null from createWearingTimePayload is reported as SamObjectNotFoundInReadResult, so
        // every null from that factory looks the same to callers.
        val payload = WearingTimePayload.createWearingTimePayload(response.responses)
            ?: return LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))
        return LDSResult.Success(payload)
    }

    override fun read(device: LDSDevice, completion: (LDSResult<WearingTimePayload>) -> Unit) {
        // A device missing from featureStates yields null, which reaches the else branch. Only the
        // two refusing states end the call here.
        when (featureStates.value[device]) {
            FeatureState.NOT_SUPPORTED -> {
                // The completion runs synchronously before returning, and nothing is posted to the
                // queue.
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
                return
            }
            FeatureState.NOT_AVAILABLE -> {
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
                return
            }
            else -> {}
        }
        // Requests are built at the moment of posting, from the device's current object support.
        // The completion is handed to the operation instead of being called here.
        taggedDispatchQueue.postRead(ReadOperation(device, this, createReadObjectRequest(device), completion))
    }

    /**
     * Holds one list shared by all instances; createReadObjectRequest filters it per device while
     * keeping its order.
     */
    private companion object {
        /**
         * The objects that WearingTimePayload.createWearingTimePayload reads.
         */
        val eMonitoringObjectIds = listOf(
            DeviceObjectId.DATA_LOGGING_ENABLE,
            DeviceObjectId.DATA_LOGGING_USER,
            DeviceObjectId.DATA_LOGGING_DEVICE,
            DeviceObjectId.DATA_LOGGING_SLOT_USAGE_TABLE,
            DeviceObjectId.DATA_LOGGING_ACCLIMATIZATION,
            DeviceObjectId.DATA_LOGGING_GHOST_AUTOMAT_USAGE,
            DeviceObjectId.DATA_LOGGING_SLOT_ADJUSTMENT_TABLE,
            DeviceObjectId.DATA_LOGGING_SLOT_CORRECTION_TABLE,
            DeviceObjectId.USAGE_LOGGING_STATE,
            DeviceObjectId.USAGE_LOGGING_BASELINE,
            DeviceObjectId.USAGE_LOGGING_TOTAL_USAGE_TIME,
            DeviceObjectId.USAGE_LOGGING_USAGE_TIME_TABLE,
            DeviceObjectId.USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE,
            DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2,
            DeviceObjectId.USAGE_LOGGING_ADJUSTMENTS_TABLE,
            DeviceObjectId.USAGE_LOGGING_CORRECTION_TABLE,
            DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT,
            DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V2,
            DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V3,
            DeviceObjectId.USAGE_LOGGING_SPEECH_LOCATOR,
            DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION,
            DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION_V2,
            DeviceObjectId.USAGE_LOGGING_PROGRESSIVE_LEVEL_USAGE,
            DeviceObjectId.USAGE_LOGGING_UNLOCK_USAGE_TABLE,
            DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE,
            DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
            DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
            DeviceObjectId.HD_SITUATION_TABLE,
            DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
            DeviceObjectId.AUTOMATES,
            DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING,
            DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING,
        )
    }
}
