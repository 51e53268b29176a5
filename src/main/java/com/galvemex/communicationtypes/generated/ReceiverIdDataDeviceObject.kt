/*
 * Wraps a ReceiverIdData payload as a singular device object tagged with the RECEIVER_ID_DATA
 * identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class ReceiverIdDataDeviceObject (
    override val content: ReceiverIdData,
): SingularDeviceObject {
    override val id = DeviceObjectId.RECEIVER_ID_DATA

}
