/*
 * Wraps a BinauralConnectionStatus as a singular device object with a fixed id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

/** DeviceObject wrapping a generated StructureType.  */
@Serializable
data class BinauralConnectionStatusDeviceObject(
    override val content: BinauralConnectionStatus
): SingularDeviceObject {
    /**
     * This is declared in the body, not the constructor, so data-class equality and copy ignore
     * it.
     */
    override val id: DeviceObjectId = DeviceObjectId.BINAURAL_CONNECTION_STATUS
}
