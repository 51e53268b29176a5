/*
 * Signal level types, each tied to a short code.
 */
package com.galvemex.mobilesdk.services.selffitting.aassignallevel

public enum class AasSignalLevelType(public val value: Short) {
    SoundPressureLevel(0),
    SignalToNoiseRatio(1),
    NoiseFloorEstimate(2),
    LowFrequencyLevel(3);

    public companion object {
        /**
         * Returns the first entry whose code matches, or null for an unknown code.
         */
        public fun fromValue(value: Short): AasSignalLevelType? =
            entries.firstOrNull { it.value == value }
    }
}
