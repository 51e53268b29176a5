package com.galvemex.logandevicesupport.utilities.provider

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.utilities.coroutines.CoroutineScopeProvider

import kotlinx.coroutines.CoroutineScope

/**
 * ProgramStateProvider is used to create and cache ProgramStateManagers,
 * keyed by the serial numbers of the left and right device.
 */
internal object ProgramStateProvider {

    private val programStateManagers = mutableMapOf<String, ProgramStateManager>()

    private var scope: CoroutineScope = CoroutineScopeProvider.provideSupervisorCoroutineScope()

    /**
     * The key is "left_right", with an empty string for a missing side. For example, only a left
     * device "A1" gives "A1_". If a side appears twice, only the first match counts.
     */
    private fun generateDeviceKey(devices: Set<LDSDevice>): String {
        val key = devices.run {
            val left = firstOrNull{ device -> device.side == Side.LEFT }?.serialNumber ?: ""
            val right = firstOrNull{ device -> device.side == Side.RIGHT }?.serialNumber ?: ""
            "${left}_${right}"
        }
        return key
    }

    fun getProgramStateManager(devices: Set<LDSDevice>): ProgramStateManager {
        val programStateManagerCacheKey = generateDeviceKey(devices)
        // A manager is created once per key and then reused. All managers share the same scope.
        return programStateManagers.getOrElse(programStateManagerCacheKey) {
        ProgramStateManager(scope).also { programStateManagers[programStateManagerCacheKey] = it } }
    }

    /**
     * Clears all programstate managers.
     * Use this method only if know what you are doing!
     */
    fun clearAll() {
        // The shared scope stays active. The next lookup for a key creates a fresh manager.
        programStateManagers.clear()
    }
}
