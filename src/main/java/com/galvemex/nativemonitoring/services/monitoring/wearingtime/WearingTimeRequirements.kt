/*
 * Lists the device objects that the wearing time feature depends on: the user data logging object
 * and the usage logging baseline.
 */
package com.galvemex.nativemonitoring.services.monitoring.wearingtime

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object WearingTimeRequirements : FeatureRequirements {

    override val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.DATA_LOGGING_USER,
        DeviceObjectId.USAGE_LOGGING_BASELINE,
    )
}
