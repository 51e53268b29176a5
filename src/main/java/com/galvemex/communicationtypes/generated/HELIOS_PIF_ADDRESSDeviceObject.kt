/*
 * Wraps a HeliosPifAddress as a serializable singular device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

/**
 * Device object carrying the HELIOS PIF address.
 */
@kotlinx.serialization.Serializable
public data class HELIOS_PIF_ADDRESSDeviceObject (
    override val content: HeliosPifAddress,
) : SingularDeviceObject {
    /**
     * Set in the body, not the constructor, so callers cannot choose another id.
     */
    override val id: DeviceObjectId = DeviceObjectId.HELIOS_PIF_ADDRESS
}
