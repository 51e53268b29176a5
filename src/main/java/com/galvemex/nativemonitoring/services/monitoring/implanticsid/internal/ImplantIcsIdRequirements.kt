package com.galvemex.nativemonitoring.services.monitoring.implanticsid.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

/**
 * Lists the one device object this feature depends on, the same ICS_ID that readImplantIcsId
 * reads.
 */
internal object ImplantIcsIdRequirements : FeatureRequirements {

    /**
     * Keeps a list of [DeviceObjectId] that are required by the monitoring
     * feature when it is enabled in the [MonitoringDevice].
     */
    override val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.ICS_ID,
    )
}
