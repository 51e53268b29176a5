/*
 * Serializable SingularDeviceObject whose DoubleTapConfiguration content is always tagged
 * CROS_DOUBLE_TAP_CONFIGURATION.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class CrosDoubleTapConfigurationDeviceObject(
    override val content: DoubleTapConfiguration
) : SingularDeviceObject {
    /**
     * Not a constructor parameter, so data-class copy() and equals() ignore it.
     */
    override val id: DeviceObjectId = DeviceObjectId.CROS_DOUBLE_TAP_CONFIGURATION
}
