/*
 * Lists the tap sensitivity object as the only device object needed; no other FeatureRequirements
 * member is overridden.
 */
package com.galvemex.nativemonitoring.services.configuration.tapsensitivity.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object TapSensitivityRequirements : FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> = listOf(DeviceObjectId.TAP_SENSITIVITY)
}
