/*
 * Gathers the separate generated live-data types a device reports into one closed set of cases, so
 * callers can handle any reading with an exhaustive when. The companion factory checks an untyped
 * value's runtime class and picks the matching case. The two combined SAM response types are split
 * into their component fields rather than stored whole.
 */
package com.galvemex.health.device.dto

import com.galvemex.communicationtypes.generated.HeartRateStreamData
import com.galvemex.communicationtypes.generated.LiveActivityTime
import com.galvemex.communicationtypes.generated.LiveAmbientClassification
import com.galvemex.communicationtypes.generated.LiveEnergyExpenditureV2
import com.galvemex.communicationtypes.generated.LiveRunningDistance
import com.galvemex.communicationtypes.generated.LiveStepCount
import com.galvemex.communicationtypes.generated.LiveStreamingUsage
import com.galvemex.communicationtypes.generated.LiveWalkingDistance
import com.galvemex.communicationtypes.generated.TimeInSeconds

sealed class DeviceLiveValue {

    /**
     * UsageTime is chosen for any TimeInSeconds passed to create; EnergyResult also carries a
     * TimeInSeconds, but only one taken from an energy response.
     */
    data class UsageTime(val value: TimeInSeconds) : DeviceLiveValue()
    data class HeartRate(val value: HeartRateStreamData) : DeviceLiveValue()
    data class StepCount(val value: LiveStepCount) : DeviceLiveValue()
    data class AmbientTime(val ambientTime: LiveAmbientClassification) : com.galvemex.health.device.dto.DeviceLiveValue()
    data class EnergyResult(val samEnergy: LiveEnergyExpenditureV2, val samTimeSinceBoot: TimeInSeconds) : DeviceLiveValue()
    data class DistanceResult(val walkingDistance: LiveWalkingDistance, val runningDistance: LiveRunningDistance): DeviceLiveValue()
    data class ActivityTime(val value: LiveActivityTime) : DeviceLiveValue()
    data class StreamingTime(val streamingTime: LiveStreamingUsage): com.galvemex.health.device.dto.DeviceLiveValue()

    companion object {
        /**
         * Branches are tested from top to bottom and the first type match wins. Any other value,
         * such as a plain String, throws IllegalArgumentException naming its class instead of
         * falling back to a default case.
         */
        fun create(value: Any): DeviceLiveValue {
            return when (value) {
                is TimeInSeconds -> UsageTime(value)
                is LiveStepCount -> StepCount(value)
                is HeartRateStreamData -> HeartRate(value)
                is SAMLiveEnergyResponse -> EnergyResult(value.energy, value.timeSinceBoot)
                is SAMLiveWalkingAndRunningDistanceResponse -> DistanceResult(value.walkingDistance, value.runningDistance)
                is LiveActivityTime -> ActivityTime(value)
                is LiveAmbientClassification -> AmbientTime(value)
                is LiveStreamingUsage -> StreamingTime(value)
                else -> throw IllegalArgumentException("Unknown value type: ${value::class.java.name}")
            }
        }
    }
}
