/*
 * Reads and writes streaming-time records through StreamingTimeDao, turning each returned entity
 * row into a HealthLog item with toLogItem and building rows with StreamingTimeEntity.create
 * before saving. The request-based read picks one of four DAO queries from two facts: whether the
 * time range is unbound and whether any devices are listed. Other reads page device-sourced rows
 * or fetch rows for one boot cycle and device.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.StreamingTimeDao
import com.galvemex.health.db.entity.StreamingTimeEntity
import com.galvemex.health.db.mappers.toLogItem
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.StreamingTime
import com.galvemex.health.utils.getInstant

/**
 * Default [StreamingTimeRepository] implementation
 */
internal class StreamingTimeRepositoryImpl(
    private val streamingTimeDao: StreamingTimeDao,
) : StreamingTimeRepository {

    override suspend fun getStreamingTime(
        request: HealthDataRequest,
    ): HealthLog<StreamingTime> {
        // The branch order matters because an empty device list means "no device filter", not
        // "match nothing". For example, an unbound range with devices listed falls to the second
        // branch, and a bounded range with no devices falls to the third.
        val streamingTimeRows = when {
            request.isUnboundTimeRange && request.devices.isEmpty() -> {
                streamingTimeDao.getStreamingTime()
            }
            request.isUnboundTimeRange -> {
                streamingTimeDao.getStreamingTime(request.devices)
            }
            request.devices.isEmpty() -> {
                streamingTimeDao.getStreamingTime(
                    request.start.getInstant(),
                    request.end.getInstant()
                )
            }
            else -> {
                streamingTimeDao.getStreamingTime(
                    request.start.getInstant(),
                    request.end.getInstant(),
                    request.devices
                )
            }
        }
        return HealthLog(items = streamingTimeRows.map { it.toLogItem() })
    }

    override suspend fun getDeviceSyncedStreamingTime(
        offset: Int,
        count: Int
    ): HealthLog<StreamingTime> {
        // Only rows whose source is Source.DEVICE are returned, one page at a time, with offset
        // and count passed straight to the DAO.
        val streamingTimeRows = streamingTimeDao.getStreamingTimeBySource(Source.DEVICE, offset, count)
        return HealthLog(items = streamingTimeRows.map { it.toLogItem() })
    }

    // jacoco:off
    override suspend fun getStreamingTime(
        ofDevice: String,
        bootCycleId: Long,
        intervalsToIgnoreIds: List<Long>,
    ): List<HealthLog.Item<StreamingTime>> {
        // The DAO takes bootCycleId before the device, the reverse of this method's parameter
        // order.
        return streamingTimeDao.getStreamingTime(
            bootCycleId,
            ofDevice,
            intervalsToIgnoreIds
        ).map { it.toLogItem() }
    }

    override suspend fun saveStreamingTime(
        streamingTime: StreamingTime,
        intervalId: Long,
        source: Source,
    ) {
        streamingTimeDao.insertOrIgnoreSuspend(
            StreamingTimeEntity.create(streamingTime, intervalId, source)
        )
    }

    override suspend fun saveStreamingTime(
        streamingTime: Map<Long, StreamingTime>,
        source: Source
    ) {
        // Each map key is used as the interval id for its value, all entries share one source, and
        // they are saved in one insert-or-ignore call.
        streamingTimeDao.insertOrIgnoreSuspend(
            streamingTime
                .map { StreamingTimeEntity.create(it.value, it.key, source) }
        )
    }

    override suspend fun deleteStreamingTimeByIntervalIds(intervalIds: List<Long>) {
        streamingTimeDao.deleteByIntervalIds(intervalIds)
    }
    // jacoco:on
}
