package com.galvemex.nativemonitoring.services.monitoring.playbeep

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * One call beeps a single instrument. The serial number selects which one; a null value is passed
 * on to the validator.
 */
public interface PlayBeepActionFeature : SideDependentFeature {

    /**
     * Initiates a "Play beep" action on the hearing instrument selected by [serialNumber].
     *
     * @param serialNumber The device serial number used to select the target instrument; may be null.
     *
     * @return A failed [Result] when the instrument cannot be selected or the write fails.
     */
    public suspend fun playBeep(serialNumber: String): Result<Unit>
}
