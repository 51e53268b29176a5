/*
 * Network kinds: Wifi and Ethernet singletons, cellular with a radio generation, or another named
 * network.
 */
package com.galvemex.mobilesdk.common.internal.network

sealed interface NetworkType {
    object Wifi : NetworkType
    object Ethernet : NetworkType
    data class Cellular(val type: CellularRadioType) : NetworkType
    enum class CellularRadioType {
        INTERRUPTED,
        TWO_G,
        THREE_G,
        FOUR_G,
        FIVE_G,
        OTHER
    }
    data class Other(val networkName: String) : NetworkType
}
