/*
 * Converts device broadband signal readings into AasSignalLevel by unwrapping each measured level
 * to its Double value and mapping the signal enum.
 */
@file:JvmName("AasSignalLevelKt")

package com.galvemex.logandevicesupport.features.model

import com.galvemex.communicationtypes.generated.BroadbandSignal
import com.galvemex.communicationtypes.generated.BroadbandSignalLevel

/**
 * Each level field is read through its value property, and the signal type goes through the enum
 * mapping below.
 */
internal fun BroadbandSignalLevel.toLds(): AasSignalLevel =
    AasSignalLevel(
        signalType = signalType.toLds(),
        actualLevel = actualLevel.value,
        averageLevel = averageLevel.value,
        variance = variance.value,
        minLevel = minLevel.value,
        maxLevel = maxLevel.value
    )

/**
 * This when has no else branch, so as an expression it must cover every BroadbandSignal constant,
 * and a new constant needs a branch here.
 */
internal fun BroadbandSignal.toLds(): AasSignalLevelType =
    when (this) {
        BroadbandSignal.SOUND_PRESSURE_LEVEL -> AasSignalLevelType.SoundPressureLevel
        BroadbandSignal.SIGNAL_TO_NOISE_RATIO -> AasSignalLevelType.SignalToNoiseRatio
        BroadbandSignal.NOISE_FLOOR_ESTIMATE -> AasSignalLevelType.NoiseFloorEstimate
        BroadbandSignal.LOW_FREQUENCY_LEVEL -> AasSignalLevelType.LowFrequencyLevel
    }
