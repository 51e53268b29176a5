/*
 * Keeps a separate table of supported end-user adjustments for each device. The table is filled
 * either by read() or by the generic read path, where parseObjectResponse feeds setResult. Both
 * paths copy the current map, put in the device's entry and publish the new map while holding the
 * lock on the observable. activeScenarioContextChanged updates an existing entry under the same
 * lock. getSupportedFeatures answers program queries from one device's table. Reads go to the LEFT
 * or RIGHT queue depending on the device's side.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.EndUserAdjustmentConfig
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.SupportedAdjustmentsFeature
import com.galvemex.logandevicesupport.features.model.SupportedFeatures
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.threading.ActionSide
import com.galvemex.logandevicesupport.utilities.threading.opeartions.ReadOperation

class SupportedAdjustmentsFeatureImpl(
    devices: Set<LDSDevice>
) : SideDependentFeatureImpl<LDSResult<SupportedFeatures>>(devices),
    SupportedAdjustmentsFeature, SamReadable<LDSResult<SupportedFeatures>> {

    /**
     * The map is never changed in place. Each update publishes a new copy, so readers see either
     * the whole old map or the whole new one.
     */
    override val supportedAdjustments: Observable<Map<LDSDevice, SupportedFeatures>> = Observable(emptyMap())
    override val samObjectIds = mapOf(
        SamObjectType.READ to setOf(setOf(DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE))
    )
    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> = filterAndCreateReadSamRequests(device)
    /**
     * A device with no entry gives null, which passes both state checks in read and lets the read
     * go ahead.
     */
    override val featureStates: Observable<Map<LDSDevice, FeatureState>> = Observable(emptyMap())

    fun read(device: LDSDevice, completion: (LDSResult<Unit>) -> Unit) {
        if (featureStates.value[device] == FeatureState.NOT_SUPPORTED) {
            val error = LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)
            completion(LDSResult.Failure(error))
            return
        }
        if (featureStates.value[device] == FeatureState.NOT_AVAILABLE) {
            val error = LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)
            completion(LDSResult.Failure(error))
            return
        }

        // A failed parse is passed straight to completion. A successful one is merged into the map
        // before completion reports success.
        val operation = ReadOperation(
            device = device,
            samFeature = this,
            requests = createReadObjectRequest(device)) { parsedResult ->
            if (parsedResult is LDSResult.Failure) {
                completion(LDSResult.Failure(parsedResult.error))
            } else if (parsedResult is LDSResult.Success) {
                // This uses the same lock as setResult and activeScenarioContextChanged. Without
                // it, concurrent left and right results could each copy the old map, and one entry
                // would be lost.
                synchronized(supportedAdjustments) {
                    val map = supportedAdjustments.value.toMutableMap()
                    map[device] = parsedResult.result
                    supportedAdjustments.value = map
                }
                completion(LDSResult.Success(Unit))
            }
        }

        // Any side other than LEFT, including an unexpected value, is read on the RIGHT queue.
        val actionSide = if (device.side == Side.LEFT) ActionSide.LEFT else ActionSide.RIGHT
        taggedDispatchQueue.postReadAfterPreempting(actionSide, operation)
    }

    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<SupportedFeatures> {
        response.failureReason?.let {
            return LDSResult.Failure(it)
        }

        val endUserAdjustmentsConfigTableResponse = response.responses.firstOrNull {
            it.objectId == DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE.value
        }

        if (endUserAdjustmentsConfigTableResponse == null) {
            val error = LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult)
            return LDSResult.Failure(error)
        }

        // The number of entries comes from the object context; with no context the count is 0.
        val endUserAdjustmentConfig = EndUserAdjustmentConfig.deserializeArrayFrom(
            endUserAdjustmentsConfigTableResponse.payload.toTypedArray(),
            endUserAdjustmentsConfigTableResponse.objectContext?.count ?: 0
        )

        // A new SupportedFeatures is built for each response, so one read never carries over
        // entries from an earlier read.
        val supportedFeatures = SupportedFeatures()
        supportedFeatures.setAdjustmentsAndUpdate(endUserAdjustmentConfig)

        return LDSResult.Success(supportedFeatures)
    }

    override fun setResult(device: LDSDevice, result: LDSResult<SupportedFeatures>) {
        super.setResult(device, result)

        // Results of both sides arrive on their own threads: the copy and write are one step.
        if (result is LDSResult.Success) synchronized(this.supportedAdjustments) {
            val supportedAdjustments = supportedAdjustments.value.toMutableMap()
            supportedAdjustments[device] = result.result
            this.supportedAdjustments.value = supportedAdjustments
        }
    }

    fun activeScenarioContextChanged(device: LDSDevice, context: ActiveScenarioContext) {
        synchronized(this.supportedAdjustments) {
            val supportedAdjustmentsForDevice = supportedAdjustments.value.toMutableMap()
            // A device with no successful read yet is skipped, so context changes that arrive
            // before the first table are dropped.
            val supportedFeatures = supportedAdjustmentsForDevice[device] ?: return
            supportedFeatures.getTableForSupported(context)
            // The same SupportedFeatures instance is stored back, and a new map copy is published
            // so the change goes through the observable.
            supportedAdjustmentsForDevice[device] = supportedFeatures
            this.supportedAdjustments.value = supportedAdjustmentsForDevice
        }
    }

    override fun getSupportedFeatures(program: Program): SupportedFeatures {
        return getSupportedFeatures(program.identifier)
    }

    /**
     * The first device in devices is preferred; if it has no entry, the last device is used. With
     * only one device both are the same. If no table is found, an empty SupportedFeatures is
     * returned instead of null.
     */
    internal fun getSupportedFeatures(programIdentifier: ForeignKey): SupportedFeatures {
        val mainDevice = supportedAdjustments.value.let {
            it[devices.first()]
        } ?: run {
            supportedAdjustments.value.let {
                it[devices.last()]
            }
        }
        return mainDevice?.getEndUserAdjustmentConfig(programIdentifier) ?: SupportedFeatures()
    }
}
