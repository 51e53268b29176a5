/*
 * Wraps a scenario contexts record as a single device object whose id is fixed to
 * TRANSFER_FUNCTION_MEASUREMENT_SCENARIO_CONTEXTS.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class TransferFunctionMeasurementScenarioContextsDeviceObject(
    override val content: TransferFunctionMeasurementScenarioContexts
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_SCENARIO_CONTEXTS
}
