/*
 * Reads the health rolling logs of one device for a read request and turns each raw table entry
 * into an HC model tagged with its sequence number. For each of four log groups,
 * readDeviceRollingLogs looks up the group in the request. For every requested feature it works
 * out a range of sequence numbers with numbersToRead, fetches those ring elements through
 * readRing, and maps them. All tables of one group share that group's SeqNumbers, so they cover
 * the same range and entries with equal sequence numbers line up across tables. A group or feature
 * that is not requested yields an empty list.
 */
package com.galvemex.health.component.service.sync

import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.generated.ChargingPeriodsTime
import com.galvemex.communicationtypes.generated.ChargingState
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DoubleTapStats
import com.galvemex.communicationtypes.generated.HeartRateMeasurementMode
import com.galvemex.communicationtypes.generated.IntervalLoggingActivityTime
import com.galvemex.communicationtypes.generated.IntervalLoggingAmbientClassification
import com.galvemex.communicationtypes.generated.IntervalLoggingEnergyExpenditure
import com.galvemex.communicationtypes.generated.IntervalLoggingRunningDistance
import com.galvemex.communicationtypes.generated.IntervalLoggingStepCount
import com.galvemex.communicationtypes.generated.IntervalLoggingStreamingUsageV2
import com.galvemex.communicationtypes.generated.IntervalLoggingTime
import com.galvemex.communicationtypes.generated.IntervalLoggingWalkingDistance
import com.galvemex.communicationtypes.generated.UsagePeriodsExerciseMinutes
import com.galvemex.communicationtypes.generated.UsagePeriodsTime
import com.galvemex.communicationtypes.generated.UsagePeriodsUnixTimeOfBoot
import com.galvemex.health.cache.DeviceDataReadRequest
import com.galvemex.health.cache.FetchGroup
import com.galvemex.health.device.samaccess.SamReadRequestPointer
import com.galvemex.health.device.service.DeviceDataService
import com.galvemex.health.features.internal.HealthFeature
import com.galvemex.health.features.internal.HealthFeatureGroup
import com.galvemex.health.model.cache.DeviceDataSet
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
import kotlin.math.max

/**
 * The rolling logs read from a device for one read request.
 */
internal data class RollingLogsContainer(
    val chargingData: List<HCChargingPeriod>,
    val usagePeriodsData: DeviceDataSet.UsagePeriodsContainer,
    val intervalLoggingData: DeviceDataSet.IntervalLoggingContainer,
    val heartRateLogsData: DeviceDataSet.HeartRateLogsContainer,
)

/**
 * Reads the entries the request asks for from the device's rolling logs. A log is a ring of
 * `count` elements: the entry numbered n sits at element n modulo count. Of each group at most
 * maxRequestSize entries are read, the oldest first.
 */
internal class SimpleRollingLogsReader(private val deviceDataService: DeviceDataService) {

    /**
     * The device reads run one after another, in the order the container's arguments are written.
     * A failing read is not caught here, so it propagates out and no container is returned.
     */
    suspend fun readDeviceRollingLogs(readDeviceDataRequest: DeviceDataReadRequest): RollingLogsContainer {
        // If the request lists the same group twice, associateBy keeps the last entry, so only
        // that entry's elements and sequence numbers are used.
        val groups = readDeviceDataRequest.requestData.associateBy { it.group }
        // Shared by every table read below: it caps the entries taken from each table, not the
        // total across tables.
        val maxSize = readDeviceDataRequest.maxRequestSize

        // A local helper, so every table read shares maxSize and the same null and feature checks.
        // map receives the decoded entry and its sequence number. The cast of each item to T is
        // unchecked, so the type written in each lambda must be the type readTable returns for
        // that id, or a ClassCastException is thrown when the lambda runs.
        suspend fun <T : StructureType, R> FetchGroup?.read(
            feature: HealthFeature,
            id: DeviceObjectId,
            map: (T, Int) -> R,
        ): List<R> {
            // A group absent from the request yields an empty list without touching the device.
            val group = this ?: return emptyList()
            // A group can be requested with only some of its features; a feature that is not
            // listed is skipped, even though its table shares the group's sequence numbers.
            if (feature !in group.groupElements) return emptyList()
            // The sequence number comes from the position in the range, not in the ring. For
            // numbers 8..11 in a ring of 10, readRing returns elements 8, 9, 0 and 1, and indexes
            // 0..3 give seqNo 8, 9, 10 and 11.
            return group.seqNumbers.numbersToRead(maxSize).let { numbers ->
                readRing(id, numbers, group.seqNumbers.count).mapIndexed { index, item ->
                    @Suppress("UNCHECKED_CAST")
                    map(item as T, numbers.first + index)
                }
            }
        }

        // Each lookup is null when the request does not ask for that group; the read extension
        // accepts null and returns empty lists.
        val charging = groups[HealthFeatureGroup.CHARGING_PERIODS]
        val usage = groups[HealthFeatureGroup.USAGE_PERIODS]
        val interval = groups[HealthFeatureGroup.INTERVAL_LOGGING]
        val heartRate = groups[HealthFeatureGroup.HR_LOGGING]

        // Walking and running distance are both gated by INTERVAL_LOGGING_DISTANCE, so they are
        // read together or not at all. Up to fifteen tables are read per call, each with one
        // readTable call, or two when its range wraps.
        return RollingLogsContainer(
            chargingData = charging.read(HealthFeature.CHARGING_PERIODS, DeviceObjectId.CHARGING_PERIODS_TIME_TABLE) { it: ChargingPeriodsTime, seqNo ->
                HCChargingPeriod(it.bootCycleId, it.startTime, it.duration, it.state.toState(), seqNo)
            },
            usagePeriodsData = DeviceDataSet.UsagePeriodsContainer(
                usagePeriodsTime = usage.read(HealthFeature.USAGE_PERIODS, DeviceObjectId.USAGE_PERIODS_TIME_TABLE) { it: UsagePeriodsTime, seqNo ->
                    HCUsagePeriodsTime(it.bootCycleId, it.startTime.toLong(), it.duration, seqNo)
                },
                usagePeriodsTimeOfBoot = usage.read(HealthFeature.USAGE_PERIODS_BOOT_TIME, DeviceObjectId.USAGE_PERIODS_UNIX_TIME_OF_BOOT_TABLE) { it: UsagePeriodsUnixTimeOfBoot, seqNo ->
                    HCUsagePeriodsTimeOfBoot(it.unixTimeOfBoot.value, seqNo)
                },
                usagePeriodsDoubleTapStats = usage.read(HealthFeature.USAGE_PERIODS_DOUBLE_TAP_STATS, DeviceObjectId.USAGE_PERIODS_DOUBLE_TAP_STATS_TABLE) { it: DoubleTapStats, seqNo ->
                    HCUsagePeriodsDoubleTapStats(it.count, it.accumulatedLatency, seqNo)
                },
                usagePeriodsExerciseMinutes = usage.read(HealthFeature.USAGE_PERIODS_EXERCISE_MINUTES, DeviceObjectId.USAGE_PERIODS_EXERCISE_MINUTES_TABLE) { it: UsagePeriodsExerciseMinutes, seqNo ->
                    HCUsagePeriodExerciseMinutes(it.moderateExerciseManual, it.moderateExerciseAutomatic, it.vigorousExerciseManual, it.vigorousExerciseAutomatic, seqNo)
                },
            ),
            intervalLoggingData = DeviceDataSet.IntervalLoggingContainer(
                time = interval.read(HealthFeature.INTERVAL_LOGGING, DeviceObjectId.INTERVAL_LOGGING_TIME_TABLE) { it: IntervalLoggingTime, seqNo ->
                    HCIntervalLoggingTime(it.bootCycleId, it.startTime, it.duration, seqNo)
                },
                stepCount = interval.read(HealthFeature.INTERVAL_LOGGING_STEP_COUNT, DeviceObjectId.INTERVAL_LOGGING_STEP_COUNT_TABLE) { it: IntervalLoggingStepCount, seqNo ->
                    HCIntervalLoggingStepCount(it.lowActivity, it.mediumActivity, it.highActivity, seqNo)
                },
                walkingDistance = interval.read(HealthFeature.INTERVAL_LOGGING_DISTANCE, DeviceObjectId.INTERVAL_LOGGING_WALKING_DISTANCE_TABLE) { it: IntervalLoggingWalkingDistance, seqNo ->
                    HCIntervalLoggingWalkingDistance(it.distance, seqNo)
                },
                runningDistance = interval.read(HealthFeature.INTERVAL_LOGGING_DISTANCE, DeviceObjectId.INTERVAL_LOGGING_RUNNING_DISTANCE_TABLE) { it: IntervalLoggingRunningDistance, seqNo ->
                    HCIntervalLoggingRunningDistance(it.distance, seqNo)
                },
                streamingTime = interval.read(HealthFeature.INTERVAL_LOGGING_STREAMING_TIME, DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V2) { it: IntervalLoggingStreamingUsageV2, seqNo ->
                    HCIntervalLoggingStreamingTime(it.mediaStreamer, it.btA2dp, it.btHfpPhone, it.btHfpVoiceAssistance, it.rogerSchool, it.rogerAdult, it.airstreamMic, seqNo)
                },
                activityTime = interval.read(HealthFeature.INTERVAL_LOGGING_ACTIVITY_LEVEL_TIME, DeviceObjectId.INTERVAL_LOGGING_ACTIVITY_TIME_TABLE) { it: IntervalLoggingActivityTime, seqNo ->
                    HCIntervalLoggingActivityTime(it.noActivity, it.lowActivity, it.mediumActivity, it.highActivity, it.offBodyDetection, it.recumbentPosition, it.uprightPosition, seqNo)
                },
                ambientTime = interval.read(HealthFeature.INTERVAL_LOGGING_AMBIENT_TIME, DeviceObjectId.INTERVAL_LOGGING_AMBIENT_CLASSIFICATION_TABLE) { it: IntervalLoggingAmbientClassification, seqNo ->
                    HCIntervalLoggingAmbientTime(it.speechInQuiet.toInt(), it.quiet.toInt(), it.speechInNoise.toInt(), it.noise.toInt(), it.reverberantSpeech.toInt(), it.inCar.toInt(), it.music.toInt(), it.inputLevel.toInt(), seqNo)
                },
                energy = interval.read(HealthFeature.INTERVAL_LOGGING_ENERGY, DeviceObjectId.INTERVAL_LOGGING_ENERGY_EXPENDITURE_TABLE) { it: IntervalLoggingEnergyExpenditure, seqNo ->
                    HCIntervalLoggingEnergy(it.normal, it.resting, it.exerciseMinutesAutomatic, it.exerciseMinutesManual, seqNo)
                },
            ),
            heartRateLogsData = DeviceDataSet.HeartRateLogsContainer(
                heartRate = heartRate.read(HealthFeature.HEART_RATE_LOGGING, DeviceObjectId.HEART_RATE_MEASUREMENTS_TABLE) { it: com.galvemex.communicationtypes.generated.HeartRateMeasurementsTable, seqNo ->
                    HCHeartRate(it.bootCycleId, it.startTime, it.heartRate.toInt(), it.qualityFactor.value, it.measurementMode.toMode(), seqNo)
                },
                temperature = heartRate.read(HealthFeature.TEMPERATURE_LOGGING, DeviceObjectId.HEART_RATE_MEASUREMENTS_TEMPERATURE_TABLE) { it: com.galvemex.communicationtypes.generated.HeartRateMeasurementsTemperatureTable, seqNo ->
                    HCTemperature(it.temperatureBte.toInt(), it.temperatureIte.toInt(), seqNo)
                },
            ),
        )
    }

    /**
     * Reads the ring elements of the entries [numbers], in one read, or two when they wrap around.
     */
    private suspend fun readRing(id: DeviceObjectId, numbers: IntRange, ringSize: Int): List<StructureType> {
        // An empty range, or a ring with no elements, reads nothing. The ringSize check also keeps
        // the modulo below from dividing by zero.
        if (numbers.isEmpty() || ringSize <= 0) return emptyList()
        // The element where the oldest wanted entry sits. numbersToRead never starts below zero,
        // so this remainder is never negative.
        val first = numbers.first % ringSize
        // numbersToRead caps the range at the group's count, which is passed here as ringSize. So
        // count never exceeds ringSize, and the second read below always ends before the element
        // the first read starts at.
        val count = numbers.last - numbers.first + 1
        // The number of elements from first up to the end of the ring.
        val untilEnd = ringSize - first
        // Example: a ring of 10 and numbers 3..6 give first 3, count 4 and untilEnd 7, so a single
        // read covers elements 3..6.
        return if (count <= untilEnd) {
            deviceDataService.readTable(id, SamReadRequestPointer(first, count))
        } else {
            // Wrap-around example: a ring of 10 and numbers 8..11 give first 8, count 4 and
            // untilEnd 2. Elements 8..9 are read, then elements 0..1, and they are joined in that
            // order, which keeps the list oldest first.
            deviceDataService.readTable(id, SamReadRequestPointer(first, untilEnd)) +
                deviceDataService.readTable(id, SamReadRequestPointer(0, count - untilEnd))
        }
    }

    /**
     * The range runs upward from the oldest entry held, clamped to zero. It holds at most maxSize
     * and at most count entries and never goes past newest. Example: oldest 9, newest 20, count 12
     * and maxSize 10 give 9..min(20, 18, 20) = 9..18. A maxSize or count of zero yields an empty
     * range such as 9..8.
     */
    private fun SeqNumbers.numbersToRead(maxSize: Int): IntRange {
        // isEmpty (newest below oldest, or below zero) returns before any arithmetic, so such logs
        // never reach readRing.
        if (isEmpty()) return IntRange.EMPTY
        // A negative oldest is clamped: oldest -3 and newest 4 start the range at 0, and the count
        // bound is then measured from 0.
        val from = max(oldest, 0)
        return from..minOf(newest, from + maxSize - 1, from + count - 1)
    }

    /**
     * The when over the enum is exhaustive, so a constant added to ChargingState stops this from
     * compiling until it is mapped.
     */
    private fun ChargingState.toState() = when (this) {
        ChargingState.CHARGING -> HCChargingPeriod.State.CHARGING
        ChargingState.DISCHARGING -> HCChargingPeriod.State.DISCHARGING
    }

    /**
     * The same exhaustive mapping for heart-rate measurement modes: the four constants map one to
     * one by name.
     */
    private fun HeartRateMeasurementMode.toMode() = when (this) {
        HeartRateMeasurementMode.PERIODIC_NORMAL -> HCHeartRate.MeasurementMode.PERIODIC_NORMAL
        HeartRateMeasurementMode.PERIODIC_RESTING -> HCHeartRate.MeasurementMode.PERIODIC_RESTING
        HeartRateMeasurementMode.EXERCISE_MINUTES_MANUAL -> HCHeartRate.MeasurementMode.EXERCISE_MINUTES_MANUAL
        HeartRateMeasurementMode.EXERCISE_MINUTES_AUTOMATIC -> HCHeartRate.MeasurementMode.EXERCISE_MINUTES_AUTOMATIC
    }
}
