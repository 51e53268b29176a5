/*
 * Wraps one FeatureActivity value as a serializable singular device object whose id is fixed to
 * NARROW_BAND_COUPLING_FACTOR_ACTIVITY.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class NarrowBandCouplingFactorActivityDeviceObject(
    public override val content: FeatureActivity,
) : SingularDeviceObject {
    public override val id: DeviceObjectId = DeviceObjectId.NARROW_BAND_COUPLING_FACTOR_ACTIVITY
}
