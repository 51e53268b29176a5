/*
 * Each event starts with the device handle; only onConnectSuccess carries the discovered device
 * and transactionality bug info, while onConnectFailed and onDisconnected each carry their own
 * reason enum.
 */
package com.galvemex.mobilecore

import com.galvemex.mobileapps.mobilecore.MCConnectionFailedReason
import com.galvemex.mobileapps.mobilecore.MCDisconnectReason
import com.galvemex.mobileapps.mobilecore.MCDiscoveredDevice

/**
 * Connection events of one device, given to the native library with connectDevice.
 */
internal interface MCConnectionObserver {
    fun onConnecting(deviceHandle: String?)
    fun onConnectSuccess(deviceHandle: String?, mcDiscoveredDevice: MCDiscoveredDevice?, transactionalityBugInfo: MCTransactionalityBugInfo?)
    fun onConnectFailed(deviceHandle: String?, reason: MCConnectionFailedReason?)
    fun onDisconnected(deviceHandle: String?, reason: MCDisconnectReason?)
}
