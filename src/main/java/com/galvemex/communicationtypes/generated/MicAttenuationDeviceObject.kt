/*
 * Wraps a MicAttenuationState as a singular device object with a fixed object identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Suppress("UNUSED", "DUPLICATE_LABEL_IN_WHEN", "UNUSED_VARIABLE")
@Serializable
/**
 * Singular device object that holds a [MicAttenuationState].
 */
public data class MicAttenuationDeviceObject(

override val content: com.galvemex.communicationtypes.generated.MicAttenuationState

) : SingularDeviceObject {
    /**
     * Every instance reports MIC_ATTENUATION, whatever state it holds.
     */
    override val id: com.galvemex.communicationtypes.generated.DeviceObjectId = com.galvemex.communicationtypes.generated.DeviceObjectId.MIC_ATTENUATION
}
