package com.galvemex.nativemonitoring.services.monitoring.wearingtime

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * If no consent is given, read falls back to FittingProvided, which puts the responsibility on the
 * fitting partner.
 */
public interface WearingTimeFeature : SideDependentFeature {

    /**
     * Read wearing time from a hearing aid.
     *
     * @param serialNumber The serial number of a device, which needs to be connected.
     * @param consent The [WearingTimeConsentSource].
     *
     * @return The [WearingTime] if read was successful, otherwise a failed result is returned.
     */
    public suspend fun read(
        serialNumber: String,
        consent: WearingTimeConsentSource = WearingTimeConsentSource.FittingProvided,
    ): Result<WearingTime>
}
