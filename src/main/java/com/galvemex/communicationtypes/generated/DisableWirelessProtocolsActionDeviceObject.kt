/*
 * Declares a serializable SingularDeviceObject whose WirelessProtocolBox content is tagged with
 * the disable-wireless-protocols action id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class DisableWirelessProtocolsActionDeviceObject(override val content: WirelessProtocolBox) :
    SingularDeviceObject {
    /**
     * Every instance carries this same id.
     */
    override val id = DeviceObjectId.DISABLE_WIRELESS_PROTOCOLS_ACTION
}
