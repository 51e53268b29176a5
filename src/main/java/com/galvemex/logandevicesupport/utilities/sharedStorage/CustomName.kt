package com.galvemex.logandevicesupport.utilities.sharedStorage

import kotlinx.serialization.Serializable

@Serializable
data class CustomName(
    val programInstanceKeyName: String,
    var programInstanceCustomName: String
) {
    /**
     * Renaming leaves hashCode unchanged, since both equality and hash depend only on the key.
     */
    fun update(customName: String) {
        programInstanceCustomName = customName
    }

    // Two entries are the same when they refer to the same program instance key.
    override fun equals(other: Any?): Boolean {
        return if (other is CustomName) {
            other.programInstanceKeyName == this.programInstanceKeyName
        } else false
    }

    override fun hashCode(): Int {
        return programInstanceKeyName.hashCode()
    }
}
