/*
 * Implements DistanceRepository by forwarding every call to DistanceDao and mapping each returned
 * entity to a log item with toLogItem. Reads pick one of four DAO queries depending on the
 * request, and saves build DistanceEntity rows tagged with an interval id and source, then pass
 * them to insertOrIgnoreSuspend as a single row or as a batch.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.DistanceDao
import com.galvemex.health.db.entity.DistanceEntity
import com.galvemex.health.db.mappers.toLogItem
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.utils.getInstant

internal class DistanceRepositoryImpl(
    private val distanceDao: DistanceDao,
) : DistanceRepository {

    override suspend fun getDistance(
        request: HealthDataRequest,
    ): HealthLog<Distance> {
        // The unbound check comes first, so start and end are never read for an unbound request;
        // only after that does the device list choose between the filtered and unfiltered query.
        // For example, a bounded request with no devices reaches the second branch and queries by
        // time range alone.
        val distanceEntities = when {
            request.isUnboundTimeRange -> {
                if (request.devices.isNotEmpty()) {
                    distanceDao.getDistance(request.devices)
                } else {
                    distanceDao.getDistance()
                }
            }
            request.devices.isEmpty() -> {
                distanceDao.getDistance(
                    request.start.getInstant(),
                    request.end.getInstant(),
                )
            }
            else -> {
                distanceDao.getDistance(
                    request.start.getInstant(),
                    request.end.getInstant(),
                    request.devices,
                )
            }
        }

        return HealthLog(distanceEntities.map { entity -> entity.toLogItem() })
    }

    override suspend fun getDeviceSyncedDistance(
        offset: Int,
        count: Int,
    ): HealthLog<Distance> {
        // Only rows whose source is DEVICE are requested, and offset and count are passed to the
        // DAO unchanged for paging.
        val distanceEntities = distanceDao.getDistanceBySource(Source.DEVICE, offset, count)

        return HealthLog(distanceEntities.map { entity -> entity.toLogItem() })
    }

    override suspend fun getDistance(
        bootCycleId: Long,
        ofDevice: String,
        intervalsToIgnoreIds: List<Long>,
    ): List<HealthLog.Item<Distance>> {
        return distanceDao.getDistance(bootCycleId, ofDevice, intervalsToIgnoreIds)
            .map { entity -> entity.toLogItem() }
    }

    override suspend fun saveDistance(
        distance: Distance,
        intervalId: Long,
        source: Source,
    ) {
        distanceDao.insertOrIgnoreSuspend(
            DistanceEntity.create(
                distance = distance,
                intervalId = intervalId,
                source = source,
            ),
        )
    }

    override suspend fun saveDistance(
        distance: Map<Long, Distance>,
        source: Source,
    ) {
        // Each map key becomes the entity's interval id, and all entries go to the DAO in one
        // call; an empty map passes an empty list.
        distanceDao.insertOrIgnoreSuspend(
            distance.map { (intervalId, value) ->
                DistanceEntity.create(
                    distance = value,
                    intervalId = intervalId,
                    source = source,
                )
            }
        )
    }

    override suspend fun deleteDistanceByIntervalIds(intervalIds: List<Long>) {
        distanceDao.deleteByIntervalIds(intervalIds)
    }
}
