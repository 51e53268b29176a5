/*
 * Reads the AAS broadband signal level from a device and hands it back to the caller as an
 * LDSResult. A read first checks the device's entry in featureStates and fails at once when the
 * feature is unsupported or unavailable. Otherwise it builds SAM read requests through the shared
 * SamReadable helper and posts a ReadOperation on the tagged dispatch queue. The operation calls
 * back into parseObjectResponse, which turns the raw read result into an AasSignalLevel model, and
 * that parsed result goes straight to the caller's completion.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.BroadbandSignalLevel
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.AasSignalLevelFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.AasSignalLevel
import com.galvemex.logandevicesupport.features.model.toLds
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.threading.opeartions.ReadOperation

/**
 * Internal Implementation of a [com.galvemex.logandevicesupport.features.interfaces.AasSignalLevelFeature]
 *
 */
internal class AasSignalLevelFeatureImpl(devices: Set<LDSDevice>) :
    SideDependentFeatureImpl<LDSResult<AasSignalLevel>>(devices),
    AasSignalLevelFeature,
    SamReadable<LDSResult<AasSignalLevel>> {

    /**
     * Feature state per device; read treats a device with no entry here as supported and
     * available.
     */
    override val featureStates = Observable(mapOf<LDSDevice, FeatureState>())

    /**
     * The READ group and the WRITE group both name the same single object,
     * AAS_BROADBAND_SIGNAL_LEVELS.
     */
    override val samObjectIds =
        mutableMapOf(
            SamObjectType.READ to setOf(setOf(DeviceObjectId.AAS_BROADBAND_SIGNAL_LEVELS)),
            SamObjectType.WRITE to setOf(setOf(DeviceObjectId.AAS_BROADBAND_SIGNAL_LEVELS)))

    /**
     * Create Read Object requests for given device, which returns the AAS Signal Level
     */
    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return this.filterAndCreateReadSamRequests(device = device)
    }

    /**
     * Parse the SamReadObjectResult to AasSignalLevel.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<AasSignalLevel> {
        // A transport-level failure takes precedence over any payload and is passed on unchanged.
        response.failureReason?.let {
            return LDSResult.Failure(it)
        }
        // Matches on the raw id value and uses the first match; a result without that object
        // becomes SamObjectNotFoundInReadResult instead of an exception.
        val objectResponse =
            response.responses.firstOrNull {
                it.objectId == DeviceObjectId.AAS_BROADBAND_SIGNAL_LEVELS.value
            }
                ?: return LDSResult.Failure(
                    LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult)
                )
        // The payload bytes are decoded as a generated BroadbandSignalLevel and then mapped to the
        // library's own AasSignalLevel through toLds.
        val cabsSignalLevel =
            BroadbandSignalLevel.deserializeFrom(objectResponse.payload.toTypedArray()).toLds()
        return LDSResult.Success(cabsSignalLevel)
    }

    /**
     * Read the [BroadbandSignalLevel] for given Device and Posts to the respective environment.
     */
    override fun read(device: LDSDevice, completion: (result: LDSResult<AasSignalLevel>) -> Unit) {
        // A null state, meaning the device has no entry in the map, falls through to the else
        // branch and the read goes ahead.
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

        val requests = this.createReadObjectRequest(device = device)

        val operation =
            ReadOperation(device = device, samFeature = this, requests = requests) { parsedResult ->
                completion(parsedResult)
            }
        taggedDispatchQueue.postRead(operation = operation)
    }

}
