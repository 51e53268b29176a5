/*
 * Carries the available optional scenario contexts as one singular device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Contains the available optional scenario contexts
 */
@Serializable
data class AvailableOptionalScenarioContextsDeviceObject(
    override val content: OptionalScenarioContexts
): SingularDeviceObject {
    /**
     * Fixed id tagging this object, the same whatever its content holds.
     */
    override val id: DeviceObjectId = DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS
}
