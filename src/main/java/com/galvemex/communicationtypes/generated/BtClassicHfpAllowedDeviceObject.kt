/*
 * Wraps a BtClassicHfpAllowed value as a singular device object, pairing that content with a fixed
 * device object id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * This BtClassic HFP was allowed or disallowed.
 */
@Serializable
data class BtClassicHfpAllowedDeviceObject(
    override val content: BtClassicHfpAllowed
) : SingularDeviceObject {

    /**
     * Declared in the body, not the constructor, so callers cannot set it, and each instance gets
     * the same id whatever its content.
     */
    override val id: DeviceObjectId = DeviceObjectId.BT_CLASSIC_HFP_ALLOWED

}
