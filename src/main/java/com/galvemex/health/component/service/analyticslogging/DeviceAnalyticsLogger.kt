/*
 * Turns unprocessed device data into analytics payloads for HealthAnalyticsLogger, then marks that
 * data as processed for the LOGGING operation. executeDataLogging validates both size limits, and
 * execute reads unprocessed data sets from DeviceDataManager and passes each to handleDataSet,
 * which runs the health profile, charging, usage period, interval and heart rate handlers in that
 * order. A table is logged only if its consent check passes; it is trimmed to items above the
 * sequence number SchemaConsentService returns for its schema, then split into chunks of at most
 * maxPayloadSize for SchemaMapper. syncSeqNumbersAndSetAsCurrent marks data as processed without
 * logging any of it.
 */
package com.galvemex.health.component.service.analyticslogging

import com.galvemex.health.analytics.HealthAnalyticsLogger
import com.galvemex.health.cache.DeviceDataManager
import com.galvemex.health.component.HealthDeviceRequestSize
import com.galvemex.health.component.exception.ConsentIsNotGrantedException
import com.galvemex.health.component.service.SchemaConsentService
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.datalogging.SchemaMapper
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.exception.DeviceCommunicationException
import com.galvemex.health.extensions.asDebugMessages
import com.galvemex.health.extensions.hasChargingPeriodTimeTableConsent
import com.galvemex.health.extensions.hasHealthProfileConsent
import com.galvemex.health.extensions.hasUsagePeriodTimeTableConsent
import com.galvemex.health.extensions.hasUsagePeriodUnixTimeOfBootTableConsent
import com.galvemex.health.extensions.hasUsagePeriodDoubleTapTableConsent
import com.galvemex.health.extensions.hasUsagePeriodExerciseMinutesTableConsent
import com.galvemex.health.extensions.hasIntervalLoggingTimeTableConsent
import com.galvemex.health.extensions.hasIntervalLoggingStepCountTableConsent
import com.galvemex.health.extensions.hasIntervalLoggingWalkingDistanceTableConsent
import com.galvemex.health.extensions.hasIntervalLoggingRunningDistanceTableConsent
import com.galvemex.health.extensions.hasIntervalLoggingStreamingTimeTableConsent
import com.galvemex.health.extensions.hasIntervalLoggingActivityTimeTableConsent
import com.galvemex.health.extensions.hasIntervalLoggingAmbientClassificationTableConsent
import com.galvemex.health.extensions.hasIntervalLoggingEnergyExpenditureTableConsent
import com.galvemex.health.extensions.hasHeartRateMeasurementsTableConsent
import com.galvemex.health.extensions.hasHeartRateMeasurementsTemperatureTableConsent
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.logW
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.cache.DeviceDataSet
import com.galvemex.health.model.cache.describe
import com.galvemex.health.model.device.Sequential
import com.galvemex.health.utils.chargingPeriodTimeTableSchemaId
import com.galvemex.health.utils.usagePeriodTimeTableSchemaId
import com.galvemex.health.utils.usagePeriodUnixTimeOfBootTableSchemaId
import com.galvemex.health.utils.usagePeriodDoubleTapTableSchemaId
import com.galvemex.health.utils.usagePeriodExerciseMinutesTableSchemaId
import com.galvemex.health.utils.intervalLoggingTimeTableSchemaId
import com.galvemex.health.utils.intervalLoggingStepCountTableSchemaId
import com.galvemex.health.utils.intervalLoggingWalkingDistanceTableSchemaId
import com.galvemex.health.utils.intervalLoggingRunningDistanceTableSchemaId
import com.galvemex.health.utils.intervalLoggingStreamingTimeTableSchemaId
import com.galvemex.health.utils.intervalLoggingActivityTimeTableSchemaId
import com.galvemex.health.utils.intervalLoggingAmbientClassificationTableSchemaId
import com.galvemex.health.utils.intervalLoggingEnergyExpenditureTableSchemaId
import com.galvemex.health.utils.heartRateMeasurementsTableSchemaId
import com.galvemex.health.utils.heartRateMeasurementsTemperatureTableSchemaId

import java.time.OffsetDateTime
import java.time.ZoneId
import kotlin.coroutines.cancellation.CancellationException

/**
 *  Device Analytics Logger handles logging of device provided data.
 *
 *  @param deviceDataManager Internal data extraction agent
 *  @param schemasConsentService holds information about the ids of the SCHs that have persisted consent
 *  @param healthAnalyticsLogger which processes data associated with logging
 */
internal class DeviceAnalyticsLogger(
    private val deviceDataManager: DeviceDataManager,
    private val schemasConsentService: SchemaConsentService,
    private val healthAnalyticsLogger: HealthAnalyticsLogger,
    private val payloadMapper: SchemaMapper = SchemaMapper()
) {
    /**
     * Execute logging for a current HealthDevice.
     *
     * @param device [HCHealthDevice] object.
     * @return [HealthError] if operation failure occurs.
     */
    suspend fun executeDataLogging(
        device: HCHealthDevice,
        maxPayloadSize: Int,
        maxRequestSize: Int
    ): HealthError? {
        // maxPayloadSize later becomes the chunk size for List.chunked, which throws
        // IllegalArgumentException for sizes below 1, so 0 or a negative value is rejected here
        // before any data is read. The payload check runs first, so if both arguments are out of
        // range only the payload error is returned.
        if (maxPayloadSize < 1) {
            return HealthError.InvalidArgument(
                HealthError.InvalidArgumentReason.OutOfRange(
                    "Max count of logged items should be equal or greater then 1"
                )
            )
        } else if (!HealthDeviceRequestSize.allowedRange.contains(maxRequestSize)) {
            // maxRequestSize is only range-checked here and then passed unchanged to
            // readUnprocessedData; a value outside HealthDeviceRequestSize.allowedRange returns
            // InvalidArgument without touching the device data.
            return HealthError.InvalidArgument(
                HealthError.InvalidArgumentReason.OutOfRange(
                    "Max count of requested items should be in ${HealthDeviceRequestSize.allowedRange} range"
                )
            )
        }

        // Any Throwable from the run except cancellation is converted into a HealthError; a null result means every
        // data set was logged and marked as processed.
        return try {
            // execute signals failure only by throwing, so reaching the next line means it
            // returned normally, either after logging and marking the batch or after finding no
            // data.
            execute(device, maxPayloadSize, maxRequestSize)
            null
        } catch (e: Throwable) {
            // Catching Throwable would also catch coroutine cancellation, so CancellationException
            // is rethrown first; turning it into a HealthError would let a cancelled caller carry
            // on as if the call had completed.
            if (e is CancellationException) throw e
            // The warning is written before the error is mapped, so every non-cancellation failure
            // is logged, including the ones mapped to InvalidRequest and InternalFailure.
            logW(
                LOG_TAG,
                DebugMessage.publicMessage("[LOGGING] Data logging failed! Reason: \""),
                *e.asDebugMessages(),
                DebugMessage.publicMessage("\"")
            )
            // Branches are tried top to bottom and the first match wins. A
            // DeviceCommunicationException returns the HealthError it already carries.
            // ConsentIsNotGrantedException becomes LoggingDisabled. Anything else becomes
            // InternalFailure with the exception message, or an empty string when the message is
            // null.
            when {
                e is DeviceCommunicationException -> e.healthError
                e is ConsentIsNotGrantedException -> HealthError.AnalyticsLoggingFailure(
                    HealthError.AnalyticsLoggingFailureReason.LoggingDisabled
                )
                // Here UnsupportedOperationException is reported as an error, whereas
                // syncSeqNumbersAndSetAsCurrent treats the same exception as success and returns
                // null.
                e is UnsupportedOperationException -> HealthError.InvalidRequest(
                    HealthError.InvalidRequestReason.Unsupported
                )
                else -> HealthError.InternalFailure(e.message ?: "")
            }
        }
    }

    /** Syncs all sequence numbers for all SCHs and set them as current even though they were uploaded previously.
     *
     * @param serialNumber Serial number of device to sync with.
     * @return HealthError if operation failure occurs.
     */
    suspend fun syncSeqNumbersAndSetAsCurrent(serialNumber: String): HealthError? {
        // Skips all unprocessed LOGGING data for the serial number and marks it processed, so
        // nothing pending before this call is sent to analytics. It returns null on success and a
        // HealthError otherwise.
        return try {
            // The map returned here is the only data handed to setDataAsProcessed below, so the
            // two calls must stay in this order.
            val seqNoMap = deviceDataManager.skipUnprocessedData(
                serialNumber,
                DeviceDataManager.OperationType.LOGGING
            )

            // The single map is wrapped in a list because setDataAsProcessed takes a list, the
            // same parameter execute fills with the data sets it read. The last argument is true
            // here and false in execute; nothing else differs between the two calls.
            deviceDataManager.setDataAsProcessed(
                serialNumber,
                DeviceDataManager.OperationType.LOGGING,
                listOf(seqNoMap),
                true
            )
            null
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Only Exception is caught, so Error subclasses still propagate.
            // UnsupportedOperationException counts as success and yields null. Any other exception
            // uses message.toString(), which gives the text "null" when the message is missing,
            // unlike the empty string used in executeDataLogging.
            when (e) {
                is DeviceCommunicationException -> e.healthError
                is UnsupportedOperationException -> null
                else -> HealthError.InternalFailure(e.message.toString())
            }
        }
    }

    // MARK: - Private

    private companion object {
        /**
         * Tag shared by every logD and logW call in this class.
         */
        private const val LOG_TAG = "DeviceAnalyticsLogger"
    }

    /**
     * Execute logging for the currently connected device.
     *
     * @throws DeviceCommunicationException if major communication issues occur.
     */
    @Throws(ConsentIsNotGrantedException::class, DeviceCommunicationException::class)
    private suspend fun execute(hcDevice: HCHealthDevice, maxPayloadSize: Int, maxRequestSize: Int) {

        // Reads the batch for this device's serial number with the LOGGING operation type, passing
        // the already validated maxRequestSize. The same result object is later passed to
        // setDataAsProcessed, so exactly what is read is what gets marked.
        val result = deviceDataManager.readUnprocessedData(
            hcDevice.serialNumber,
            DeviceDataManager.OperationType.LOGGING,
            maxRequestSize
        )
        logD(
            LOG_TAG,
            DebugMessage.publicMessage("Start processing data for LOGGING operation:\n${result.describe()}...")
        )
        // An empty batch returns before setDataAsProcessed, so no processed marking is written
        // when there is nothing to log.
        if (result.isEmpty()) {
            logD(
                LOG_TAG,
                DebugMessage.publicMessage("Terminating data processing for LOGGING operation is terminated. No data found")
            )
            return
        }

        // Data sets are handled one by one in the order returned. If any mapper, consent lookup or
        // logPayload call throws, the loop stops and setDataAsProcessed below is skipped, so this
        // call marks none of the batch as processed, while payloads already logged for earlier
        // tables or data sets stay logged.
        result.forEach { handleDataSet(it, hcDevice, maxPayloadSize) }
        // Runs only after every data set in result was handled without an exception. The false
        // flag differs from the true passed by syncSeqNumbersAndSetAsCurrent.
        deviceDataManager.setDataAsProcessed(
            hcDevice.serialNumber,
            DeviceDataManager.OperationType.LOGGING,
            result,
            false
        )
        logD(LOG_TAG, DebugMessage.publicMessage("Data processing for LOGGING operation is completed.")) // Completion log entry.
    }

    /**
     * Logs one data set across all categories in a fixed order: health profile, charging periods,
     * usage periods, interval logging, then heart rate. A single capturedAt value, derived once
     * from the data set's readAt, is shared by every payload in the set except the health profile,
     * which receives no timestamp.
     */
    private suspend fun handleDataSet(
        dataSet: DeviceDataSet,
        hcDevice: HCHealthDevice,
        maxPayloadSize: Int
    ) {
        // readAt is an Instant, and ofInstant attaches the system zone's offset at that moment;
        // for example 12:00Z read in a zone at UTC+2 becomes 14:00+02:00. Changing the device's
        // default zone therefore changes the offset in payloads but not the instant.
        val capturedAt = OffsetDateTime.ofInstant(dataSet.readAt, ZoneId.systemDefault())
        handleHealthProfileLogging(dataSet, hcDevice)
        handleChargingPeriodsLogging(dataSet, hcDevice, capturedAt, maxPayloadSize)
        handleUsagePeriodsLogging(dataSet, hcDevice, capturedAt, maxPayloadSize)
        handleIntervalLogging(dataSet, hcDevice, capturedAt, maxPayloadSize)
        handleHeartRateLogs(dataSet, hcDevice, capturedAt, maxPayloadSize)
    }

    /**
     * Without health profile consent, null rather than the profile is given to the mapper, so the
     * profile never reaches it. The mapper may still produce a payload from the device alone; only
     * a null mapper result skips logging. The profile is neither filtered by sequence number nor
     * chunked.
     */
    private fun handleHealthProfileLogging(dataSet: DeviceDataSet, hcDevice: HCHealthDevice) {
        val healthProfile = dataSet.healthProfile.takeIf { dataSet.hasHealthProfileConsent() }
        payloadMapper.mapHealthProfileAsString(hcDevice, healthProfile)?.let {
            healthAnalyticsLogger.logPayload(it)
        }
    }

    /**
     * Keeps only items whose seqNo is strictly greater than minSequenceNumber, and returns the
     * list unchanged when minSequenceNumber is null. For items with seqNo 3, 4 and 5 and a minimum
     * of 4, only the item with 5 remains; with a null minimum all three remain.
     */
    private fun <T : Sequential> filterByMinSequenceNumber(list: List<T>, minSequenceNumber: Int?) =
        minSequenceNumber?.let { list.filter { it.seqNo > minSequenceNumber } } ?: list

    /**
     * Charging periods follow the same pipeline as every table below: look up the sequence number,
     * gate on consent, filter, chunk, map, log. The sequence number lookup runs even when consent
     * is absent, so a failure in getSequenceNumberForSchema aborts the run regardless of consent.
     */
    private suspend fun handleChargingPeriodsLogging(
        dataSet: DeviceDataSet,
        hcDevice: HCHealthDevice,
        capturedAt: OffsetDateTime,
        maxPayloadSize: Int
    ) {
        val seqNo = schemasConsentService.getSequenceNumberForSchema(
            hcDevice.serialNumber,
            chargingPeriodTimeTableSchemaId
        )

        // takeIf turns the list into null when consent is missing, and the safe calls then skip
        // the filter and logging. With 7 remaining items and maxPayloadSize 3, chunked yields
        // chunks of 3, 3 and 1, giving three logPayload calls; an empty filtered list yields no
        // chunks and no calls.
        dataSet.chargingData.takeIf { dataSet.hasChargingPeriodTimeTableConsent() }
            ?.let { filterByMinSequenceNumber(it, seqNo) }
            ?.chunked(maxPayloadSize)?.forEach { chunk ->
                healthAnalyticsLogger.logPayload(
                    payloadMapper.mapChargingPeriodsPayloadAsString(
                        hcDevice, capturedAt, chunk
                    )
                )
            }
    }

    /**
     * Logs the four usage period tables in turn: time, time of boot, double tap statistics and
     * exercise minutes. Each has its own schema id, consent check and sequence number, so consent
     * for one table neither enables nor blocks another.
     */
    private suspend fun handleUsagePeriodsLogging(
        dataSet: DeviceDataSet,
        hcDevice: HCHealthDevice,
        capturedAt: OffsetDateTime,
        maxPayloadSize: Int
    ) {
        // This number only filters the time table; each following table does its own lookup with
        // its own schema id.
        val timeSeqNo = schemasConsentService.getSequenceNumberForSchema(
            hcDevice.serialNumber,
            usagePeriodTimeTableSchemaId
        )

        // Items at or below timeSeqNo are dropped before chunking, so the chunk count depends on
        // the filtered size and not on the raw list size.
        dataSet.usagePeriodsData.usagePeriodsTime.takeIf { dataSet.hasUsagePeriodTimeTableConsent() }
            ?.let { filterByMinSequenceNumber(it, timeSeqNo) }
            ?.chunked(maxPayloadSize)?.forEach { chunk ->
                healthAnalyticsLogger.logPayload(
                    payloadMapper.mapUsagePeriodsTimePayloadAsString(hcDevice, capturedAt, chunk)
                )
            }

        // UnixTimeOfBoot table
        val bootSeqNo = schemasConsentService.getSequenceNumberForSchema(
            hcDevice.serialNumber,
            usagePeriodUnixTimeOfBootTableSchemaId
        )

        // Same gate, filter and chunk steps as the time table, using bootSeqNo and the
        // time-of-boot consent check.
        dataSet.usagePeriodsData.usagePeriodsTimeOfBoot
            .takeIf { dataSet.hasUsagePeriodUnixTimeOfBootTableConsent() }
            ?.let { filterByMinSequenceNumber(it, bootSeqNo) }
            ?.chunked(maxPayloadSize)?.forEach { chunk ->
                healthAnalyticsLogger.logPayload(
                    payloadMapper.mapUsagePeriodsTimeOfBootPayloadAsString(
                        hcDevice,
                        capturedAt,
                        chunk
                    )
                )
            }

        // UsageDoubleTap table
        val doubleTapSeqNo = schemasConsentService.getSequenceNumberForSchema(
            hcDevice.serialNumber,
            usagePeriodDoubleTapTableSchemaId
        )

        // Double tap statistics are filtered with doubleTapSeqNo and mapped with the double tap
        // mapper; if this table lacks consent, nothing from it is logged.
        dataSet.usagePeriodsData.usagePeriodsDoubleTapStats
            .takeIf { dataSet.hasUsagePeriodDoubleTapTableConsent() }
            ?.let { filterByMinSequenceNumber(it, doubleTapSeqNo) }
            ?.chunked(maxPayloadSize)?.forEach { chunk ->
                healthAnalyticsLogger.logPayload(
                    payloadMapper.mapUsagePeriodsDoubleTapStatsPayloadAsString(
                        hcDevice, capturedAt, chunk
                    )
                )
            }

        // Exercise table
        val exerciseSeqNo = schemasConsentService.getSequenceNumberForSchema(
            hcDevice.serialNumber,
            usagePeriodExerciseMinutesTableSchemaId
        )

        // Last usage period table; if it throws, the interval and heart rate handlers for this
        // data set do not run.
        dataSet.usagePeriodsData.usagePeriodsExerciseMinutes
            .takeIf { dataSet.hasUsagePeriodExerciseMinutesTableConsent() }
            ?.let { filterByMinSequenceNumber(it, exerciseSeqNo) }
            ?.chunked(maxPayloadSize)?.forEach { chunk ->
                healthAnalyticsLogger.logPayload(
                    payloadMapper.mapUsagePeriodsExerciseMinutesPayloadAsString(
                        hcDevice, capturedAt, chunk
                    )
                )
            }
    }

    /**
     * Logs the eight interval tables in turn: time, step count, walking distance, running
     * distance, streaming time, activity time, ambient classification and energy expenditure. Each
     * repeats the lookup, consent gate, filter, chunk and log steps with its own schema id and
     * mapper.
     */
    private suspend fun handleIntervalLogging(
        dataSet: DeviceDataSet,
        hcDevice: HCHealthDevice,
        capturedAt: OffsetDateTime,
        maxPayloadSize: Int
    ) {
        // Time table
        val timeSeqNo = schemasConsentService.getSequenceNumberForSchema(
            hcDevice.serialNumber,
            intervalLoggingTimeTableSchemaId
        )

        // The time table is filtered with timeSeqNo from the interval time schema, which is a
        // separate lookup from the usage period value of the same local name.
        dataSet.intervalLoggingData.time.takeIf { dataSet.hasIntervalLoggingTimeTableConsent() }
            ?.let { filterByMinSequenceNumber(it, timeSeqNo) }
            ?.chunked(maxPayloadSize)?.forEach { chunk ->
                healthAnalyticsLogger.logPayload(
                    payloadMapper.mapIntervalLoggingTimePayloadAsString(
                        hcDevice,
                        capturedAt,
                        chunk
                    )
                )
            }

        // StepCount table
        val stepCountSeqNo = schemasConsentService.getSequenceNumberForSchema(
            hcDevice.serialNumber,
            intervalLoggingStepCountTableSchemaId
        )

        // Step counts follow the same gate, filter and chunk steps, with a chunk size of
        // maxPayloadSize.
        dataSet.intervalLoggingData.stepCount.takeIf { dataSet.hasIntervalLoggingStepCountTableConsent() }
            ?.let { filterByMinSequenceNumber(it, stepCountSeqNo) }
            ?.chunked(maxPayloadSize)?.forEach { chunk ->
                healthAnalyticsLogger.logPayload(
                    payloadMapper.mapIntervalLoggingStepCountPayloadAsString(
                        hcDevice, capturedAt, chunk
                    )
                )
            }

        // WalkingDistance table
        val walkingDistanceSeqNo = schemasConsentService.getSequenceNumberForSchema(
            hcDevice.serialNumber,
            intervalLoggingWalkingDistanceTableSchemaId
        )

        // Walking distance uses its own consent check, so it may be logged while the neighbouring
        // distance tables are skipped.
        dataSet.intervalLoggingData.walkingDistance
            .takeIf { dataSet.hasIntervalLoggingWalkingDistanceTableConsent() }
            ?.let { filterByMinSequenceNumber(it, walkingDistanceSeqNo) }
            ?.chunked(maxPayloadSize)?.forEach { chunk ->
                healthAnalyticsLogger.logPayload(
                    payloadMapper.mapIntervalLoggingWalkingDistancePayloadAsString(
                        hcDevice, capturedAt, chunk
                    )
                )
            }

        // RunningDistance table
        val runningDistanceSeqNo = schemasConsentService.getSequenceNumberForSchema(
            hcDevice.serialNumber,
            intervalLoggingRunningDistanceTableSchemaId
        )

        // Running distance is filtered by runningDistanceSeqNo before chunking; a null sequence
        // number keeps the whole list.
        dataSet.intervalLoggingData.runningDistance
            .takeIf { dataSet.hasIntervalLoggingRunningDistanceTableConsent() }
            ?.let { filterByMinSequenceNumber(it, runningDistanceSeqNo) }
            ?.chunked(maxPayloadSize)?.forEach { chunk ->
                healthAnalyticsLogger.logPayload(
                    payloadMapper.mapIntervalLoggingRunningDistancePayloadAsString(
                        hcDevice, capturedAt, chunk
                    )
                )
            }

        // StreamingTime table
        val streamingTimeSeqNo = schemasConsentService.getSequenceNumberForSchema(
            hcDevice.serialNumber,
            intervalLoggingStreamingTimeTableSchemaId
        )

        // Streaming time entries go through the same consent gate, sequence filter and chunking as
        // the tables above.
        dataSet.intervalLoggingData.streamingTime
            .takeIf { dataSet.hasIntervalLoggingStreamingTimeTableConsent() }
            ?.let { filterByMinSequenceNumber(it, streamingTimeSeqNo) }
            ?.chunked(maxPayloadSize)?.forEach { chunk ->
                healthAnalyticsLogger.logPayload(
                    payloadMapper.mapIntervalLoggingStreamingTimePayloadAsString(
                        hcDevice,
                        capturedAt,
                        chunk
                    )
                )
            }

        // ActivityTime table
        val activityTimeSeqNo = schemasConsentService.getSequenceNumberForSchema(
            hcDevice.serialNumber,
            intervalLoggingActivityTimeTableSchemaId
        )

        // Activity time is gated by its own consent check and filtered by activityTimeSeqNo.
        dataSet.intervalLoggingData.activityTime
            .takeIf { dataSet.hasIntervalLoggingActivityTimeTableConsent() }
            ?.let { filterByMinSequenceNumber(it, activityTimeSeqNo) }
            ?.chunked(maxPayloadSize)?.forEach { chunk ->
                healthAnalyticsLogger.logPayload(
                    payloadMapper.mapIntervalLoggingActivityTimePayloadAsString(
                        hcDevice,
                        capturedAt,
                        chunk
                    )
                )
            }

        // AmbientClassification table
        val ambientSeqNo = schemasConsentService.getSequenceNumberForSchema(
            hcDevice.serialNumber,
            intervalLoggingAmbientClassificationTableSchemaId
        )

        // The ambientTime list is checked against the ambient classification consent and schema
        // id.
        dataSet.intervalLoggingData.ambientTime
            .takeIf { dataSet.hasIntervalLoggingAmbientClassificationTableConsent() }
            ?.let { filterByMinSequenceNumber(it, ambientSeqNo) }
            ?.chunked(maxPayloadSize)?.forEach { chunk ->
                healthAnalyticsLogger.logPayload(
                    payloadMapper.mapIntervalLoggingAmbientTimePayloadAsString(
                        hcDevice, capturedAt, chunk
                    )
                )
            }

        // Energy table
        val energySeqNo = schemasConsentService.getSequenceNumberForSchema(
            hcDevice.serialNumber,
            intervalLoggingEnergyExpenditureTableSchemaId
        )

        // Energy is the last interval table; its chunks are mapped by
        // mapIntervalLoggingEnergyPayloadAsString.
        dataSet.intervalLoggingData.energy
            .takeIf { dataSet.hasIntervalLoggingEnergyExpenditureTableConsent() }
            ?.let { filterByMinSequenceNumber(it, energySeqNo) }
            ?.chunked(maxPayloadSize)?.forEach { chunk ->
                healthAnalyticsLogger.logPayload(
                    payloadMapper.mapIntervalLoggingEnergyPayloadAsString(hcDevice, capturedAt, chunk)
                )
            }
    }

    /**
     * Logs the two heart rate tables, measurements and then temperature, each with its own schema
     * id, consent check and sequence number filter. It runs last for each data set, so an
     * exception in an earlier handler stops it from running.
     */
    private suspend fun handleHeartRateLogs(
        dataSet: DeviceDataSet,
        hcDevice: HCHealthDevice,
        capturedAt: OffsetDateTime,
        maxPayloadSize: Int
    ) {
        // Heart Rate table
        val heartRateSeqNo = schemasConsentService.getSequenceNumberForSchema(
            hcDevice.serialNumber,
            heartRateMeasurementsTableSchemaId
        )

        // Heart rate measurements go through consent, the filter on heartRateSeqNo and chunking by
        // maxPayloadSize.
        dataSet.heartRateLogsData.heartRate.takeIf { dataSet.hasHeartRateMeasurementsTableConsent() }
            ?.let { filterByMinSequenceNumber(it, heartRateSeqNo) }
            ?.chunked(maxPayloadSize)?.forEach { chunk ->
                healthAnalyticsLogger.logPayload(
                    payloadMapper.mapHeartRatePayloadAsString(hcDevice, capturedAt, chunk)
                )
            }

        // Temperature table
        val temperatureSeqNo = schemasConsentService.getSequenceNumberForSchema(
            hcDevice.serialNumber,
            heartRateMeasurementsTemperatureTableSchemaId
        )

        // Temperature is the final table logged for a data set; once it finishes, handleDataSet
        // returns and execute moves to the next set.
        dataSet.heartRateLogsData.temperature.takeIf { dataSet.hasHeartRateMeasurementsTemperatureTableConsent() }
            ?.let { filterByMinSequenceNumber(it, temperatureSeqNo) }
            ?.chunked(maxPayloadSize)?.forEach { chunk ->
                healthAnalyticsLogger.logPayload(
                    payloadMapper.mapTemperaturePayloadAsString(hcDevice, capturedAt, chunk)
                )
            }
    }
}
