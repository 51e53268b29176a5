/*
 * Declares internal storage of device boot cycles, written per device and read back by id, as an
 * is-known check, or as the last known cycle of one or several devices.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.model.bootcycle.BootCycle

internal interface BootCycleRepository {
    suspend fun addBootCycle(bootCycle: BootCycle, device: String)

    suspend fun addAll(bootCycles: Map<String, List<BootCycle>>)

    fun getBootCycle(bootCycleId: Long): BootCycle?

    fun getBootCycles(ids: List<Long>): List<BootCycle>

    fun isBootCycleKnown(bootCycleId: Long): Boolean

    fun getLastKnownBootCycle(ofDevice: String): BootCycle?

    suspend fun getLastKnownBootCycle(ofDevices: List<String>): Map<String, BootCycle>
}
