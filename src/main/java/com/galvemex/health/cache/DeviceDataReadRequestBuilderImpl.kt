/*
 * Splits a device read request into fetch groups for new records and "tail" groups for older
 * records that were read before but are missing from the local cache. Each group's device range is
 * compared with the last READ context. An overlap triggers a one-time buffer-reset check through
 * DataCacheManager, and its result decides whether the whole range is fetched again. Tail groups
 * are then narrowed using the cached oldest/newest sequence numbers and the context stored for the
 * current operation type. Both sets are wrapped as copies of the base request, with null standing
 * for an empty set.
 */
package com.galvemex.health.cache

import com.galvemex.health.cache.DeviceDataManager.OperationType
import com.galvemex.health.component.service.sync.SeqNumbers
import com.galvemex.health.component.service.sync.isEmpty
import com.galvemex.health.extensions.asDebugMessages
import com.galvemex.health.features.internal.HealthFeatureGroup
import com.galvemex.health.logger.logE
import com.galvemex.health.model.cache.CacheSeqNumbers
import com.galvemex.health.model.cache.DataSetContext
import java.time.Instant
import kotlin.math.max
import kotlin.math.min

/**
 * dataCache supplies stored contexts and cached sequence ranges; dataCacheManager defaults to one
 * built on the same cache and is used only for the buffer-reset decision.
 */
internal class DeviceDataReadRequestBuilderImpl(
    private val dataCache: DataCache,
    private val dataCacheManager: DataCacheManager = DataCacheManagerImpl(dataCache)
) : DeviceDataReadRequestBuilder {

    /**
     * Returns the tail request, the normal request and the buffer-reset flag. For example, group
     * 10..50 with last read 30 and no reset yields normal 31..50 and tail 10..50, which the tail
     * mapping later narrows.
     */
    override suspend fun buildDeviceDataReadRequests(
        serialNumber: String,
        baseRequest: DeviceDataReadRequest,
        operationType: OperationType,
        deviceDataSetReader: DeviceDataSetReader
    ): DeviceDataReadRequestContainer {
        // Take last read context
        val lastReadContext: DataSetContext? = dataCache.readDataSetContext(serialNumber, DataSetContext.Type.READ)
        // Stays null when no group overlaps the last read range, so the reset check runs at most
        // once and only when needed; the null is passed on in the container.
        var bufferReset: Boolean? = null
        // Sets drop equal FetchGroups and keep insertion order when turned into the request list.
        val normal = mutableSetOf<FetchGroup>()
        val tail = mutableSetOf<FetchGroup>()

        baseRequest.requestData.forEach { fetchGroup: FetchGroup ->
            val seqNumbers = fetchGroup.seqNumbers
            // Gives -1 when there is no READ context, so any group whose oldest number is 0 or
            // more counts as entirely new.
            val lastReadSeqNo = lastSeqNoNullable(lastReadContext, fetchGroup.group)

            // Nothing new to fetch if base request has empty seq numbers or device has nothing to fetch
            if (seqNumbers.isEmpty()) {
                return@forEach
            }

            // if oldest  > lastReadSeqNo -> new
            if (seqNumbers.oldest > lastReadSeqNo) {
                normal.add(fetchGroup)
                return@forEach
            }

            // Define buffer reset to select next actions
            if (bufferReset == null) {
                // Define buffer reset
                bufferReset = defineBufferReset(serialNumber, baseRequest, lastReadContext, deviceDataSetReader)
            }

            // If charging buffer reset -> normal
            if (bufferReset == true) {
                // After a reset the device's sequence numbers no longer line up with the last read
                // ones, so the whole device range is fetched as new data.
                normal.add(fetchGroup)
            } else if (lastReadSeqNo < seqNumbers.newest) {
                // The new part starts right after the last read number. The full group also goes
                // to tail so that earlier records absent from the cache can be fetched again.
                normal.add(fetchGroup.copy(seqNumbers = seqNumbers.copy(oldest = lastReadSeqNo + 1)))
                tail.add(fetchGroup)
            } else {
                // add tail
                tail.add(fetchGroup)
            }
        }

        val deviceFittingDate = baseRequest.fittingDate

        // define tail fetch groups that consider pending cached sequence numbers
        val tailFetchGroups = tail
            .mapAsTailFetchGroup(
                serialNumber, deviceFittingDate, operationType, lastReadContext
            )

        // The tail request comes first and the normal one second. Either is null when its set is
        // empty; tail is also null when every group was narrowed away.
        return DeviceDataReadRequestContainer(
            tailFetchGroups.toDeviceDataReadRequest(baseRequest),
            normal.toDeviceDataReadRequest(baseRequest),
            bufferReset
        )
    }

    /**
     * Empty sets map to null rather than to a request with no data.
     */
    private fun Set<FetchGroup>.toDeviceDataReadRequest(baseRequest: DeviceDataReadRequest): DeviceDataReadRequest? {
        return if (isEmpty()) {
            null
        } else {
            baseRequest.withNewRequestData(toList())
        }
    }

    private fun DeviceDataReadRequest.withNewRequestData(
        requestData: List<FetchGroup>
    ): DeviceDataReadRequest {
        // Only requestData changes; fittingDate and maxRequestSize are carried over from the base
        // request.
        return DeviceDataReadRequest(
            requestData = requestData,
            fittingDate = fittingDate,
            maxRequestSize = maxRequestSize
        )
    }

    private fun lastSeqNoNullable(context: DataSetContext?, group: HealthFeatureGroup): Int {
        return context?.lastSeqNo(group) ?: -1
    }

    /**
     * The when has no else branch, so every HealthFeatureGroup value needs its own branch here and
     * in getOldestNewestSeqNumbersPair.
     */
    private fun DataSetContext.lastSeqNo(group: HealthFeatureGroup): Int {
        return when (group) {
            HealthFeatureGroup.CHARGING_PERIODS -> lastChargingSeqNo
            HealthFeatureGroup.USAGE_PERIODS -> lastUsageSeqNo
            HealthFeatureGroup.INTERVAL_LOGGING -> lastIntervalSeqNo
            HealthFeatureGroup.HR_LOGGING -> lastHeartRateSeqNo
        }
    }

    /**
     * @receiver set of [FetchGroup] to map to tail groups
     * @param serialNumber serial number of current device
     * @param deviceFittingDate the current fitting date of the device
     * @param lastReadDataSetContext the last read data set context
     */
    private suspend fun Set<FetchGroup>.mapAsTailFetchGroup(
        serialNumber: String,
        deviceFittingDate: Instant,
        operationType: OperationType,
        lastReadDataSetContext: DataSetContext?
    ): Set<FetchGroup> {
        // Skips both cache reads when there is nothing to narrow.
        if (isEmpty()) return this
        // Cached ranges are looked up by serial number and the device's current fitting date.
        val cacheSeqNumbers = dataCache.readCacheSeqNumbers(serialNumber, deviceFittingDate)
        // The context saved for the current operation type marks how far that operation already
        // got. Groups with nothing between it and the last read number are dropped.
        val lastOperationDataSetContext = dataCache.readDataSetContext(
            serialNumber, operationType.toDataSetContextType()
        )
        return this.mapNotNullTo(mutableSetOf()) { fetchGroup ->
            val lastReadSeqNumber = lastSeqNoNullable(lastReadDataSetContext, fetchGroup.group)
            val (cachedOldestSeqNumber, cachedNewestSeqNumber) =
                getOldestNewestSeqNumbersPair(cacheSeqNumbers, fetchGroup.group)
            val operationLastSeqNumber = lastSeqNoNullable(lastOperationDataSetContext, fetchGroup.group)
            fetchGroup
                .seqNumbers
                .takeIf { operationLastSeqNumber < lastReadSeqNumber }
                ?.defineTailSeqNumbers(
                    cachedOldestSeqNumber,
                    cachedNewestSeqNumber,
                    operationLastSeqNumber,
                    lastReadSeqNumber
                )
                ?.let { updatedSeqNumbers ->
                    fetchGroup.copy(seqNumbers = updatedSeqNumbers)
                }
        }
    }

    /**
     * Returns the range from the operation's next expected number, cut off before cached data, or
     * null when nothing is left. E.g. range 10..50, last read 30, operation last 19: an empty
     * cache gives 20..30, cached oldest 25 gives 20..24, and cached oldest 15 gives null since 15
     * <= 20.
     */
    private fun SeqNumbers.defineTailSeqNumbers(
        cachedOldestSeqNumber: Int,
        cachedNewestSeqNumber: Int,
        operationLastSeqNumber: Int,
        lastReadSeqNumber: Int
    ): SeqNumbers? {
        if (operationLastSeqNumber >= lastReadSeqNumber) return null
        val nextCachedSeqNumber = operationLastSeqNumber + 1
        // A -1 in either cached bound means the cache holds nothing for this group.
        return if (cachedOldestSeqNumber == -1 || cachedNewestSeqNumber == -1) {
            // cached data is empty, then fetch from the seq number after the last operation up to the last read one
            copy(oldest = max(nextCachedSeqNumber, oldest), newest = min(lastReadSeqNumber, newest))
        } else {
            // Only fetch the gap between the next expected seq number and the oldest cached one
            if (cachedOldestSeqNumber <= oldest || cachedOldestSeqNumber <= nextCachedSeqNumber) return null
            // Ends one below the oldest cached number, so records already in the cache are not
            // read again.
            val newTo = cachedOldestSeqNumber - 1
            copy(oldest = max(nextCachedSeqNumber, oldest), newest = newTo)
        }
    }

    /**
     * Picks the cached (oldest, newest) pair for the group from the two per-group records in
     * CacheSeqNumbers.
     */
    private fun getOldestNewestSeqNumbersPair(
        numbers: CacheSeqNumbers,
        group: HealthFeatureGroup
    ): Pair<Int, Int> {
        val oldestLastSeqNumbers = numbers.oldestSeqNumbers
        val newestLastSeqNumbers = numbers.newestSeqNumbers
        return when (group) {
            HealthFeatureGroup.CHARGING_PERIODS ->
                oldestLastSeqNumbers.chargingLastSeqNumber to newestLastSeqNumbers.chargingLastSeqNumber

            HealthFeatureGroup.USAGE_PERIODS ->
                oldestLastSeqNumbers.usageLastSeqNumber to newestLastSeqNumbers.usageLastSeqNumber

            HealthFeatureGroup.INTERVAL_LOGGING ->
                oldestLastSeqNumbers.loggingLastSeqNumber to newestLastSeqNumbers.loggingLastSeqNumber

            HealthFeatureGroup.HR_LOGGING -> return oldestLastSeqNumbers.heartRateLastSeqNumber to
                    newestLastSeqNumbers.heartRateLastSeqNumber
        }
    }

    /**
     * True means the device buffer was reset since the last read. Exceptions from the manager are
     * logged; two known cases are resolved here and any other is rethrown to the caller.
     */
    suspend fun defineBufferReset(
        serialNumber: String,
        baseRequest: DeviceDataReadRequest,
        lastReadDataSetContext: DataSetContext?,
        deviceDataSetReader: DeviceDataSetReader
    ): Boolean {
        return try {
            dataCacheManager.isBufferReset(
                serialNumber = serialNumber,
                baseRequest = baseRequest,
                lastReadFittingDate = lastReadDataSetContext?.fittingDate,
                deviceDataSetReader = deviceDataSetReader
            )
        } catch (throwable: Throwable) {
            val debugMessages = throwable.asDebugMessages()
            logE("DEFINE_BUFFER_RESET", *debugMessages)
            when (throwable) {
                is NoCachedLastReadChargingPeriodException -> {
                    // Last charging number already read locally, or -1 without a context.
                    val localChargingPeriodSeqNo = lastSeqNoNullable(
                        lastReadDataSetContext, HealthFeatureGroup.CHARGING_PERIODS
                    )
                    // Newest charging number the device reports, or -1 when the request has no
                    // charging group.
                    val newerSeqNumber = baseRequest.findGroup(
                        HealthFeatureGroup.CHARGING_PERIODS
                    )?.seqNumbers?.newest ?: -1

                    // A device counter below what was already read is taken as a reset. E.g. local
                    // 120 and device newest 40 gives true; local 40 and device 120 gives false.
                    localChargingPeriodSeqNo > newerSeqNumber // return true -> buffer reset
                }

                is NoChargingPeriodsHealthFeatureGroupException -> {
                    // Treated as no reset, so overlapping groups are split into normal and tail
                    // parts.
                    false
                }
                else -> {
                    throw throwable
                }
            }
        }
    }
}
