/*
 * Syncs each device according to its sync-enabled flag. An enabled device has its unprocessed data
 * sets read, their boot cycle times reconstructed and their entries turned into health logs. The
 * logs, boot cycles, last sequence numbers and sync date are stashed in the keeper. A disabled
 * device skips straight to its newest data and records only the sequence numbers. Device
 * communication errors and missing consent become a per-device Result.Failure. Any other exception
 * escapes.
 */
package com.galvemex.health.component.service.sync

import com.galvemex.health.cache.DeviceDataManager
import com.galvemex.health.common.Result
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.device.dto.LastSeqNumbers
import com.galvemex.health.device.service.DeviceDataService
import com.galvemex.health.exception.DeviceCommunicationException
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthLogCacheStateManager
import com.galvemex.health.log.MeasurementTime
import com.galvemex.health.log.mappers.UsageTimeMapper
import com.galvemex.health.log.mappers.extractHeartRateHealthLog
import com.galvemex.health.log.reconstructMeasurementTime
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.cache.DeviceDataSet
import com.galvemex.health.model.device.HCChargingPeriod
import com.galvemex.health.model.device.Sequential
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthLogs
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.IntervalLogs
import com.galvemex.health.model.log.ReconstructedTime
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.StreamingTime
import com.galvemex.health.model.log.UsagePeriodLogs
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.time.BootCycleCandidate
import com.galvemex.health.time.TimeReconstructor
import com.galvemex.health.time.TimeReconstructorImpl
import java.time.Instant

/**
 * Syncs one device: reads the data the sync has not processed yet, places its entries on the time
 * line by their boot cycles, turns them into health logs and stashes them with the keeper, which
 * stores them at the end of the sync.
 */
internal class DeviceSynchronizer(
    private val dataStorage: DataStorage,
    private val deviceDataManager: DeviceDataManager,
    private val logCacheStateManager: HealthLogCacheStateManager,
    private val supportedFeaturesHandler: SupportedFeaturesHandler,
    private val timeReconstructor: TimeReconstructor = TimeReconstructorImpl(),
) {

    /**
     * Only the keys of deviceServices are used. Each device's state is looked up by serial number,
     * and the first matching pair wins.
     */
    suspend fun sync(
        deviceServices: Map<DeviceInfo, DeviceDataService>,
        syncStates: List<Pair<String, Boolean>>,
        requestSize: Int,
        keeper: SynchronizedDataKeeper,
    ): Map<DeviceInfo, Result<HealthLogs>> = deviceServices.keys.associateWith { device ->
        when (syncStates.firstOrNull { it.first == device.serialNumber }?.second) {
            true -> syncDataOfEnabledDevice(device, keeper, requestSize)
            // Sync is re-enabled in storage only after the skip succeeds, so a failed skip leaves
            // the flag false and the next sync takes this path again.
            false -> syncDataOfDisabledDevice(device, keeper).also {
                if (it is Result.Success) dataStorage.setIsSyncEnabled(device.serialNumber, true)
            }
            // A missing state fails only this device, not the whole sync.
            null -> Result.Failure(HealthError.InternalFailure("Unable to find sync enabled state for ${device.side.name} device"))
        }
    }

    suspend fun syncDataOfEnabledDevice(device: DeviceInfo, keeper: SynchronizedDataKeeper, requestSize: Int): Result<HealthLogs> =
        runSync {
            // requestSize is passed to the read, and the returned data sets are processed in
            // order.
            val dataSets = deviceDataManager.readUnprocessedData(device.serialNumber, DeviceDataManager.OperationType.SYNCING, requestSize)
            // Starts from what an earlier call with the same keeper stashed, so repeated calls
            // accumulate logs.
            var logs = keeper.healthRecordsStash[device] ?: EMPTY_LOGS
            dataSets.forEach { dataSet ->
                val bootCycles = reconstructBootCycles(device, dataSet)
                // The merge is by id. associateBy keeps the last value per id, so a newly
                // reconstructed cycle replaces a stashed one with the same id.
                keeper.bootCyclesStash[device] = (keeper.bootCyclesStash[device].orEmpty() + bootCycles.values)
                    .associateBy { it.id }.values.toList()
                logs = logs + dataSet.toHealthLogs(device, bootCycles)
                // Sequence numbers carry forward set by set. A kind with no entries in this set
                // keeps the earlier number.
                keeper.lastSeqNumbersStash[device] = dataSet.lastSeqNumbers(keeper.lastSeqNumbersStash[device])
            }
            keeper.healthRecordsStash[device] = logs
            keeper.lastSyncDatesStash[device] = Instant.now()
            // The data sets are marked processed only after every set has converted. An exception
            // before this point leaves them unprocessed.
            deviceDataManager.setDataAsProcessed(device.serialNumber, DeviceDataManager.OperationType.SYNCING, dataSets, false)
            logs
        }

    /**
     * A device whose sync was off skips what it logged meanwhile: it resumes from its newest entries.
     */
    suspend fun syncDataOfDisabledDevice(device: DeviceInfo, keeper: SynchronizedDataKeeper): Result<HealthLogs> =
        runSync {
            // Nothing is read, so the returned logs are empty.
            syncSeqNumbers(device, keeper)
            EMPTY_LOGS
        }

    suspend fun syncSeqNumbersAndSetAsCurrent(device: DeviceInfo, synchronizedDataKeeper: SynchronizedDataKeeper): Result<Unit> =
        runSync { syncSeqNumbers(device, synchronizedDataKeeper) }

    /**
     * skipUnprocessedData returns the newest data set. Marking it processed and stashing its
     * sequence numbers moves the sync point past everything logged before it.
     */
    private suspend fun syncSeqNumbers(device: DeviceInfo, keeper: SynchronizedDataKeeper) {
        val newest = deviceDataManager.skipUnprocessedData(device.serialNumber, DeviceDataManager.OperationType.SYNCING)
        deviceDataManager.setDataAsProcessed(device.serialNumber, DeviceDataManager.OperationType.SYNCING, listOf(newest), true)
        // With a null previous, a kind that has no entries gets -1.
        keeper.lastSeqNumbersStash[device] = newest.lastSeqNumbers(null)
    }

    /**
     * Only these two exception types become failures, and any other exception propagates to the
     * caller.
     */
    private suspend fun <R> runSync(block: suspend () -> R): Result<R> = try {
        Result.Success(block())
    } catch (e: DeviceCommunicationException) {
        Result.Failure(e.healthError)
    } catch (e: com.galvemex.health.component.exception.ConsentIsNotGrantedException) {
        Result.Failure(HealthError.DataSyncFailure(HealthError.DataSyncFailureReason.SyncDisabled))
    }

    /**
     * The boot cycles of the data set with their times: the current one from when the device
     * booted, the one stored last as it was, and the ones between counted back from them by
     * their charging periods.
     */
    private fun reconstructBootCycles(device: DeviceInfo, dataSet: DeviceDataSet): Map<Long, BootCycle> {
        // Sums the durations per boot cycle id into a pair of charging and discharging time. For
        // example, CHARGING 100, DISCHARGING 300 and DISCHARGING 50 give (100, 350).
        val durations = dataSet.chargingData.groupBy { it.bootCycleId }.mapValues { (_, periods) ->
            periods.filter { it.state == HCChargingPeriod.State.CHARGING }.sumOf { it.duration } to
                periods.filter { it.state == HCChargingPeriod.State.DISCHARGING }.sumOf { it.duration }
        }
        val currentId = dataSet.currentBootCycle.id
        // Without charging data for the current cycle, it counts 0 charging time and all of its
        // time since boot as discharging.
        val (currentCharging, currentDischarging) = durations[currentId] ?: (0 to dataSet.currentBootCycle.timeSinceBoot.toInt())
        // For example, a readAt of 10:00:00 and a timeSinceBoot of 7200 give a start of 08:00:00.
        val currentStart = dataSet.readAt.minusSeconds(dataSet.currentBootCycle.timeSinceBoot)
        val current = BootCycle(currentId, ReconstructedTime.createExactInterval(currentStart, dataSet.readAt), currentCharging, currentDischarging)
        // The stored cycle is reused as it is, with its known times.
        val previous = dataStorage.getLastKnownBootCycle(device.serialNumber)
        // The remaining ids, in ascending order, become candidates whose times are unknown.
        val candidates = durations.keys.sorted()
            .filter { it != currentId && it != previous?.id }
            .map { id -> BootCycleCandidate.Approximate(id, durations.getValue(id).first, durations.getValue(id).second) }
        // The reconstructor is called only when there is at least one candidate.
        val reconstructed = if (candidates.isEmpty()) emptyList() else timeReconstructor.reconstructBootCycles(current, previous, candidates)
        // On equal ids, later entries win: current over previous, and reconstructed cycles over
        // both.
        return (listOfNotNull(previous, current) + reconstructed).associateBy { it.id }
    }

    private fun DeviceDataSet.toHealthLogs(device: DeviceInfo, bootCycles: Map<Long, BootCycle>): HealthLogs {
        // Logging times whose boot cycle is not in bootCycles are dropped. The log entries with
        // the same seqNo then find no context and are dropped too.
        val contexts = intervalLoggingData.time.mapNotNull { time ->
            val bootCycle = bootCycles[time.bootCycleId] ?: return@mapNotNull null
            // The list has one interval, so first() takes its single reconstructed time.
            val reconstructedTime = reconstructMeasurementTime(
                bootCycle, listOf(MeasurementTime.Interval(time.startTime.toLong(), time.duration.toLong()))
            ).first()
            time.seqNo to DeviceLogItemContext(
                DeviceLogItemContext.Interval(time.bootCycleId, time.startTime, time.duration), reconstructedTime, time.seqNo, device,
            )
        }.toMap()

        // Keeps only the entries whose seqNo has a context, and pairs each entry with that
        // context.
        fun <E : Sequential, V : HealthValue<V>> List<E>.log(value: (E) -> V) =
            HealthLog(mapNotNull { entry -> contexts[entry.seqNo]?.let { HealthLog.Item(value(entry), it) } })

        val running = intervalLoggingData.runningDistance.associateBy { it.seqNo }
        val walking = intervalLoggingData.walkingDistance.associateBy { it.seqNo }
        // Walking and running entries are merged by seqNo, and a missing side counts as 0. For
        // example, walking 120 alone gives Distance(120, 0).
        val distance = HealthLog((walking.keys + running.keys).sorted().mapNotNull { seqNo ->
            contexts[seqNo]?.let { HealthLog.Item(Distance(walking[seqNo]?.distance ?: 0, running[seqNo]?.distance ?: 0), it) }
        })
        return HealthLogs(
            usagePeriodLogs = UsagePeriodLogs(UsageTimeMapper.extractUsageTime(device, bootCycles, chargingData)),
            intervalLogs = IntervalLogs(
                stepCount = intervalLoggingData.stepCount.log { StepCount(it.lowActivity, it.mediumActivity, it.highActivity) },
                distance = distance,
                streamingTime = intervalLoggingData.streamingTime.log {
                    StreamingTime(it.mediaStreamer, it.btA2dp, it.btHfpPhone, it.btHfpVoiceAssistance, it.rogerSchool, it.rogerAdult, it.airstreamMic)
                },
                ambientTime = intervalLoggingData.ambientTime.log {
                    AmbientTime(it.speechInQuiet, it.quiet, it.speechInNoise, it.noise, it.reverberantSpeech, it.inCar, it.music, it.inputLevel)
                },
                activityLevelTime = intervalLoggingData.activityTime.log {
                    ActivityLevelTime(it.noActivity, it.lowActivity, it.mediumActivity, it.highActivity, it.offBodyDetection, it.recumbentPosition, it.uprightPosition)
                },
                energy = intervalLoggingData.energy.log { Energy(it.normal, it.resting, it.exerciseAutomatic, it.exerciseManual) },
            ),
            heartRateLog = extractHeartRateHealthLog(device, bootCycles.values.toList(), heartRateLogsData.heartRate),
        )
    }

    /**
     * Each number is the highest seqNo in this set, else the previous number, else -1.
     */
    private fun DeviceDataSet.lastSeqNumbers(previous: LastSeqNumbers?) = LastSeqNumbers(
        chargingLastSeqNumber = chargingData.maxOfOrNull { it.seqNo } ?: previous?.chargingLastSeqNumber ?: -1,
        usageLastSeqNumber = usagePeriodsData.usagePeriodsTime.maxOfOrNull { it.seqNo } ?: previous?.usageLastSeqNumber ?: -1,
        loggingLastSeqNumber = intervalLoggingData.time.maxOfOrNull { it.seqNo } ?: previous?.loggingLastSeqNumber ?: -1,
        heartRateLastSeqNumber = heartRateLogsData.heartRate.maxOfOrNull { it.seqNo } ?: previous?.heartRateLastSeqNumber ?: -1,
    )

    /**
     * Adds two HealthLogs field by field, with a null log on either side counting as empty.
     */
    private operator fun HealthLogs.plus(other: HealthLogs) = HealthLogs(
        usagePeriodLogs = UsagePeriodLogs(usagePeriodLogs?.usageTime + other.usagePeriodLogs?.usageTime),
        intervalLogs = IntervalLogs(
            stepCount = intervalLogs?.stepCount + other.intervalLogs?.stepCount,
            distance = intervalLogs?.distance + other.intervalLogs?.distance,
            streamingTime = intervalLogs?.streamingTime + other.intervalLogs?.streamingTime,
            ambientTime = intervalLogs?.ambientTime + other.intervalLogs?.ambientTime,
            activityLevelTime = intervalLogs?.activityLevelTime + other.intervalLogs?.activityLevelTime,
            energy = intervalLogs?.energy + other.intervalLogs?.energy,
        ),
        heartRateLog = heartRateLog + other.heartRateLog,
    )

    /**
     * Concatenates the items in order, without sorting them or removing duplicates.
     */
    private operator fun <T : HealthValue<T>> HealthLog<T>?.plus(other: HealthLog<T>?): HealthLog<T> =
        HealthLog(this?.items.orEmpty() + other?.items.orEmpty())

    private companion object {
        // The starting value when a device has nothing stashed yet, and the result of a disabled
        // device's sync.
        val EMPTY_LOGS = HealthLogs(UsagePeriodLogs.EMPTY, IntervalLogs.EMPTY, HealthLog.empty())
    }
}
