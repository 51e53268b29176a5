/*
 * Wraps a HomeScenarioContext as a serializable singular device object whose id is always
 * HOME_SCENARIO_CONTEXT.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class HomeScenarioContextDeviceObject(
  override val content: HomeScenarioContext
): SingularDeviceObject {
  override val id: DeviceObjectId = DeviceObjectId.HOME_SCENARIO_CONTEXT
}
