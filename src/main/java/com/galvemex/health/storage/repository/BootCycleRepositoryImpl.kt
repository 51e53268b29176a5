/*
 * Stores boot cycles per device through BootCycleDao and maps stored entities back to BootCycle.
 * Adding a cycle is an upsert done in two steps: a lookup by id through isBootCycleKnown, then
 * either an insert or an update, with a debug log for each branch.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.BootCycleDao
import com.galvemex.health.db.entity.BootCycleEntity
import com.galvemex.health.db.mappers.toBootCycle
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logD
import com.galvemex.health.model.bootcycle.BootCycle

internal class BootCycleRepositoryImpl(private val bootCycleDao: BootCycleDao) : BootCycleRepository {

    override suspend fun addBootCycle(bootCycle: BootCycle, device: String) {
        val entity = BootCycleEntity.create(bootCycle, device)
        // The lookup uses the id of the built entity, while the log lines print bootCycle.id.
        if (!isBootCycleKnown(entity.id)) {
            bootCycleDao.insertSuspend(entity)
            logD("BootCycleRepositoryImpl", DebugMessage.publicMessage("Inserting BootCycle with id = ${bootCycle.id}"))
        } else {
            // If the newly added BootCycle has the same id as the one we have in the database,
            // we update the database item.
            bootCycleDao.updateSuspend(entity)
            logD("BootCycleRepositoryImpl", DebugMessage.publicMessage("BootCycle with id = ${bootCycle.id} already saved, updating item"))
        }
    }

    override suspend fun addAll(bootCycles: Map<String, List<BootCycle>>) {
        // Cycles are added one at a time in map and list order. If the same id appears twice, the
        // first call inserts and the second updates, so the later values remain.
        bootCycles.forEach { (device, bootCycles) ->
            bootCycles.forEach { bootCycle ->
                addBootCycle(bootCycle, device)
            }
        }
    }

    override fun getBootCycle(bootCycleId: Long): BootCycle? = bootCycleDao.getBootCycleById(bootCycleId)?.toBootCycle()

    override fun getBootCycles(ids: List<Long>): List<BootCycle> = bootCycleDao.getBootCyclesById(ids).map { it.toBootCycle() }

    override fun isBootCycleKnown(bootCycleId: Long): Boolean = bootCycleDao.getBootCycleById(bootCycleId) != null

    override fun getLastKnownBootCycle(ofDevice: String): BootCycle? =
        bootCycleDao.getLastKnownBootCycle(ofDevice)?.toBootCycle()

    /**
     * Results are keyed by deviceSerial; if the DAO returns more than one entity for a serial,
     * associate keeps the last one.
     */
    override suspend fun getLastKnownBootCycle(ofDevices: List<String>): Map<String, BootCycle> =
        bootCycleDao.getLastKnownBootCycle(ofDevices).associate { entity ->
            entity.deviceSerial to entity.toBootCycle()
        }
}
