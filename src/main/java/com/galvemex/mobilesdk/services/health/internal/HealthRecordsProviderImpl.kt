/*
 * Bridges SDK health-record requests to the health component's log store and converts the answers
 * back into SDK types. Each public operation runs inside serviceImpl.asyncCondCheckDisposed. There
 * it turns the SDK metric, dates, interval or delete mode into component types, calls
 * healthCompLogs, and hands the caller's result callback an SDK value. Reads get a component
 * result back and pass the converted value straight to the callback. Writes, deletes and
 * availability queries instead pass a callback down to healthCompLogs. Some delete modes are
 * rejected unless the service state is RUNNING.
 */
package com.galvemex.mobilesdk.services.health.internal

import android.os.Handler
import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.log.HealthLogMetadata
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DateInterval
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.health.DeviceInfo
import com.galvemex.mobilesdk.services.health.HealthRecords
import com.galvemex.mobilesdk.services.health.HealthRecordsAvailability
import com.galvemex.mobilesdk.services.health.HealthRecordsDeleteMode
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric.ACTIVITY_LEVEL_TIME
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric.AMBIENT_TIME
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric.DISTANCE
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric.ENERGY
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric.HEART_RATE
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric.STEP_COUNT
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric.STREAMING_TIME
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric.USAGE_TIME
import com.galvemex.mobilesdk.services.health.HealthRecordsProvider
import com.galvemex.mobilesdk.services.health.HealthValue
import java.util.Date

internal class HealthRecordsProviderImpl(
    private val serviceImpl: HealthServiceImpl,
    private val healthCompLogs: HealthCompLogs
) : HealthRecordsProvider {

    /**
     * Taken from the service so the observable below dispatches on the same handler the service
     * uses.
     */
    private val handler: Handler = serviceImpl.handler

    /**
     * Starts as an empty map from string keys to sets of metrics, so observers see no metrics
     * until a new value is published.
     */
    override val devicesAvailableMetrics = Observable(mapOf<String, Set<HealthRecordsMetric>>(), handler)

    @Throws(SMException::class)
    override fun <T : HealthValue> readRecords(
        metric: HealthRecordsMetric,
        start: Date?,
        end: Date?,
        result: (AsyncResult<Map<DeviceInfo, HealthRecords<T>>, SMError>) -> Unit
    ) {
        serviceImpl.asyncCondCheckDisposed(TAG, "readRecords()") {
            val compMetric = metric.toCompMetric()
            // A null start falls back to the epoch and a null end to the moment of the call. With
            // both null, the request therefore covers everything logged up to now.
            val compStart = start ?: Date(0)
            val compEnd = end ?: Date()
            val dataRequest = HealthDataRequest.Builder(compMetric).setTimeRange(compStart, compEnd).build()

            result(
                when (metric) {
                    // Because this when supplies a value, it must cover every metric, so each
                    // listed metric currently reads through the same log path.
                    ENERGY, DISTANCE, STEP_COUNT, HEART_RATE, AMBIENT_TIME, ACTIVITY_LEVEL_TIME, STREAMING_TIME, USAGE_TIME -> doReadLogs(dataRequest)
                }
            )
        }
    }

    private fun <T : HealthValue> doReadLogs(request: HealthDataRequest): AsyncResult<Map<DeviceInfo, HealthRecords<T>>, SMError> {
        // Device keys and record values are converted separately. If two component devices convert
        // to equal DeviceInfo keys, mapKeys keeps only the later entry.
        return healthCompLogs.readLogs(request).toAsyncResult { it.mapKeys { entry -> entry.key.toSdkDeviceInfo() }.mapValues { entry -> entry.value.toSdkHealthRecords<T>() } }
    }

    override fun <T : HealthValue> readSyncedRecords(
        metric: HealthRecordsMetric,
        offset: Int,
        count: Int,
        result: (AsyncResult<Map<DeviceInfo, HealthRecords<T>>, SMError>) -> Unit
    ) {
        // Offset and count go through unchanged, so any paging limits are left to
        // readDeviceSyncedLogs.
        serviceImpl.asyncCondCheckDisposed(TAG, "readSyncedRecords()") {
            val compMetric = metric.toCompMetric()

            result(
                when (metric) {
                    ENERGY, DISTANCE, STEP_COUNT, HEART_RATE, AMBIENT_TIME, ACTIVITY_LEVEL_TIME, STREAMING_TIME, USAGE_TIME -> doReadSyncedLogs(compMetric, offset, count)
                }
            )
        }
    }

    private fun <T : HealthValue> doReadSyncedLogs(compMetric: MetricType, offset: Int, count: Int): AsyncResult<Map<DeviceInfo, HealthRecords<T>>, SMError> {
        return healthCompLogs.readDeviceSyncedLogs(compMetric, offset, count).toAsyncResult { it.mapKeys { entry -> entry.key.toSdkDeviceInfo() }.mapValues { entry -> entry.value.toSdkHealthRecords<T>() } }
    }

    override fun <T : HealthValue> writeRecords(
        metric: HealthRecordsMetric,
        records: HealthRecords<T>,
        interval: DateInterval,
        result: (AsyncResult<Unit, SMError>) -> Unit
    ) {
        serviceImpl.asyncCondCheckDisposed(TAG, "writeRecords()") {
            // Adapts the component's Result<Unit> to the SDK AsyncResult; the empty transform
            // yields Unit on success.
            val callback = { it: Result<Unit> -> result(it.toAsyncResult { }) }

            when (metric) {
                ENERGY, DISTANCE, STEP_COUNT, HEART_RATE, AMBIENT_TIME, ACTIVITY_LEVEL_TIME, STREAMING_TIME, USAGE_TIME -> doWriteLogs(records, interval, metric, callback)
            }
        }
    }

    private fun <T : HealthValue> doWriteLogs(records: HealthRecords<T>, interval: DateInterval, metric: HealthRecordsMetric, callback: (Result<Unit>) -> Unit) {
        // Records, interval and metric are converted to component types only here. The caller's
        // result fires whenever writeLogs invokes the callback, not when this method returns.
        healthCompLogs.writeLogs(records.toCompHealthLog(), interval.toCompDateInterval(), metric.toCompMetric(), callback)
    }

    /**
     * Deletes health records as selected by [mode].
     * @param result Asynchronous callback to receive the operation result.
     */
    public override fun deleteRecords(
        mode: HealthRecordsDeleteMode,
        result: (AsyncResult<Unit, SMError>) -> Unit
    ) {
        serviceImpl.asyncCondCheckDisposed(TAG, "deleteRecords()") {

            // only required in this case
            if (mode.requiresServiceRunning() && serviceImpl.serviceState
                    .value != ServiceState.RUNNING
            ) {
                // The message goes through the logger as public text, and the same text is
                // returned to the caller below.
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public("Failed to deleteRecords(), reason: service not running")
                )
                result(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                "Failed to deleteRecords(), reason: service not running"
                            )
                        )
                    )
                )
                // Leaves only the lambda, so the delete never starts and result has been called
                // exactly once with the failure.
                return@asyncCondCheckDisposed
            }

            // The component reports completion with a nullable error, where null means the
            // deletion succeeded and anything else is mapped to an SMError.
            healthCompLogs.deleteHealthLogs(mode.toCompDeleteLogsOption()) { it: HealthError? ->
                result(
                    if (it != null) {
                        AsyncResult.Failure(it.toSMError())
                    } else {
                        AsyncResult.Success(Unit)
                    }
                )
            }
        }
    }

    public override fun getRecordsAvailability(
        metric: HealthRecordsMetric,
        interval: DateInterval,
        result: (HealthRecordsAvailability) -> Unit
    ) {
        serviceImpl.asyncCondCheckDisposed(TAG, "getRecordsAvailability()") {
            // No failure branch exists: the callback always receives availability built from the
            // metadata the component returns.
            healthCompLogs.getHealthLogMetadata(
                metric.toCompMetric(),
                interval.toCompDateInterval()
            ) { it: HealthLogMetadata ->
                result(
                    it.toSdkHealthRecordsAvailability()
                )
            }
        }
    }
}

/**
 * Converts each metadata field to its SDK counterpart, mapping every synced date interval in its
 * original order.
 */
private fun HealthLogMetadata.toSdkHealthRecordsAvailability(): HealthRecordsAvailability =
    HealthRecordsAvailability(
        metric = metric.toSdkHealthRecordsMetric(),
        interval = interval.toSdkDateInterval(),
        syncStatus = syncStatus.toSdkSyncStatus(),
        syncedDateIntervals = syncedDateIntervals.map { it.toSdkDateInterval() }
    )
