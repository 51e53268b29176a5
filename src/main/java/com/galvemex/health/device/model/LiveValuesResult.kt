/*
 * Gathers eight live readings into one immutable value with no logic of its own: usage time, step
 * count, walking and running distance, energy, activity time, ambient time and streaming time.
 */
package com.galvemex.health.device.model

import com.galvemex.communicationtypes.generated.LiveActivityTime
import com.galvemex.communicationtypes.generated.LiveAmbientClassification
import com.galvemex.communicationtypes.generated.LiveEnergyExpenditureV2
import com.galvemex.communicationtypes.generated.LiveRunningDistance
import com.galvemex.communicationtypes.generated.LiveStepCount
import com.galvemex.communicationtypes.generated.LiveStreamingUsage
import com.galvemex.communicationtypes.generated.LiveWalkingDistance
import com.galvemex.communicationtypes.generated.TimeInSeconds

/**
 * Each of the eight fields is nullable and set on its own, so a consumer must null-check every
 * reading rather than assume a complete set.
 */
internal data class LiveValuesResult(
    val samUsageTime: TimeInSeconds?,
    val samStepCount: LiveStepCount?,
    val samWalkingDistance: LiveWalkingDistance?,
    val samRunningDistance: LiveRunningDistance?,
    val samEnergy: LiveEnergyExpenditureV2?,
    val samActivityTime: LiveActivityTime?,
    val samAmbientTime: LiveAmbientClassification?,
    val samStreamingTime: LiveStreamingUsage?
)
