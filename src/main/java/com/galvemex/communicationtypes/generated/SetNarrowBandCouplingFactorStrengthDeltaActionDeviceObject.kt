/*
 * Wraps a SetRelativeStrengthAction payload as a serializable singular device object carrying a
 * fixed identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Set the relative narrowband coupling Factor strength.
 */
@Serializable
public data class SetNarrowBandCouplingFactorStrengthDeltaActionDeviceObject(
    override val content: SetRelativeStrengthAction
) : SingularDeviceObject {
    /**
     * The id never varies per instance; two objects with equal content compare equal, since body
     * properties stay outside data-class equality.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_NARROW_BAND_COUPLING_FACTOR_STRENGTH_DELTA_ACTION
}
