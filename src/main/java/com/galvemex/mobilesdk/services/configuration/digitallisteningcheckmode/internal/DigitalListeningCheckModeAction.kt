package com.galvemex.mobilesdk.services.configuration.digitallisteningcheckmode.internal

import com.galvemex.mobilesdk.common.Side

/**
 * The action to perform when writing to the DLC feature.
 *
 * @property side The side which is to be configured.
 * @property micSelection The microphone selection of the action.
 */
data class DigitalListeningCheckModeAction internal constructor(
    val side: Side,
    val micSelection: DigitalListeningCheckModeMicSelection
)
