/*
 * Describes a Hi battery as non-rechargeable with a coarse State, or rechargeable with an integer
 * level.
 */
package com.galvemex.firmwareupdate.requirements.battery

sealed interface HiBatteryInfo {
    enum class State(internal val value: Int) {
        INITIALIZING(0), NORMAL(1), WARNING(2)
    }

    data class NonRechargeable(val state: State) : HiBatteryInfo
    data class Rechargeable(val level: Int) : HiBatteryInfo
}
