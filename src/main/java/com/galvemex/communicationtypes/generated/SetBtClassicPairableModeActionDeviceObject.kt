/*
 * Wraps a BtClassicPairableModeAction as the content of a serializable singular device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetBtClassicPairableModeActionDeviceObject (
    override val content: BtClassicPairableModeAction
) : SingularDeviceObject {
    /**
     * Declared outside the constructor, so data-class equality ignores it.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_BT_CLASSIC_PAIRABLE_MODE_ACTION
}
