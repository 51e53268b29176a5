package com.galvemex.nativemonitoring.services.monitoring.implantbacktelemetryrssitable.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

/**
 * Specifies the device objects needed for a feature to work.
 */
internal object ImplantBackTelemetryRssiTableRequirements: FeatureRequirements {
    /**
     * Only the RSSI table object is required, the same id the feature reads.
     */
    override val deviceObjectIds: List<DeviceObjectId> =
        listOf(DeviceObjectId.IMPLANT_BACK_TELEMETRY_RSSI_TABLE)
}
