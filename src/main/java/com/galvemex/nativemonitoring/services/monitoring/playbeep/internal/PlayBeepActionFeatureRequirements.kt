/*
 * Lists the single device object identifier, the play-beep action, that PlayBeepActionFeatureImpl
 * passes to SideDependentFeatureImpl as its feature requirements.
 */
package com.galvemex.nativemonitoring.services.monitoring.playbeep.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object PlayBeepActionFeatureRequirements : FeatureRequirements {

    override val deviceObjectIds: List<DeviceObjectId> = listOf(DeviceObjectId.PLAY_BEEP_ACTION)
}
