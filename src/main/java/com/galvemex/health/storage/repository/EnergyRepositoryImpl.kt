/*
 * Implements EnergyRepository by forwarding to EnergyDao and mapping each entity to a log item
 * with toLogItem. Request reads choose among four DAO queries, device-synced reads page by source,
 * and saves build EnergyEntity rows from an interval id, a value and a source before handing them
 * to insertOrIgnoreSuspend.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.EnergyDao
import com.galvemex.health.db.entity.EnergyEntity
import com.galvemex.health.db.mappers.toLogItem
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.utils.getInstant

internal class EnergyRepositoryImpl(
    private val energyDao: EnergyDao,
) : EnergyRepository {

    override suspend fun getEnergy(
        request: HealthDataRequest,
    ): HealthLog<Energy> {
        // The branch order matches the distance lookup: unbound range first, then the device
        // filter. Each filtered query converts the device collection with toList, so the DAO
        // always receives a List whatever collection type the request holds.
        val energyEntities = when {
            request.isUnboundTimeRange -> {
                if (request.devices.isNotEmpty()) {
                    energyDao.getEnergyRecords(request.devices.toList())
                } else {
                    energyDao.getEnergyRecords()
                }
            }
            request.devices.isEmpty() -> {
                energyDao.getEnergyRecords(
                    request.start.getInstant(),
                    request.end.getInstant(),
                )
            }
            else -> {
                energyDao.getEnergyRecords(
                    request.start.getInstant(),
                    request.end.getInstant(),
                    request.devices.toList(),
                )
            }
        }

        return HealthLog(energyEntities.map { entity -> entity.toLogItem() })
    }

    override suspend fun getDeviceSyncedEnergy(
        offset: Int,
        count: Int,
    ): HealthLog<Energy> {
        // Only rows whose source is DEVICE are read, and offset and count pass through unchanged.
        val energyEntities = energyDao.getEnergyRecordsBySource(Source.DEVICE, offset, count)

        return HealthLog(energyEntities.map { entity -> entity.toLogItem() })
    }

    override suspend fun getEnergy(
        ofDevice: String,
        bootCycleId: Long,
        intervalsToIgnoreIds: List<Long>,
    ): List<HealthLog.Item<Energy>> {
        // The arguments are reordered here: this method takes ofDevice first, but the DAO receives
        // bootCycleId first.
        return energyDao.getEnergyRecords(bootCycleId, ofDevice, intervalsToIgnoreIds)
            .map { entity -> entity.toLogItem() }
    }

    override suspend fun saveEnergy(
        energy: Energy,
        intervalId: Long,
        source: Source,
    ) {
        energyDao.insertOrIgnoreSuspend(
            EnergyEntity.create(
                energy = energy,
                intervalId = intervalId,
                source = source,
            ),
        )
    }

    override suspend fun saveEnergy(
        energy: Map<Long, Energy>,
        source: Source,
    ) {
        // One entity is built per map entry, keyed by that entry's interval id, and all of them
        // are saved in a single DAO call.
        energyDao.insertOrIgnoreSuspend(
            energy.map { (intervalId, value) ->
                EnergyEntity.create(
                    energy = value,
                    intervalId = intervalId,
                    source = source,
                )
            }
        )
    }

    override suspend fun deleteEnergyByIntervalIds(intervalIds: List<Long>) {
        energyDao.deleteByIntervalIds(intervalIds)
    }
}
