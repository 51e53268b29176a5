/*
 * Merges the connection, monitoring, pairing and scan manager contracts into a single device
 * manager type. It also adds a call to disconnect all devices, declared to throw
 * InterruptedException.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.remotesupport.manager.connection.ConnectionManager
import com.galvemex.remotesupport.manager.monitoring.MonitoringManager
import com.galvemex.remotesupport.manager.pairing.PairingManager
import com.galvemex.remotesupport.manager.scan.ScanManager

internal interface RemoteSupportDeviceManager : ConnectionManager,
    MonitoringManager,
    PairingManager,
    ScanManager {
    @Throws(InterruptedException::class)
    fun disconnectAllDevices()
}
