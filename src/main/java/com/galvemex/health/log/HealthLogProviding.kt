package com.galvemex.health.log

import com.galvemex.health.MetricType
import com.galvemex.health.common.DateInterval
import com.galvemex.health.common.Result
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue

/**
 * HealthLogProviding
 *
 * This interface represents the Health Log.
 *
 * It contains methods to access and manipulate the health log.
 */
public interface HealthLogProviding {

    /**
     * Retrieves the lifelog matching the specified criteria.
     *
     * @param request Criteria based on which the lifelog is fetched.
     * @return A Result instance. In case of success, the Result instance contains a Map of devices to the lifelog matching the criteria, otherwise, it encapsulates the Failure with the associated HealthError.
     */
    public fun <T : HealthValue<T>> getHealthLog(
        request: HealthDataRequest,
    ): Result<Map<DeviceInfo, HealthLog<T>>>

    /**
     * Retrieves synced health log matching the specified criteria.
     *
     * @param metricType Criteria based on which the lifelog is fetched according to [MetricType].
     * @param offset Offset from which the log is returned.
     * @param count Number of log entries to return.
     * @return A Result instance. In case of success, a map of corresponding device with the health log, otherwise, the Result instance encapsulates the Failure with an associated HealthError.
     */
    public fun <T : HealthValue<T>> getDeviceSyncedHealthLog(
        metricType: MetricType,
        offset: Int,
        count: Int,
    ): Result<Map<DeviceInfo, HealthLog<T>>>

    /**
     * Retrieves the metadata for a specific lifelog snapshot.
     *
     * @param type Type of metric.
     * @param interval Time interval.
     * @param completion Callback to handle the result.
     */
    public fun getHealthLogMetadata(type: MetricType, interval: DateInterval, completion: (HealthLogMetadata) -> Unit)

    /**
     * Deletes stored health logs from the system.
     *
     * @param options Options that specify which health logs to delete.
     * @param completion Callback to handle the result.
     */
    public fun deleteHealthLog(options: DeleteHealthLogOptions, completion: (HealthError?) -> Unit)

    /**
     * Deletes all the stored health logs from the system.
     *
     * @param completion Callback to handle the result.
     */
    @Deprecated(
        message = "This method is deprecated. Instead, use deleteHealthLog(options, completion)",
        replaceWith = ReplaceWith(
            "this.deleteHealthLog(DeleteHealthLogOptions.All(true), completion)",
            "com.galvemex.health.log.DeleteHealthLogOptions.All",
        ),
    )
    /**
     * Kotlin's replace quick fix rewrites a call to this method as
     * deleteHealthLog(DeleteHealthLogOptions.All(true), completion), keeping the same completion
     * callback. New callers should pass options explicitly through the other overload.
     */
    public fun deleteHealthLog(completion: (HealthError?) -> Unit)

    /**
     * Write value to health log.
     *
     * @param log the health log to write.
     * @param interval an interval in which to write the health log values.
     * @param metricType specify which MetricType to write.
     * @param completion returns a Result that represent the success of writing.
     */
    public fun <T : HealthValue<T>> writeHealthLog(
        log: HealthLog<T>,
        interval: DateInterval,
        metricType: com.galvemex.health.MetricType,
        completion: (Result<Unit>) -> Unit,
    )
}
