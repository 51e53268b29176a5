/*
 * Wraps a ClassifierProportionState as a serializable singular device object under the plain
 * proportion-state id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class ConversationalClassifierProportionStateDeviceObject(
    override val content: ClassifierProportionState,
) : SingularDeviceObject {
    /**
     * This fixed id alone separates it from the average-proportion object with the same content
     * type.
     */
    override val id: DeviceObjectId = DeviceObjectId.CONVERSATIONAL_CLASSIFIER_PROPORTION_STATE
}
