/*
 * Maps CurrentIntervalContext models to and from their database entities, and hands every query
 * and write straight to CurrentIntervalContextDao.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.CurrentIntervalContextDao
import com.galvemex.health.db.entity.CurrentIntervalContextEntity
import com.galvemex.health.model.CurrentIntervalContext

internal class CurrentIntervalContextRepositoryImpl(
    private val currentIntervalContextDao: CurrentIntervalContextDao,
) : CurrentIntervalContextRepository {

    override suspend fun getIntervalContexts(deviceSerial: String): List<CurrentIntervalContext> =
        currentIntervalContextDao.getIntervalContexts(deviceSerial).map { it.toContext() }

    override suspend fun getIntervalContextsByBootCycleId(bootCycleId: Long, deviceSerial: String): List<CurrentIntervalContext> =
        currentIntervalContextDao.getIntervalContextsByBootCycleId(bootCycleId, deviceSerial).map { it.toContext() }

    /**
     * The entity is built only from the context's device serial, interval id and logging type.
     * What happens when the same context is saved twice is left to insertSuspend.
     */
    override suspend fun saveIntervalContext(context: CurrentIntervalContext) {
        currentIntervalContextDao.insertSuspend(
            CurrentIntervalContextEntity.create(context.deviceSerial, context.intervalId, context.loggingType)
        )
    }

    override suspend fun deleteIntervalContexts(deviceSerial: String) =
        currentIntervalContextDao.deleteIntervalContexts(deviceSerial)

    /**
     * Rebuilds the model from an entity, passing its deviceId where the model takes the device
     * serial. Reads therefore return the same three fields that a save stored.
     */
    private fun CurrentIntervalContextEntity.toContext() = CurrentIntervalContext(deviceId, intervalId, loggingType)
}
