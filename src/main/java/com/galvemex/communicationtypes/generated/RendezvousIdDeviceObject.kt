/*
 * Wraps an EncryptionKey as serializable singular device object content, tagged with the
 * rendezvous id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class RendezvousIdDeviceObject(override val content: EncryptionKey) : SingularDeviceObject {
    /**
     * Body property, so data-class equals and copy ignore it.
     */
    override val id: DeviceObjectId = DeviceObjectId.RENDEZVOUS_ID
}
