package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * GENERATED content types, do not edit
 *
 * Identifies each boot cycle.
 */
@Serializable
data class BootCycleIdDeviceObject(
    override val content: BootCycleId
): SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.BOOT_CYCLE_ID
}
