/*
 * Wraps an OptionalScenarioContexts payload as a serializable SingularDeviceObject with a fixed
 * identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class AddedOptionalScenarioContextsDeviceObject(
  override val content: OptionalScenarioContexts
) : SingularDeviceObject {
  /**
   * Not a constructor parameter, so construction and copy() always give this id.
   */
  override val id: DeviceObjectId = DeviceObjectId.ADDED_OPTIONAL_SCENARIO_CONTEXTS
}
