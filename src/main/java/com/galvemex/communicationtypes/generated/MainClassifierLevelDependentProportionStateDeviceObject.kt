/*
 * Serializable singular device object that carries one ClassifierProportionState as its content,
 * with an id fixed to the level-dependent proportion state entry.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class MainClassifierLevelDependentProportionStateDeviceObject(
    override val content: ClassifierProportionState
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.MAIN_CLASSIFIER_LEVEL_DEPENDENT_PROPORTION_STATE
}
