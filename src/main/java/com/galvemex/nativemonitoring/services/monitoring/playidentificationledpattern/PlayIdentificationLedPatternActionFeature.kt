package com.galvemex.nativemonitoring.services.monitoring.playidentificationledpattern

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/** Feature for triggering a identification LED pattern remotely. */
interface PlayIdentificationLedPatternActionFeature : SideDependentFeature {

    /** Play identification LED pattern remotely.
     * @param serialNumber The serialNumber of the device for which to play pattern.
     * @return `Result.success` as soon as the SAM request was successful on the device.
     * `Result.failure` if the SAM request failed or if the feature is not available.
     */
    suspend fun play(serialNumber: String): Result<Unit>
}
