/*
 * Bundles which side to target with the microphone selection for a check-mode write.
 */
package com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode

import com.galvemex.nativemonitoring.device.Side

public data class DigitalListeningCheckModeAction(
    val side: Side,
    val micSelection: DigitalListeningCheckModeMicSelection
)
