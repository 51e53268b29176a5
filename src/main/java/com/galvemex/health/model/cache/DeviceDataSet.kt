/*
 * Bundles everything read from one device in a single read: its boot cycle state, the cached
 * device, charging periods, three containers of rolling log entries, the health profile, fitting
 * and read times, and the consented schema ids. Each container keeps the entry types of one log
 * side by side as separate lists. In each log only the time or heart rate list carries a boot
 * cycle id and a start time, and the other lists hold only values and a seqNo. Each container has
 * an EMPTY value in which every list is empty.
 */
package com.galvemex.health.model.cache

import com.galvemex.health.device.model.ExtBootCycleState
import com.galvemex.health.model.device.HCChargingPeriod
import com.galvemex.health.model.device.HCHeartRate
import com.galvemex.health.model.device.HCIntervalLoggingActivityTime
import com.galvemex.health.model.device.HCIntervalLoggingAmbientTime
import com.galvemex.health.model.device.HCIntervalLoggingEnergy
import com.galvemex.health.model.device.HCIntervalLoggingRunningDistance
import com.galvemex.health.model.device.HCIntervalLoggingStepCount
import com.galvemex.health.model.device.HCIntervalLoggingStreamingTime
import com.galvemex.health.model.device.HCIntervalLoggingTime
import com.galvemex.health.model.device.HCIntervalLoggingWalkingDistance
import com.galvemex.health.model.device.HCTemperature
import com.galvemex.health.model.device.HCUsagePeriodExerciseMinutes
import com.galvemex.health.model.device.HCUsagePeriodsDoubleTapStats
import com.galvemex.health.model.device.HCUsagePeriodsTime
import com.galvemex.health.model.device.HCUsagePeriodsTimeOfBoot
import com.galvemex.health.profile.HealthProfile
import java.time.Instant
import java.util.UUID

/**
 * Everything read from one device in one go: its state, its profile and the rolling logs the user
 * consented to, identified by [id].
 */
internal data class DeviceDataSet(
    val id: UUID,
    val currentBootCycle: ExtBootCycleState,
    val cacheDevice: CacheDevice,
    val chargingData: List<HCChargingPeriod>,
    val usagePeriodsData: UsagePeriodsContainer,
    val intervalLoggingData: IntervalLoggingContainer,
    val heartRateLogsData: HeartRateLogsContainer,
    val healthProfile: HealthProfile?,
    val fittingDate: Instant,
    val readAt: Instant,
    val consentedSchemaIds: List<String>,
) {
    /**
     * Usage period log entries: only usagePeriodsTime carries a boot cycle id, start and duration,
     * while the time-of-boot, double-tap and exercise-minute lists hold values and a seqNo each.
     */
    data class UsagePeriodsContainer(
        val usagePeriodsTime: List<HCUsagePeriodsTime>,
        val usagePeriodsTimeOfBoot: List<HCUsagePeriodsTimeOfBoot>,
        val usagePeriodsDoubleTapStats: List<HCUsagePeriodsDoubleTapStats>,
        val usagePeriodsExerciseMinutes: List<HCUsagePeriodExerciseMinutes>,
    ) {
        companion object {
            /**
             * Because this is a data class, EMPTY compares equal to any other container whose four
             * lists are all empty.
             */
            val EMPTY = UsagePeriodsContainer(emptyList(), emptyList(), emptyList(), emptyList())
        }
    }

    /**
     * Interval log entries, one list per measured quantity; only time holds a boot cycle id, start
     * and duration, and the other seven lists hold values and a seqNo each.
     */
    data class IntervalLoggingContainer(
        val time: List<HCIntervalLoggingTime>,
        val stepCount: List<HCIntervalLoggingStepCount>,
        val walkingDistance: List<HCIntervalLoggingWalkingDistance>,
        val runningDistance: List<HCIntervalLoggingRunningDistance>,
        val streamingTime: List<HCIntervalLoggingStreamingTime>,
        val activityTime: List<HCIntervalLoggingActivityTime>,
        val ambientTime: List<HCIntervalLoggingAmbientTime>,
        val energy: List<HCIntervalLoggingEnergy>,
    ) {
        companion object {
            /**
             * Eight empty lists, one per constructor parameter, so adding a list to the container
             * means adding one here too or this stops compiling.
             */
            val EMPTY = IntervalLoggingContainer(
                emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            )
        }
    }

    /**
     * Heart rate log entries and the temperatures measured with them; only heartRate carries a
     * boot cycle id and start time.
     */
    data class HeartRateLogsContainer(
        val heartRate: List<HCHeartRate>,
        val temperature: List<HCTemperature>,
    ) {
        companion object {
            /**
             * Both lists empty.
             */
            val EMPTY = HeartRateLogsContainer(emptyList(), emptyList())
        }
    }
}
