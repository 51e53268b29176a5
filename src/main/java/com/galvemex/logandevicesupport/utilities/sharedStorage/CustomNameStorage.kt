/*
 * Stores serializable CustomNames entries identified by key and logs the whole list after adds and
 * updates. update either adds an entry with an unseen key or merges its custom names into the
 * first existing entry with that key.
 */
package com.galvemex.logandevicesupport.utilities.sharedStorage

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.utilities.toPublic
import kotlinx.serialization.Serializable

@Serializable
data class CustomNameStorage(private val customNames: MutableList<CustomNames>) {
    /**
     * Returns a copy, so callers cannot change the stored list through it.
     */
    val all: List<CustomNames> get() = customNames.toList()
    /**
     * Appends without checking the key, so entries with the same key can pile up; update does
     * check.
     */
    fun add(customName: CustomNames) {
        customNames.add(customName)
        getDeviceIoInstance().privacyLogger.debug("CustomNameRepository: ", "Update Repo - $customNames".toPublic())
    }

    fun remove(customName: CustomNames) {
        customNames.remove(customName)
    }

    private fun checkCustomNamesValueExists(customName: CustomNames) =
        customNames.any { it.key == customName.key }

    /**
     * Removes every entry whose key equals the key built from the given devices.
     */
    fun remove(devices: Set<LDSDevice>) {
        val key = createKey(devices)
        customNames.removeAll { it.key == key }
    }

    fun update(customName: CustomNames) {
        val key = customName.key
        if (checkCustomNamesValueExists(customName)) {
            val match = customNames.first { it.key == key }
            mergeCustomNameLists(match.customNameList, customName.customNameList.toList())
        } else {
            customNames.add(customName)
        }
        getDeviceIoInstance().privacyLogger.debug("CustomNameRepository: ", "Update Repo - $customNames".toPublic())
    }


    /**
     * Matches by programInstanceKeyName: merging new [A:"x"] into existing [A:"y"] renames A to
     * "x" in place, and names with no match are appended.
     */
    private fun mergeCustomNameLists(existingList: MutableList<CustomName>, newList: List<CustomName>) {
        for (newCustomName in newList) {
            val existingCustomName = existingList.find { it.programInstanceKeyName == newCustomName.programInstanceKeyName }
            if (existingCustomName != null) {
                if (existingCustomName.programInstanceCustomName != newCustomName.programInstanceCustomName) {
                    existingCustomName.programInstanceCustomName = newCustomName.programInstanceCustomName
                }
            } else {
                existingList.add(newCustomName)
            }
        }
    }

}
