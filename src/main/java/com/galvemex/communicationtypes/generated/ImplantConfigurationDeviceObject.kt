/*
 * Wraps an ImplantConfiguration as a single device object whose id is always
 * IMPLANT_CONFIGURATION, whatever the content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class ImplantConfigurationDeviceObject(
    override val content: ImplantConfiguration
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.IMPLANT_CONFIGURATION
}
