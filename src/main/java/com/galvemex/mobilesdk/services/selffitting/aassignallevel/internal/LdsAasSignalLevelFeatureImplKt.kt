/*
 * Converts the device-layer signal level model into the SDK data class, copying the measurements
 * unchanged.
 */
@file:JvmName("LdsAasSignalLevelFeatureImplKt")

package com.galvemex.mobilesdk.services.selffitting.aassignallevel.internal

import com.galvemex.logandevicesupport.features.model.AasSignalLevel as LdsAasSignalLevel
import com.galvemex.mobilesdk.services.selffitting.aassignallevel.AasSignalLevel
import com.galvemex.mobilesdk.services.selffitting.aassignallevel.AasSignalLevelType

/**
 * An unknown type code, say 7, makes fromValue return null and falls back to SoundPressureLevel
 * instead of failing.
 */
internal fun LdsAasSignalLevel.toAasSignalLevel() = AasSignalLevel(
    signalType = AasSignalLevelType.fromValue(signalType.value) ?: AasSignalLevelType.SoundPressureLevel,
    actualLevel = actualLevel,
    averageLevel = averageLevel,
    variance = variance,
    minLevel = minLevel,
    maxLevel = maxLevel
)
