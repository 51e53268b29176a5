/*
 * Defines pairing: callers can check whether pairing is running, list paired devices, start or
 * abort pairing with a discovered device, and remove all pairings. Start and abort report their
 * outcome through listener callbacks, which give reasons as enums.
 */
package com.galvemex.mobilecore

interface PairingService {
    abstract fun isPairingInProcess(): Boolean
    abstract fun isPairingInProcess(discoveredDevice: DiscoveredDevice): Boolean
    /**
     * The list may be null, and its out element type lets callers only read items as Device.
     */
    abstract fun getPairedDevices(): java.util.ArrayList<out Device>?
    abstract fun startPairing(discoveredDevice: DiscoveredDevice, pairingListener: PairingListener)
    abstract fun abortPairing(pairingAbortListener: PairingAbortListener)
    abstract fun removeAllPairings()

    interface PairingListener {
        fun onPairingSuccess(device: Device)
        fun onPairingFailed(pairedDeviceSerialNumber: String, pairingFailedReason: PairingFailedReason)
    }

    interface PairingAbortListener {
        fun onPairingAborted()
        fun onPairingAbortFailed(pairingAbortFailedReason: PairingAbortFailedReason)
    }

    enum class PairingFailedReason {
        Aborted,
        ConnectionFailed,
        OperationTimeout,
        RemoteNotPairable,
        RemotePairingLost,
        DeviceStateTestInProgress,
        DeviceHearingSystemTypeCiBimodalHi,
        PairingInProgress,
        DiscoveryInProgress,
        DiscoveredDeviceInvalid,
        Unknown,
    }

    enum class PairingAbortFailedReason {
        PairingAbortInProgress,
    }
}
