package com.galvemex.nativemonitoring.services.configuration.hfpavailability

import com.galvemex.nativemonitoring.feature.SideIndependentFeature

/**
 * Feature for reading the HFP availability configuration state.
 * Recognized as the [SideIndependentFeature].
 */
public interface HfpAvailabilityFeature : SideIndependentFeature {

    /**
     * Reads the availability state:
     * - DeviceObjectId.BT_CLASSIC_HFP_ALLOWED
     */
    public suspend fun read(): Result<HfpAvailabilityState>
}
