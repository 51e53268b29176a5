/*
 * Declares internal storage for current-interval contexts, read per device serial or per boot
 * cycle and device, saved one at a time and cleared per device.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.model.CurrentIntervalContext

internal interface CurrentIntervalContextRepository {
    suspend fun getIntervalContexts(deviceSerial: String): List<CurrentIntervalContext>

    suspend fun getIntervalContextsByBootCycleId(bootCycleId: Long, deviceSerial: String): List<CurrentIntervalContext>

    suspend fun saveIntervalContext(context: CurrentIntervalContext)

    suspend fun deleteIntervalContexts(deviceSerial: String)
}
