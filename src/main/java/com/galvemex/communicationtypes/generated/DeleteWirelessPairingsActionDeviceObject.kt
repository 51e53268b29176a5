/*
 * Serializable device object that wraps wireless pairing deletion flags as its only content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class DeleteWirelessPairingsActionDeviceObject(
    override val content: WirelessProtocolPairingDeletionFlagsBox,
) : SingularDeviceObject {
    /**
     * The id is fixed for this class, so callers supply only the content.
     */
    override val id: DeviceObjectId = DeviceObjectId.DELETE_WIRELESS_PAIRINGS_ACTION
}
