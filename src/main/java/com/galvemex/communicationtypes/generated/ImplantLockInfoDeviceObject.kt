/*
 * Pairs one ImplantLockInfo with the fixed IMPLANT_LOCK_INFO device object identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

/**
 * Device Object for [ImplantLockInfo].
 */
@Serializable
data class ImplantLockInfoDeviceObject(
    override val content: ImplantLockInfo,
) : SingularDeviceObject {
    /**
     * Declared in the body, not the constructor, so every instance carries this id.
     */
    override val id: DeviceObjectId = DeviceObjectId.IMPLANT_LOCK_INFO
}
