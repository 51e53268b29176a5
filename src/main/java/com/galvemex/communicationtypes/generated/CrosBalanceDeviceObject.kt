/*
 * Wraps a VolumeObject as a serializable singular device object always tagged CROS_BALANCE.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

@kotlinx.serialization.Serializable
data class CrosBalanceDeviceObject(override val content: VolumeObject): SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.CROS_BALANCE
}
