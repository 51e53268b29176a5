/*
 * Turns raw device heart-rate records into a HealthLog of HeartRate items, each paired with a
 * context holding its interval, reconstructed time, sequence number and device info. Boot-cycle
 * ids used by records but absent from the given boot cycles are only logged, and records with a
 * heart rate of zero are dropped. The remaining records are grouped per boot cycle and timed by
 * reconstructMeasurementTime. Output follows the boot-cycle list order, then record order within
 * each cycle, and records of unlisted boot cycles are left out.
 */
package com.galvemex.health.log.mappers

import com.galvemex.health.log.MeasurementTime
import com.galvemex.health.log.reconstructMeasurementTime
import com.galvemex.health.logger.logE
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.DeviceLogItemContext.Interval
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.cache.DeviceDataSet
import com.galvemex.health.model.cache.deviceInfo
import com.galvemex.health.model.device.HCHeartRate
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthLog.Item
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.model.log.ReconstructedTime

private const val TAG = "HeartRateMapper"

internal fun DeviceDataSet.extractHeartRateHealthLog(
    bootCycles: List<BootCycle>,
): HealthLog<HeartRate> {
    return extractHeartRateHealthLog(deviceInfo, bootCycles, heartRateLogsData.heartRate)
}

internal fun extractHeartRateHealthLog(
    deviceInfo: DeviceInfo,
    bootCycles: List<BootCycle>,
    heartRateList: List<HCHeartRate>,
): HealthLog<HeartRate> {
    // Only logs and never throws; it scans the unfiltered list, so zero-value records with unknown
    // boot cycles are reported too.
    checkAvailableBootCycles(bootCycles, heartRateList)

    val mappedHeartRateItems = mutableListOf<Item<HeartRate>>()
    // Filtering happens before grouping so that the per-cycle list and the reconstructed times
    // share the same indices.
    val validMeasurements = heartRateList.filterZeroValues()

    // A boot cycle listed twice would have its records mapped twice.
    for (curBootCycle in bootCycles) {
        val samHeartRateItemsForBootCycle =
            validMeasurements.filter { it.bootCycleId == curBootCycle.id }
        // Relies on reconstructMeasurementTime returning one time per given instant in input
        // order, because the index picks the matching record back out of
        // samHeartRateItemsForBootCycle.
        extractHeartRateReconstructedTime(curBootCycle, samHeartRateItemsForBootCycle)
            .forEachIndexed { index, reconstructedTime ->
                val heartRateItem =
                    samHeartRateItemsForBootCycle[index]
                val samContext =
                    DeviceLogItemContext(
                        interval = Interval(
                            heartRateItem.bootCycleId,
                            startTime = heartRateItem.startTime
                        ),
                        reconstructedTime = reconstructedTime,
                        sequenceNumber = heartRateItem.seqNo,
                        deviceInfo
                    )

                mappedHeartRateItems += Item(heartRateItem.toHealthValueModel(), samContext)
            }
    }

    return HealthLog(mappedHeartRateItems)
}

private fun extractHeartRateReconstructedTime(
    bootCycle: BootCycle,
    samHeartRateItems: List<HCHeartRate>,
): List<ReconstructedTime> {
    // Each record's start time is passed as an instant; the boot cycle supplies the reference it
    // is resolved against.
    val instantTimes = samHeartRateItems.map { MeasurementTime.Instant(it.startTime.toLong()) }
    return reconstructMeasurementTime(bootCycle, instantTimes)
}

private fun checkAvailableBootCycles(
    persistedBootCycles: List<BootCycle>,
    heartRateMeasurements: List<HCHeartRate>,
) {
    val bootCycleIds = heartRateMeasurements.map { it.bootCycleId }.distinct()
    val persistedBootCyclesIds = persistedBootCycles.map { it.id }
    // List subtraction removes every occurrence, e.g. ids [1, 2, 3] minus persisted [1, 3] leaves
    // [2].
    val missingBootCyclesIds = bootCycleIds - persistedBootCyclesIds

    if (missingBootCyclesIds.isNotEmpty()) {
        // One header line is logged, then one line per missing id.
        logE(TAG, DebugMessage.publicMessage("HeartRate mapping Error: Not existing BootCycles detected:"))
        missingBootCyclesIds.forEach {
            logE(TAG, DebugMessage.publicMessage("$it"))
        }
    }
}

internal fun HCHeartRate.toHealthValueModel(): HeartRate {
    return HeartRate(
        heartRate = this.heartRate,
        qualityFactor = this.qualityFactor,
        measurementMode = this.measurementMode.toHealthValueModel()
    )
}

/**
 * As a when expression over the enum it must be exhaustive, so a new device mode fails compilation
 * until mapped here; the MINUTES part of the exercise names is dropped.
 */
internal fun HCHeartRate.MeasurementMode.toHealthValueModel() = when (this) {
    HCHeartRate.MeasurementMode.PERIODIC_NORMAL -> HeartRate.MeasurementMode.PERIODIC_NORMAL
    HCHeartRate.MeasurementMode.PERIODIC_RESTING -> HeartRate.MeasurementMode.PERIODIC_RESTING
    HCHeartRate.MeasurementMode.EXERCISE_MINUTES_MANUAL -> HeartRate.MeasurementMode.EXERCISE_MANUAL
    HCHeartRate.MeasurementMode.EXERCISE_MINUTES_AUTOMATIC -> HeartRate.MeasurementMode.EXERCISE_AUTOMATIC
}

private fun List<HCHeartRate>.filterZeroValues(): List<HCHeartRate> {
    // Only exactly 0 is removed; any other value, negative included, is kept.
    return this.filter { it.heartRate != 0 }
}
