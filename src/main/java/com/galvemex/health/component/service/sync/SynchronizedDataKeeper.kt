package com.galvemex.health.component.service.sync

import com.galvemex.health.db.transaction.TransactionExecutor
import com.galvemex.health.device.dto.LastSeqNumbers
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.log.CurrentIntervalMeasurements
import com.galvemex.health.model.log.HealthLogs
import com.galvemex.health.storage.reader.DataStorage
import java.time.Instant

/**
 * Collects what one sync read from the devices, to store it all in one transaction at its end.
 */
internal class SynchronizedDataKeeper(
    val dataStorage: DataStorage,
    private val transactionExecutor: TransactionExecutor,
) {
    val bootCyclesStash = mutableMapOf<DeviceInfo, List<BootCycle>>()
    val healthRecordsStash = mutableMapOf<DeviceInfo, HealthLogs>()
    val lastSyncDatesStash = mutableMapOf<DeviceInfo, Instant>()
    val lastSeqNumbersStash = mutableMapOf<DeviceInfo, LastSeqNumbers>()
    val currentIntervalMeasurementsStash = mutableMapOf<DeviceInfo, CurrentIntervalMeasurements>()

    /** Stores everything collected and forgets it; nothing is stored when any part fails. */
    suspend fun store() {
        transactionExecutor.executeSuspend { storeStashedData() }
    }

    fun clear() {
        bootCyclesStash.clear()
        healthRecordsStash.clear()
        lastSyncDatesStash.clear()
        lastSeqNumbersStash.clear()
        currentIntervalMeasurementsStash.clear()
    }
}
