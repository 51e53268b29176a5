/*
 * Auto-on needs only the AUTO_ON_OUT_OF_CHARGER object; no files are required, because fileNames
 * keeps its empty default.
 */
package com.galvemex.nativemonitoring.services.configuration.autoon.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object AutoOnRequirements : FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> = listOf(DeviceObjectId.AUTO_ON_OUT_OF_CHARGER)
}
