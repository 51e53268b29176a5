/*
 * Writes everything the keeper has stashed for each device to dataStorage, then empties the
 * stashes. Writes go in a fixed order: boot cycles, health records, sync dates, synced sequence
 * numbers, then current interval measurements. clear() runs only after all these writes return, so
 * an exception thrown by a storage call leaves the stashes untouched.
 */
package com.galvemex.health.component.service.sync

import com.galvemex.health.MetricType
import com.galvemex.health.model.Source

/*
 * Store stashed data in storage.
 */
internal suspend fun SynchronizedDataKeeper.storeStashedData() {
    // Store boot cycles.
    bootCyclesStash.forEach { (serialNumber, bootCycles) ->
        dataStorage.saveBootCyclesOfDevice(serialNumber, bootCycles)
    }

    // Store synchronized health records.
    healthRecordsStash.forEach { (serialNumber, healthRecords) ->
        dataStorage.run {
            // Usage time measurements of this device's boot cycles are removed before the records are saved.
            deleteBootCycleMeasurementsOfType(
                healthRecords.usagePeriodLogs?.usageTime?.items
                    ?.mapNotNull { it.context.takeIf { it.deviceInfo == serialNumber }?.interval?.bootCycleId }
                    .orEmpty(),
                MetricType.USAGE_TIME, serialNumber.serialNumber,
            )

            // Usage time is saved only after the delete above, so measurements for those boot
            // cycles are written fresh rather than stacked on older copies; the other categories
            // are saved without a prior delete.
            saveHealthRecords(healthRecords.usagePeriodLogs?.usageTime, source = Source.DEVICE)
            saveHealthRecords(healthRecords.intervalLogs?.stepCount, source = Source.DEVICE)
            saveHealthRecords(healthRecords.intervalLogs?.distance, source = Source.DEVICE)
            saveHealthRecords(healthRecords.intervalLogs?.streamingTime, source = Source.DEVICE)
            saveHealthRecords(healthRecords.intervalLogs?.ambientTime, source = Source.DEVICE)
            saveHealthRecords(healthRecords.intervalLogs?.activityLevelTime, source = Source.DEVICE)
            saveHealthRecords(healthRecords.intervalLogs?.energy, source = Source.DEVICE)
            // Heart rate comes from the top-level log rather than intervalLogs.
            saveHealthRecords(healthRecords.heartRateLog, source = Source.DEVICE)
        }
    }

    // Store sync dates.
    lastSyncDatesStash.forEach { (serialNumber, date) ->
        dataStorage.saveSyncDate(serialNumber, date)
    }

    // Store synced sequence numbers.
    lastSeqNumbersStash.forEach { (serialNumber, seqNumbers) ->
        dataStorage.saveSyncedSeqNo(serialNumber.serialNumber, seqNumbers)
    }

    // Store current interval measurements.
    currentIntervalMeasurementsStash.forEach { (serialNumber, measurements) ->
        dataStorage.run {
            // Deleting first makes the stashed measurements replace this device's stored set
            // instead of adding to it.
            deleteCurrentIntervalMeasurements(serialNumber.serialNumber)
            saveCurrentIntervalMeasurements(serialNumber.serialNumber, measurements)
        }
    }

    // Clear after successfully storing.
    clear()
}
