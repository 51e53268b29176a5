/*
 * Carries a single AbsoluteStrength value as a serializable device object whose id is always
 * DNN_NOISE_REDUCTION_CONTROL.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class DnnNoiseReductionControlDeviceObject(public override val content: AbsoluteStrength) : SingularDeviceObject {

    public override val id: DeviceObjectId = DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL
}
