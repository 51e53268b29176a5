/*
 * Declares a serializable SingularDeviceObject with Void content, tagged with the
 * disable-wireless-communication action id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class DisableWirelessCommunicationActionDeviceObject(override val content: Void) :
    SingularDeviceObject {
    /**
     * The id is fixed by the class, not passed in.
     */
    override val id = DeviceObjectId.DISABLE_WIRELESS_COMMUNICATION_ACTION
}
