/*
 * Receives connection callbacks from ConnectionManager and re-posts each one onto `handler`, so
 * all handling runs on that handler's thread in posted order. Connects become
 * `onDeviceConnected(serialNumber)`. Disconnects and connection failures become
 * `onDeviceDisconnected(serialNumber, reason)`, with a null reason for a plain disconnect and the
 * failure reason's text for a failure. `connectionClientHandle` is a map supplied by the caller,
 * keyed by serial number. On a disconnect that was not locally terminated, or on any failure, the
 * stored handle is released and its entry removed. The other callbacks only log.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import android.os.Handler

import com.galvemex.mobilecore.ConnectionFailureReason
import com.galvemex.mobilecore.ConnectionManager
import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.DisconnectReason
import com.galvemex.mobilecore.OpenOptions
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber

/**
 * Observes device connection state changes and forwards connect and disconnect events.
 */
internal class ConnectionObserverImpl(
    private val handler: Handler,
    private val connectionClientHandle: MutableMap<String, Int>,
    val onDeviceConnected: (String) -> Unit,
    val onDeviceDisconnected: (String, String?) -> Unit,
) : ConnectionManager.ConnectionObserver {

    /**
     * The callback's clientHandle is not used; devices are identified to the callbacks only by
     * serial number.
     */
    override fun onConnected(device: Device, clientHandle: Int) {
        handler.post {
            val serialNumber = device.serialNumber()
            PrivacyLoggerImpl.verbose(TAG, Public("onConnected() "), SerialNumber(serialNumber))

            onDeviceConnected(serialNumber)
        }
    }

    override fun onConnecting(device: Device, clientHandle: Int) {
        handler.post {
            PrivacyLoggerImpl.verbose(TAG, Public("onConnecting() "), SerialNumber(device.serialNumber()))
        }
    }

    override fun onDisconnected(device: Device, clientHandle: Int, reason: DisconnectReason) {
        handler.post {
            val serialNumber = device.serialNumber()
            PrivacyLoggerImpl.verbose(TAG, Public("onDisconnected() "), SerialNumber(serialNumber))

            // Release the held connection unless the disconnect was initiated locally.
            if (reason != DisconnectReason.LocalTerminated) {
                // The handle is looked up in the shared map rather than taken from the callback,
                // so only connections recorded there are released, and each is released once
                // because its entry is then removed.
                val releaseHandle = connectionClientHandle[serialNumber]
                if (releaseHandle != null) {
                    device.releaseConnection(releaseHandle, RELEASE_CONNECTION_DELAY_MS)
                    connectionClientHandle.remove(serialNumber)
                }
            }

            onDeviceDisconnected(serialNumber, null)
        }
    }

    override fun onDisconnecting(device: Device, clientHandle: Int) {
        handler.post {
            PrivacyLoggerImpl.verbose(TAG, Private("onDisconnecting() "), SerialNumber(device.serialNumber()))
        }
    }

    override fun onConnectionFailed(device: Device, clientHandle: Int, reason: ConnectionFailureReason) {
        handler.post {
            val serialNumber = device.serialNumber()
            PrivacyLoggerImpl.verbose(TAG, Public("onConnectionFailed()"), SerialNumber(serialNumber), Public(reason.toString()))

            // Failures release the stored handle whatever the reason, unlike onDisconnected, which
            // skips locally terminated disconnects.
            val releaseHandle = connectionClientHandle[serialNumber]
            if (releaseHandle != null) {
                device.releaseConnection(releaseHandle, RELEASE_CONNECTION_DELAY_MS)
                connectionClientHandle.remove(serialNumber)
            }

            // The reason's text is passed as the second argument, so receivers can tell a failure
            // (non-null) from an ordinary disconnect (null).
            onDeviceDisconnected(serialNumber, reason.toString())
        }
    }

    override fun onOpenOptionsChanged(device: Device, clientHandle: Int, openOptions: OpenOptions) {
        handler.post {
            PrivacyLoggerImpl.verbose(TAG, Public("onOpenOptionsChanged() "), SerialNumber(device.serialNumber()), Public(",options: $openOptions"))
        }
    }

    companion object {
        /**
         * The release is requested with zero delay.
         */
        private const val RELEASE_CONNECTION_DELAY_MS = 0L
    }
}
