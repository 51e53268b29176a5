/*
 * Lists the broadband signal level kinds, each with a fixed Short code.
 */
package com.galvemex.logandevicesupport.features.model

enum class AasSignalLevelType(val value: Short) {
    SoundPressureLevel(0),
    SignalToNoiseRatio(1),
    NoiseFloorEstimate(2),
    LowFrequencyLevel(3)
}
