/*
 * Wraps a ClassifierProportionState as a serializable singular device object with a fixed id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

@kotlinx.serialization.Serializable
data class ConversationalClassifierRemappedAverageProportionStateDeviceObject(override val content: ClassifierProportionState): SingularDeviceObject {
    /**
     * Declared in the body, not the constructor, so every instance carries this same id.
     */
    override val id: DeviceObjectId = DeviceObjectId.CONVERSATIONAL_CLASSIFIER_REMAPPED_AVERAGE_PROPORTION_STATE
}
