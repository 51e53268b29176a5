/*
 * Passes connection callbacks from the MCConnectionObserver interface for one DeviceImpl on as
 * Device.ConnectionObserver calls. Each callback logs, updates device.connState and only then
 * notifies observer, so the observer reads the new state; the deviceHandle arguments are never
 * read. A disconnect also logs a da_closed analytics event built from the device's counters. The
 * two mapping methods turn the nullable library reasons into SDK reasons, and any value they do
 * not list becomes Failed or RemoteTerminated.
 */
package com.galvemex.mobilecore

import com.galvemex.mobileapps.mobilecore.*
import android.util.Log

class ConnectionObserverImpl(
        var observer: Device.ConnectionObserver,
        internal var device: DeviceImpl,
        internal var analyticsLogger: AnalyticsLoggerImpl) : MCConnectionObserver {


    override fun onConnecting(deviceHandle: String?) {
        Log.i("Sdk", "onConnecting")
        device.connState = ConnectionState.Connecting
        observer.onConnecting(device)
    }

    override fun onConnectFailed(deviceHandle: String?, reason: MCConnectionFailedReason?) {
        Log.i("Sdk", "onConnectFailed")
        // A busy-higher-priority-service failure leaves connState as it was, for example still
        // Connecting; every other reason marks the device Disconnected.
        if (reason != MCConnectionFailedReason.BUSY_HIGHER_PRIO_SERVICE) {
            device.connState = ConnectionState.Disconnected
        }
        // A null reason is passed on as FAILED, so the observer gets
        // ConnectionFailureReason.Failed.
        observer.onConnectionFailed(device, getConnectionFailedReason(if (reason != null) reason else MCConnectionFailedReason.FAILED))
    }

    override fun onConnectSuccess(deviceHandle: String?, mcDiscoveredDevice: MCDiscoveredDevice?) {
        Log.i("Sdk", "onConnectSuccess")
        device.connState = ConnectionState.Connected

        // Without a discovered device the existing descriptor is kept.
        if (mcDiscoveredDevice != null) {
            device.descriptor = DeviceDescriptorImpl(mcDiscoveredDevice)
        }

        observer.onConnected(device)
    }

    override fun onDisconnected(deviceHandle: String?, reason: MCDisconnectReason?) {
        Log.i("Sdk", "onDisconnected")

        val data = HashMap<String, String>()
        data.put("ConnectionId", device.connectionId)
        // Lost is 1 only for REMOTE_TERMINATED; a null reason gives 0 here but still maps to
        // RemoteTerminated below.
        data.put("Lost", if (reason == MCDisconnectReason.REMOTE_TERMINATED) "1" else "0")
        data.put("TotalSend_i", device.totalSend.toString())
        data.put("TotalRecv_i", device.totalRecv.toString())

        analyticsLogger.logEvent("da_closed", data)
        device.connState = ConnectionState.Disconnected
        observer.onDisconnected(device, getDisconnectReason(reason))
    }

    /**
     * Null or unlisted reasons fall back to Failed.
     */
    fun getConnectionFailedReason(reason: MCConnectionFailedReason?): ConnectionFailureReason {
        when (reason) {
            MCConnectionFailedReason.FAILED -> return ConnectionFailureReason.Failed
            MCConnectionFailedReason.CANCELLED -> return ConnectionFailureReason.Cancelled
            MCConnectionFailedReason.INVALID_STATE -> return ConnectionFailureReason.InvalidState
            MCConnectionFailedReason.INCOMPATIBLE_PROTOCOL -> return ConnectionFailureReason.IncompatibleProtocol
            MCConnectionFailedReason.PAIRING_LOST -> return ConnectionFailureReason.PairingLost
            MCConnectionFailedReason.REMOTE_PAIRING_LOST -> return ConnectionFailureReason.RemotePairingLost
            MCConnectionFailedReason.BUSY_HIGHER_PRIO_SERVICE -> return ConnectionFailureReason.BusyHigherPrioService
            else -> return ConnectionFailureReason.Failed
        }
    }

    /**
     * Any reason other than the three listed, including null, becomes RemoteTerminated.
     */
    fun getDisconnectReason(reason: MCDisconnectReason?): DisconnectReason {
        when (reason) {
            MCDisconnectReason.REMOTE_TERMINATED -> return DisconnectReason.RemoteTerminated
            MCDisconnectReason.LOCAL_TERMINATED -> return DisconnectReason.LocalTerminated
            MCDisconnectReason.OVERRULED -> return DisconnectReason.Overruled
            else -> return DisconnectReason.RemoteTerminated
        }
    }

}
