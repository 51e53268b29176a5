/*
 * Serializable device object that pairs a TapSensitivityBox payload with the single-tap
 * sensitivity identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// GENERATED CODE - DO NOT MODIFY BY HAND


@Serializable
public data class SingleTapSensitivityDeviceObject(
  public override val content: TapSensitivityBox,
) : SingularDeviceObject {
  /**
   * Fixed in the class body rather than the constructor, so every instance carries this id.
   */
  public override val id: DeviceObjectId = DeviceObjectId.SINGLE_TAP_SENSITIVITY
}
