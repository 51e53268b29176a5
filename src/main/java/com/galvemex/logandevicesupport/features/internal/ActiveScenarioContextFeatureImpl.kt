/*
 * Reads a device's active scenario context and keeps the latest value per device in the
 * activeScenarioContext observable map. read checks the feature state, builds SAM read requests
 * and posts a ReadOperation tagged with the device's side. The operation decodes the response
 * through parseObjectResponse. On success, the callback stores the context through setResult and
 * tells the caller only that the read succeeded, so callers take the value from
 * activeScenarioContext.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.ActiveScenarioContextFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.threading.ActionSide
import com.galvemex.logandevicesupport.utilities.threading.opeartions.ReadOperation

/**
 * Internal Implementation of a [com.galvemex.logandevicesupport.features.interfaces.ActiveScenarioContextFeature]
 *
 */
internal class ActiveScenarioContextFeatureImpl(
    devices: Set<LDSDevice>) : SideIndependentFeatureImpl<LDSResult<ActiveScenarioContext>>(devices),
    ActiveScenarioContextFeature,
    SamReadable<LDSResult<ActiveScenarioContext>> {

    /**
     * Only a READ group is declared; this feature defines no write objects.
     */
    override val samObjectIds = mutableMapOf(
        SamObjectType.READ to setOf(setOf(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)))


    override val activeScenarioContext = Observable(mapOf<LDSDevice, ActiveScenarioContext>())


    /**
     * Create Read Object requests for given device, which returns the ActiveScenarioContext
     */
    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return this.filterAndCreateReadSamRequests(device = device)
    }

    /**
     * Parse the SamReadObjectResult to ActiveScenarioContext.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<ActiveScenarioContext> {
        // Checks run in this order: a transport failure is returned first, then a missing
        // ACTIVE_SCENARIO_CONTEXT entry becomes SamObjectNotFoundInReadResult, and only then is
        // the payload decoded.
        response.failureReason?.let {
            return LDSResult.Failure(it)
        }
        val objectResponse =
            response.responses.firstOrNull {
                it.objectId == DeviceObjectId.ACTIVE_SCENARIO_CONTEXT.value
            }
                ?: return LDSResult.Failure(
                    LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult)
                )

        val activeScenarioContext =
            ActiveScenarioContext.deserializeFrom(objectResponse.payload.toTypedArray())

        return LDSResult.Success(activeScenarioContext)
    }

    /**
     * Reads the active scenario context
     *
     * @param device representing involved left or right device
     */
    fun read(device: LDSDevice, completion: (result: LDSResult<Unit>) -> Unit) {
        // Unlike the side-dependent features, the state here is a single value, checked without
        // looking up the device.
        when (featureStates.value) {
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

        // On success the completion gets Unit instead of the context, after setResult has stored
        // the context; a failure forwards only its error.
        val operation =
            ReadOperation(device = device, samFeature = this, requests = requests) { parsedResult ->
                if(parsedResult is LDSResult.Success) {
                    setResult(device,parsedResult)
                    completion(LDSResult.Success(Unit))
                } else if (parsedResult is LDSResult.Failure) {
                    completion(LDSResult.Failure(parsedResult.error))
                }
            }
        // Any side other than LEFT is posted under the RIGHT tag.
        val actionSide = if(device.side == Side.LEFT) ActionSide.LEFT else ActionSide.RIGHT
        taggedDispatchQueue.postReadAfterPreempting(tag = actionSide, operation = operation)
    }

    /**
     * The base class records the result first. The map is then copied with this device's entry
     * replaced, but only when the comparison shows a different value.
     */
    override fun setResult(device: LDSDevice, result: LDSResult<ActiveScenarioContext>) {
        super.setResult(device, result)
        if (result is LDSResult.Success) {
            if(activeScenarioContext.value[device] != result.ldsValue) {
                this.activeScenarioContext.value = activeScenarioContext.value.toMutableMap().also {
                    it[device] = result.result
                }
            }
        }
    }

}
