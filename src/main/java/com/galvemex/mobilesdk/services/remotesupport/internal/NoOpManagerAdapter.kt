package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.remotesupport.manager.monitoring.MonitoringListener
import com.galvemex.remotesupport.manager.pairing.PairingManagerListener
import com.galvemex.remotesupport.manager.scan.ScanManagerListener

/**
 * Base of device managers that serve only connections: monitoring, pairing and scanning requests
 * of a remote support session do nothing, as the SDK's own services handle them.
 */
internal abstract class NoOpManagerAdapter : RemoteSupportDeviceManager {
    override fun addListener(listener: MonitoringListener) = Unit

    override fun readRendezvousId() = Unit

    override fun setPairingListener(listener: PairingManagerListener) = Unit

    override fun pair(serialNumber: String) = Unit

    override fun stopPair() = Unit

    override fun remove(serialNumber: String) = Unit

    override fun removeAllPairedDevices() = Unit

    override fun setScanListener(listener: ScanManagerListener) = Unit

    override fun startScan(parameters: Map<String, Any>) = Unit

    override fun stopScan() = Unit
}
