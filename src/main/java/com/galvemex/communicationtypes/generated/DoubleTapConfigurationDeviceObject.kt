package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Every instance carries the same id, so instances differ only by their content.
 */
@Serializable
data class DoubleTapConfigurationDeviceObject(
    override val content: DoubleTapConfiguration
) : SingularDeviceObject {

    // Serialized, but not part of equals, hashCode, toString or copy
    override val id: DeviceObjectId = DeviceObjectId.DOUBLE_TAP_CONFIGURATION
}
