/*
 * Wraps an ActiveScenarioContext as a singular device object with its id fixed to
 * ACTIVE_SCENARIO_CONTEXT.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class ActiveScenarioContextDeviceObject(
    override val content: ActiveScenarioContext,
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.ACTIVE_SCENARIO_CONTEXT
}
