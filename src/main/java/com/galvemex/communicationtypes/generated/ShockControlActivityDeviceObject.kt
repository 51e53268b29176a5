/*
 * Wraps a FeatureActivity payload as a serializable singular device object with a fixed id.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.Serializable
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

/** Shock control activity */
@Serializable
public data class ShockControlActivityDeviceObject(
    override val content: FeatureActivity,
) : SingularDeviceObject {
    /**
     * Fixed in the class body, so every instance has this id whatever its content.
     */
    override val id: DeviceObjectId = DeviceObjectId.SHOCK_CONTROL_ACTIVITY
}
