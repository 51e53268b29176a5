/*
 * Holds the custom names stored for one device set, under the key createKey builds from those
 * devices, and is serialized as part of the saved storage. Entries are matched by
 * programInstanceKeyName, and update removes every match before appending, so one entry per key
 * name remains.
 */
package com.galvemex.logandevicesupport.utilities.sharedStorage

import com.galvemex.logandevicesupport.device.LDSDevice
import kotlinx.serialization.Serializable

@Serializable
data class CustomNames(val key: String, val customNameList: MutableList<CustomName>) {

    constructor(devices: Set<LDSDevice>, customNames: List<CustomName>) : this(createKey(devices), customNames.toMutableList())

    fun add(customName: CustomName) {
        customNameList.add(customName)
    }

    fun remove(customName: CustomName) {
        customNameList.removeAll { it.programInstanceKeyName == customName.programInstanceKeyName }
    }

    fun remove(programInstanceKeyName: String) {
        customNameList.removeAll { it.programInstanceKeyName == programInstanceKeyName }
    }

    fun update(customName: CustomName) {
        remove(customName.programInstanceKeyName)
        add(customName)
    }
}
