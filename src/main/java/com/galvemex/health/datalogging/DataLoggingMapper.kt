/*
 * Maps each kind of entry that SimpleRollingLogsReader produces to its data-lake table item, with
 * one function per table: charging periods, four usage-period tables, eight interval-logging
 * tables, and the heart-rate and temperature tables. The functions keep no state and do not depend
 * on each other, so a caller can use any of them in any order. Each keeps the input order and maps
 * an empty list to an empty list. The sequence-number field is named after the group, and since
 * tables of a group share one range, items with equal numbers in that group describe the same log
 * slot.
 */
package com.galvemex.health.datalogging

import com.galvemex.datalake.client.models.SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItemChargingPeriodTime
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItemHeartRateMeasurements
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable100HeartRateMeasurementsTemperatureItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable100HeartRateMeasurementsTemperatureItemHeartRateMeasurementsTemperature
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingActivityTimeTable100IntervalLoggingActivityTimeItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable100IntervalLoggingAmbientClassificationItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable100IntervalLoggingAmbientClassificationItemIntervalLoggingAmbientClassification
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable100IntervalLoggingEnergyExpenditureItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable100IntervalLoggingEnergyExpenditureItemIntervalLoggingEnergyExpenditure
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable100IntervalLoggingRunningDistanceItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable100IntervalLoggingRunningDistanceItemIntervalLoggingRunningDistance
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingStepCountTable100IntervalLoggingStepCountItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingStepCountTable100IntervalLoggingStepCountItemIntervalLoggingStepCount
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable100IntervalLoggingStreamingTimeItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingTimeTable100IntervalLoggingTimeItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable100IntervalLoggingWalkingDistanceItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable100IntervalLoggingWalkingDistanceItemIntervalLoggingWalkingDistance
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodDoubleTapTable100UsagePeriodDoubleTapItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodDoubleTapTable100UsagePeriodDoubleTapItemUsagePeriodDoubleTap
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable100UsagePeriodExerciseMinutesItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodTimeTable100UsagePeriodTimeItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable100UsagePeriodUnixTimeOfBootItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable100UsagePeriodUnixTimeOfBootItemUsagePeriodUnixTimeOfBoot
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

/**
 * Turns device log entries into the data-lake schema table items, one item per entry, keyed by the
 * entry's sequence number. Only the fields the data-lake models declare are carried over.
 */
internal object DataLoggingMapper {

    /**
     * Carries the state, converted by toDataLoggingState, and the sequence number. The values the
     * reader passes in as boot cycle, start time and duration stay out of the item.
     */
    fun toDataLoggingChargingPeriods(hcChargingPeriod: List<HCChargingPeriod>): List<SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItem> = hcChargingPeriod.map {
        SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItem(
            chargingPeriodSequenceNumber = it.seqNo,
            chargingPeriodTime = SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItemChargingPeriodTime(state = it.state.toDataLoggingState()),
        )
    }

    /**
     * Only the sequence number goes over. The usage period's boot cycle, start time and duration
     * are not part of the item, so the item records which entry was read but not its timing.
     */
    fun toDataLoggingUsagePeriodsTime(items: List<HCUsagePeriodsTime>): List<SchemasMobileSdkHealthUsagePeriodTimeTable100UsagePeriodTimeItem> = items.map {
        SchemasMobileSdkHealthUsagePeriodTimeTable100UsagePeriodTimeItem(usagePeriodSequenceNumber = it.seqNo)
    }

    /**
     * Carries the boot time, which the reader took from the device field's value, together with
     * the usage-period sequence number.
     */
    fun toDataLoggingUsagePeriodsTimeOfBoot(items: List<HCUsagePeriodsTimeOfBoot>): List<SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable100UsagePeriodUnixTimeOfBootItem> = items.map {
        SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable100UsagePeriodUnixTimeOfBootItem(
            usagePeriodSequenceNumber = it.seqNo,
            usagePeriodUnixTimeOfBoot = SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable100UsagePeriodUnixTimeOfBootItemUsagePeriodUnixTimeOfBoot(unixTimeOfBoot = it.unixTimeOfBoot),
        )
    }

    /**
     * Carries the double-tap count and accumulated latency unchanged. The item is keyed by
     * usagePeriodSequenceNumber, like the other usage-period tables, so the four tables can be
     * matched on it.
     */
    fun toDataLoggingUsagePeriodsDoubleTapStats(items: List<HCUsagePeriodsDoubleTapStats>): List<SchemasMobileSdkHealthUsagePeriodDoubleTapTable100UsagePeriodDoubleTapItem> = items.map {
        SchemasMobileSdkHealthUsagePeriodDoubleTapTable100UsagePeriodDoubleTapItem(
            usagePeriodSequenceNumber = it.seqNo,
            usagePeriodDoubleTap = SchemasMobileSdkHealthUsagePeriodDoubleTapTable100UsagePeriodDoubleTapItemUsagePeriodDoubleTap(count = it.count, accumulatedLatency = it.accumulatedLatency),
        )
    }

    /**
     * Only the sequence number goes over; none of the four exercise-minute values (moderate or
     * vigorous, manual or automatic) is included.
     */
    fun toDataLoggingUsagePeriodsExerciseMinutes(items: List<HCUsagePeriodExerciseMinutes>): List<SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable100UsagePeriodExerciseMinutesItem> = items.map {
        SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable100UsagePeriodExerciseMinutesItem(usagePeriodSequenceNumber = it.seqNo)
    }

    /**
     * Only the interval's sequence number goes over; its boot cycle, start time and duration are
     * left out.
     */
    fun toDataLoggingIntervalTimes(items: List<HCIntervalLoggingTime>): List<SchemasMobileSdkHealthIntervalLoggingTimeTable100IntervalLoggingTimeItem> = items.map {
        SchemasMobileSdkHealthIntervalLoggingTimeTable100IntervalLoggingTimeItem(intervalLoggingSequenceNumber = it.seqNo)
    }

    /**
     * Carries the low, medium and high activity step counts as they were read.
     */
    fun toDataLoggingSteps(items: List<HCIntervalLoggingStepCount>): List<SchemasMobileSdkHealthIntervalLoggingStepCountTable100IntervalLoggingStepCountItem> = items.map {
        SchemasMobileSdkHealthIntervalLoggingStepCountTable100IntervalLoggingStepCountItem(
            intervalLoggingSequenceNumber = it.seqNo,
            intervalLoggingStepCount = SchemasMobileSdkHealthIntervalLoggingStepCountTable100IntervalLoggingStepCountItemIntervalLoggingStepCount(lowActivity = it.lowActivity, mediumActivity = it.mediumActivity, highActivity = it.highActivity),
        )
    }

    /**
     * Carries the walking distance. This table and the running one are read under the same
     * feature, so in one read both lists are either filled or both empty.
     */
    fun toDataLoggingWalkingDistances(items: List<HCIntervalLoggingWalkingDistance>): List<SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable100IntervalLoggingWalkingDistanceItem> = items.map {
        SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable100IntervalLoggingWalkingDistanceItem(
            intervalLoggingSequenceNumber = it.seqNo,
            intervalLoggingWalkingDistance = SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable100IntervalLoggingWalkingDistanceItemIntervalLoggingWalkingDistance(distance = it.distance),
        )
    }

    /**
     * Mirrors the walking mapping with the running distance. Both tables use
     * intervalLoggingSequenceNumber, so entries with equal numbers belong to the same interval
     * slot.
     */
    fun toDataLoggingRunningDistances(items: List<HCIntervalLoggingRunningDistance>): List<SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable100IntervalLoggingRunningDistanceItem> = items.map {
        SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable100IntervalLoggingRunningDistanceItem(
            intervalLoggingSequenceNumber = it.seqNo,
            intervalLoggingRunningDistance = SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable100IntervalLoggingRunningDistanceItemIntervalLoggingRunningDistance(distance = it.distance),
        )
    }

    /**
     * Only the sequence number goes over; the seven per-source streaming durations are not copied.
     */
    fun toDataLoggingStreamingTimes(items: List<HCIntervalLoggingStreamingTime>): List<SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable100IntervalLoggingStreamingTimeItem> = items.map {
        SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable100IntervalLoggingStreamingTimeItem(intervalLoggingSequenceNumber = it.seqNo)
    }

    /**
     * Only the sequence number goes over; the activity-level, off-body and position times are not
     * copied.
     */
    fun toDataLoggingActivityTimes(items: List<HCIntervalLoggingActivityTime>): List<SchemasMobileSdkHealthIntervalLoggingActivityTimeTable100IntervalLoggingActivityTimeItem> = items.map {
        SchemasMobileSdkHealthIntervalLoggingActivityTimeTable100IntervalLoggingActivityTimeItem(intervalLoggingSequenceNumber = it.seqNo)
    }

    /**
     * Carries all seven ambient classes and the input level, which the reader has already
     * converted to Int.
     */
    fun toDataLoggingAmbientTimes(items: List<HCIntervalLoggingAmbientTime>): List<SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable100IntervalLoggingAmbientClassificationItem> = items.map {
        SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable100IntervalLoggingAmbientClassificationItem(
            intervalLoggingSequenceNumber = it.seqNo,
            intervalLoggingAmbientClassification = SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable100IntervalLoggingAmbientClassificationItemIntervalLoggingAmbientClassification(speechInQuiet = it.speechInQuiet, quiet = it.quiet, speechInNoise = it.speechInNoise, noise = it.noise, reverberantSpeech = it.reverberantSpeech, inCar = it.inCar, music = it.music, inputLevel = it.inputLevel),
        )
    }

    /**
     * The inner item is built with no arguments, so only the sequence number carries a value. The
     * normal, resting and exercise-minute values are not copied.
     */
    fun toDataLoggingEnergies(items: List<HCIntervalLoggingEnergy>): List<SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable100IntervalLoggingEnergyExpenditureItem> = items.map {
        SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable100IntervalLoggingEnergyExpenditureItem(
            intervalLoggingSequenceNumber = it.seqNo,
            intervalLoggingEnergyExpenditure = SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable100IntervalLoggingEnergyExpenditureItemIntervalLoggingEnergyExpenditure(),
        )
    }

    /**
     * Carries only the measurement mode, converted by toDataLoggingMode. The heart rate, quality
     * factor, boot cycle and start time stay out of the item.
     */
    fun toDataLoggingHeartRate(items: List<HCHeartRate>): List<SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItem> = items.map {
        SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItem(
            heartRateSequenceNumber = it.seqNo,
            heartRateMeasurements = SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItemHeartRateMeasurements(measurementMode = it.measurementMode.toDataLoggingMode()),
        )
    }

    /**
     * Carries both temperatures, which the reader converted to Int. The item is keyed by
     * heartRateSequenceNumber, like the heart-rate items, because both tables share the HR_LOGGING
     * group's sequence numbers.
     */
    fun toDataLoggingTemperature(items: List<HCTemperature>): List<SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable100HeartRateMeasurementsTemperatureItem> = items.map {
        SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable100HeartRateMeasurementsTemperatureItem(
            heartRateSequenceNumber = it.seqNo,
            heartRateMeasurementsTemperature = SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable100HeartRateMeasurementsTemperatureItemHeartRateMeasurementsTemperature(temperatureBte = it.temperatureBte, temperatureIte = it.temperatureIte),
        )
    }
}
