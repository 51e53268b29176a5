/*
 * Closed set of connection kinds; Other carries a name for any remaining kind.
 */
package com.galvemex.firmwareupdate.model

sealed interface NetworkType {
    data object Wifi : NetworkType
    data object Cellular : NetworkType
    data object Ethernet : NetworkType
    data class Other(val networkName: String) : NetworkType
}
