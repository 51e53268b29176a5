package com.galvemex.mobilesdk.services.health

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DateInterval
import java.util.Date

/**
 * Provider for health records capture and retrieval.
 */
interface HealthRecordsProvider {
    /**
     * Reads [HealthRecords] from a given [start] date to a given [end] date.
     *
     * Pass `null` for [start] / [end] if you don't want to restrict the returned records by time.
     *
     * @param start Allows to restrict the returned records to only those that start after this date.
     * @param end Allows to restrict the returned records to only those that end before this date.
     * @param result The callback receiving the records per device.
     */
    @Throws(SMException::class)
    fun <T : HealthValue> readRecords(
        metric: HealthRecordsMetric,
        start: Date? = null,
        end: Date? = null,
        result: (AsyncResult<Map<DeviceInfo, HealthRecords<T>>, SMError>) -> Unit
    )

    /**
     * Reads synced [HealthRecords] page by page.
     *
     * @param offset The number of records to skip.
     * @param count The number of records to read.
     * @param result The callback receiving the records per device.
     */
    fun <T : HealthValue> readSyncedRecords(
        metric: HealthRecordsMetric,
        offset: Int,
        count: Int,
        result: (AsyncResult<Map<DeviceInfo, HealthRecords<T>>, SMError>) -> Unit
    )

    /**
     * Deletes health data from the storage.
     *
     * @param mode Specifies what kind of data should be deleted.
     */
    fun deleteRecords(
        mode: HealthRecordsDeleteMode = HealthRecordsDeleteMode.All(false),
        result: (AsyncResult<Unit, SMError>) -> Unit
    )

    /**
     * Observes the map of available metrics per connected device.
     */
    val devicesAvailableMetrics: Observable<Map<String, Set<HealthRecordsMetric>>>

    /**
     * Returns the availability of requested records.
     *
     * @param metric The metric type to query availability for
     * @param interval The date interval the availability applies to
     * @param result The callback receiving the result
     */
    fun getRecordsAvailability(metric: HealthRecordsMetric, interval: DateInterval, result: (HealthRecordsAvailability) -> Unit)

    /**
     * Stores a collection of records.
     *
     * @param interval The interval on which the records were collected (e.g. interval of a session).
     */
    fun <T: HealthValue> writeRecords(
        metric: HealthRecordsMetric,
        records: HealthRecords<T>,
        interval: DateInterval,
        result: (AsyncResult<Unit, SMError>) -> Unit
    )
}
