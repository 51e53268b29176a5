/*
 * Serializable singular device object that carries a WirelessProtocolBox under a fixed action id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class EnableWirelessProtocolsActionDeviceObject (
    override val content: WirelessProtocolBox,
) : SingularDeviceObject {
    /**
     * Being outside the constructor, this id plays no part in data-class equality or copy.
     */
    override val id: DeviceObjectId = DeviceObjectId.ENABLE_WIRELESS_PROTOCOLS_ACTION
}
