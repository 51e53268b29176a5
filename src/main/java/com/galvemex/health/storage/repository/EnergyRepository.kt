/*
 * Declares the suspend read, save and delete operations for energy log entries, in the same shape
 * as the distance repository. The boot-cycle read takes ofDevice before bootCycleId, the reverse
 * of the distance version, so callers passing arguments by position must keep that order.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HealthLog

interface EnergyRepository {

    suspend fun getEnergy(
        request: HealthDataRequest,
    ): HealthLog<Energy>

    suspend fun getDeviceSyncedEnergy(
        offset: Int,
        count: Int,
    ): HealthLog<Energy>

    suspend fun getEnergy(
        ofDevice: String,
        bootCycleId: Long,
        intervalsToIgnoreIds: List<Long>,
    ): List<HealthLog.Item<Energy>>

    suspend fun saveEnergy(
        energy: Energy,
        intervalId: Long,
        source: Source,
    )

    suspend fun saveEnergy(
        energy: Map<Long, Energy>,
        source: Source,
    )

    suspend fun deleteEnergyByIntervalIds(
        intervalIds: List<Long>,
    )
}
