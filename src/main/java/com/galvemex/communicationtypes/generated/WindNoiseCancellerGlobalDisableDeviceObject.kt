/*
 * Binds a WindNoiseCancellerGlobalDisable value to its fixed device object id, so the flag can be
 * handled through SingularDeviceObject.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class WindNoiseCancellerGlobalDisableDeviceObject(
    override val content: WindNoiseCancellerGlobalDisable,
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.WIND_NOISE_CANCELLER_GLOBAL_DISABLE
}
