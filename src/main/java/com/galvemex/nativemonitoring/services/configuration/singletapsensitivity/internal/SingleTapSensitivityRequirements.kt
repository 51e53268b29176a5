/*
 * Declares, as a stateless FeatureRequirements singleton, the one device object id that the single
 * tap sensitivity feature depends on.
 */
package com.galvemex.nativemonitoring.services.configuration.singletapsensitivity.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

/**
 * Object containing the SingleTapSensitivityFeature required object ids.
 */
internal object SingleTapSensitivityRequirements : FeatureRequirements {
    /**
     * A one-entry list holding SINGLE_TAP_SENSITIVITY, built once when the object is initialised.
     */
    override val deviceObjectIds: List<DeviceObjectId> = listOf(DeviceObjectId.SINGLE_TAP_SENSITIVITY)
}
