/*
 * Wraps a SetRelativeStrengthAction as a serializable singular device object whose id is fixed to
 * the noise canceller strength delta action.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/*
 * Set noise canceller strength delta action
 */
@Serializable
public data class SetNoiseCancellerStrengthDeltaActionDeviceObject(
    public override val content: SetRelativeStrengthAction,
) : SingularDeviceObject {
  /**
   * Every instance carries this same id, since it is not a constructor parameter.
   */
  public override val id: DeviceObjectId = DeviceObjectId.SET_NOISE_CANCELLER_STRENGTH_DELTA_ACTION
}
