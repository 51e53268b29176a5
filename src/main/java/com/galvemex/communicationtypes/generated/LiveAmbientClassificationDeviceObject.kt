/*
 * Wraps a LiveAmbientClassification as a serializable SingularDeviceObject tagged with one fixed
 * id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
data class LiveAmbientClassificationDeviceObject(
    override val content: LiveAmbientClassification
) : SingularDeviceObject {
    /**
     * Declared in the body, so data-class equality ignores it.
     */
    override val id = DeviceObjectId.LIVE_AMBIENT_CLASSIFICATION
}
