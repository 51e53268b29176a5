package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * A singular object to adjust a cros balance setting.
 */
@Serializable
public data class SetCrosBalanceActionDeviceObject(
    /**
     * The requested cros balance value.
     */
    override val content: VolumeAction
) : SingularDeviceObject {
    /**
     * Not a constructor parameter, so equality depends only on content, and the id never varies.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_CROS_BALANCE_ACTION
}
