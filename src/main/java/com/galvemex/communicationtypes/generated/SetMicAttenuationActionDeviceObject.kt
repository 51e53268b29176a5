/*
 * Pairs a MicAttenuationAction with the fixed id SET_MIC_ATTENUATION_ACTION. Because id is a body
 * property, copy cannot change it.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetMicAttenuationActionDeviceObject(
    override val content: MicAttenuationAction,
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.SET_MIC_ATTENUATION_ACTION
}
