/*
 * Carries a BtClassicPairingActivationState as serializable singular device object content, tagged
 * by a constant id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetBtClassicPairingActivationStateActionDeviceObject (
    override val content: BtClassicPairingActivationState
) : SingularDeviceObject {
    /**
     * Same for every instance, so equals, hashCode and copy depend only on content.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_BT_CLASSIC_PAIRING_ACTIVATION_STATE_ACTION
}
