/*
 * Gives the LED pattern action's feature requirements as a single device object ID. The
 * implementation's default SideDependentFeatureImpl receives these requirements.
 */
package com.galvemex.nativemonitoring.services.monitoring.playidentificationledpattern.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object PlayIdentificationLedPatternActionFeatureRequirements : FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.PLAY_IDENTIFICATION_LED_PATTERN_ACTION
    )
}
