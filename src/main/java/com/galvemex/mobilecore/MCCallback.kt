package com.galvemex.mobilecore

import com.galvemex.mobileapps.mobilecore.MCDiscoveredDevice
import com.galvemex.mobileapps.mobilecore.MCPairingFailedReason
import com.galvemex.mobileapps.mobilecore.MCRunnable

/**
 * Discovery, pairing and packet events of the native library, and its requests to run work on
 * the MobileCore thread.
 */
interface MCCallback {
    fun onDeviceDiscovered(mcDiscoveredDevice: MCDiscoveredDevice?)
    fun onDeviceDisappeared(mcDiscoveredDevice: MCDiscoveredDevice?)
    fun onDeviceButtonPressed(mcDiscoveredDevice: MCDiscoveredDevice?)
    fun onDiscoveryFailed(reason: MCDiscoveryFailedReason?)
    fun onPairingCompleted(mcDiscoveredDevice: MCDiscoveredDevice?, pairedDeviceHandle: String?)
    fun onPairingFailed(mcDiscoveredDevice: MCDiscoveredDevice?, reason: MCPairingFailedReason?)
    fun onPairingAborted()
    fun onPacketReceived(deviceHandle: String?, data: ByteArray)
    fun runOnMcThread(runnable: MCRunnable?)
}
