/*
 * Wraps an Nlw2Certificate as device object content, with the id always fixed to
 * TRIGGER_SSMP_NLW2_AUTH_ACTION so callers supply only the certificate.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class TriggerSsmpNlw2AuthActionDeviceObject(
    override val content: Nlw2Certificate
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.TRIGGER_SSMP_NLW2_AUTH_ACTION
}
