/*
 * Wraps a RogerLicenses payload as a singular device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class RogerLicensesDeviceObject(
    override val content: RogerLicenses,
) : SingularDeviceObject {
    /**
     * Set in the body, so callers cannot pass a different id.
     */
    override val id: DeviceObjectId = DeviceObjectId.ROGER_LICENSES
}
