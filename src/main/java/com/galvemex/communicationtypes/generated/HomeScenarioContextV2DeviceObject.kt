/*
 * Carries the same HomeScenarioContext content type as HomeScenarioContextDeviceObject but is
 * tagged with the HOME_SCENARIO_CONTEXT_V2 id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class HomeScenarioContextV2DeviceObject(
  override val content: HomeScenarioContext
): SingularDeviceObject {
  override val id: DeviceObjectId = DeviceObjectId.HOME_SCENARIO_CONTEXT_V2
}
