/*
 * Microphone choices for check mode, each carrying the fixed Short value given in its constructor.
 */
package com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode

public enum class DigitalListeningCheckModeMicSelection(public val value: Short) {
    NONE(0),
    LEFT(1),
    CENTER(2),
    RIGHT(3),
    OVPU(4)
}
