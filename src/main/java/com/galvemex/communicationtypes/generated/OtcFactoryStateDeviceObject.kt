/*
 * Wraps a FactoryState as a singular device object whose id is always OTC_FACTORY_STATE, so
 * callers supply only the content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
* OTC-only Interface DeviceObject
*/
@Serializable
data class OtcFactoryStateDeviceObject(
    override val content: FactoryState
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.OTC_FACTORY_STATE
}
