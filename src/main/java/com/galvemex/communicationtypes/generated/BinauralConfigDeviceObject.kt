/*
 * Wraps one BinauralConfig as a device object whose id is always the fixed BINAURAL_CONFIG
 * identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class BinauralConfigDeviceObject(
    override val content: BinauralConfig,
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.BINAURAL_CONFIG
}
