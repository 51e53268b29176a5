package com.galvemex.mobilesdk.common.internal.network

import com.galvemex.firmwareupdate.model.NetworkType as FirmwareUpdateNetworkType

/**
 * The firmware update component does not distinguish cellular radio generations, so every
 * cellular network maps to its single Cellular type.
 */
internal fun NetworkType.toFirmwareUpdateNetworkType(): FirmwareUpdateNetworkType = when (this) {
    NetworkType.Wifi -> FirmwareUpdateNetworkType.Wifi
    NetworkType.Ethernet -> FirmwareUpdateNetworkType.Ethernet
    is NetworkType.Cellular -> FirmwareUpdateNetworkType.Cellular
    is NetworkType.Other -> FirmwareUpdateNetworkType.Other(networkName)
}
