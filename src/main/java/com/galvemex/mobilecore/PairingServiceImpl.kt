package com.galvemex.mobilecore

import com.galvemex.mobileapps.mobilecore.*
import com.galvemex.mobilecore.extensions.asyncCond
import com.galvemex.mobilecore.extensions.syncCond

/**
 * The implementation of the [PairingService] interface.
 *
 * This service is responsible for all pairing related tasks such as
 * starting or aborting pairing and obtaining all paired devices.
 *
 * @param logService The [LogService] used for logging
 */
class PairingServiceImpl(private val logService: LogService) : PairingService {
    // Reference to the mobile core controller
    private lateinit var mobileCoreController: MobileCoreController

    // Abort listener
    internal var pairingAbortListener: PairingService.PairingAbortListener? = null

    private val TAG = "PairingService"

    // Hash map to keep pairing listeners based on serial number
    internal val pendingPairings = HashMap<String, PairingService.PairingListener>()

    // Disposes the PairingService
    fun dispose() {
        // Dispose reports no outcome, so the abort result is dropped through a listener that does
        // nothing.
        abortPairing(object : PairingService.PairingAbortListener {
            override fun onPairingAborted() {}

            override fun onPairingAbortFailed(reason: PairingService.PairingAbortFailedReason) {}
        })

        // Posted after the abort, so the paired list is cleared once any pending pairings have
        // been failed with Aborted.
        removeAllPairings()

        // Remove the singleton instance
        instance = null
    }

    /**
     * This property is a reference to the PairingService instance.
     *
     * Since there is only one MobileCoreController (MCC) and at most one PairingService for it,
     * a single shared instance is kept here.
     */
    companion object {
        var instance: PairingServiceImpl? = null

        // Returns a PairingServiceImpl instance
        fun get(mobileCoreController: MobileCoreController, logService: LogService) : PairingServiceImpl {
            // Returning the existing pairing service instance if one exists
            if (instance != null) {
                // Once an instance exists, the controller and log service passed here are ignored;
                // the first call's values stay until dispose clears the instance.
                return instance!!
            }
            instance = PairingServiceImpl(logService)
            instance!!.mobileCoreController = mobileCoreController
            return instance!!
        }
    }

    /**
     * Get a list of all paired [Device]s.
     *
     * @return a list of all paired devices
     */
    override fun getPairedDevices(): ArrayList<out Device> {
        return mobileCoreController.handler.syncCond {
            return@syncCond mobileCoreController.pairedDevices
        }
    }

    /**
     * Start pairing with a device. Pairing fails if a device with the same serial number is already pairing.
     *
     * @param discoveredDevice A device that was previously discovered by [DeviceDiscoveryService]
     * @param listener The [PairingService.PairingListener] that is notified when pairing with the [discoveredDevice]
     * is in progress.
     */
    override fun startPairing(discoveredDevice: DiscoveredDevice, listener: PairingService.PairingListener) {
        mobileCoreController.handler.asyncCond {
            // Check if discovery is in progress
            if (mobileCoreController.deviceDiscoveryService.isDiscoveryRunning()) {
                // Checks run in this order, so one request reports only the first failure:
                // discovery running, then unknown device, then duplicate serial.
                logService.error(TAG,
                        "Discovery is in progress. Please stop discovery before pairing.")
                listener.onPairingFailed(discoveredDevice.descriptor.serialNumber,
                        PairingService.PairingFailedReason.DiscoveryInProgress)
                return@asyncCond
            }

            // Retrieve suitable mcbridge MCDeviceDiscovered
            val mcDevice =
                mobileCoreController.deviceDiscoveryServiceImpl.discoveredDevicesMap[discoveredDevice]
            // Only devices from the current discovery map can be paired; a device kept from an
            // earlier discovery fails here.
            if (mcDevice == null) {
                logService.error(TAG,
                        "Discovered device is invalid. Please make sure to use discovered device from the last discovery.")
                listener.onPairingFailed(discoveredDevice.descriptor.serialNumber,
                        PairingService.PairingFailedReason.DiscoveredDeviceInvalid)
                return@asyncCond
            }

            // Check if a device with the same serial number is currently pairing
            if (pendingPairings.containsKey(discoveredDevice.descriptor.serialNumber)) {
                logService.error(TAG,
                        "Pairing is already in progress.")
                listener.onPairingFailed(discoveredDevice.descriptor.serialNumber,
                        PairingService.PairingFailedReason.PairingInProgress)
                return@asyncCond
            }

            // The listener is registered before the bridge call, keyed by serial number, so at
            // most one pairing per serial number is pending.
            pendingPairings[discoveredDevice.descriptor.serialNumber] = listener

            mobileCoreController.mcBridge.pair(mcDevice)
        }
    }

    /**
     * Abort all device pairings that are currently in progress.
     *
     * @param listener The [PairingService.PairingAbortListener] that is notified when all pairings are aborted.
     */
    override fun abortPairing(listener: PairingService.PairingAbortListener) {
        mobileCoreController.handler.asyncCond {
            // With nothing pending, the abort succeeds at once and no analytics event is logged.
            if (!isPairingInProcess()) {
                listener.onPairingAborted()
                return@asyncCond
            }

            // While an earlier abort listener is still set, a second abort is rejected rather than
            // replacing it.
            if (pairingAbortListener != null) {
                logService.error(TAG,
                        "Pairing abort already in progress.")
                listener.onPairingAbortFailed(PairingService.PairingAbortFailedReason.PairingAbortInProgress)
                return@asyncCond
            }

            pairingAbortListener = listener
            mobileCoreController.mcBridge.abortPairing()
            // The map is copied and emptied before every pending listener is told Aborted, so
            // isPairingInProcess reads false and a listener may start a new pairing.
            val abortedPairings = HashMap(pendingPairings)
            pendingPairings.clear()
            for ((serialNumber, pairingListener) in abortedPairings) {
                pairingListener.onPairingFailed(serialNumber, PairingService.PairingFailedReason.Aborted)
            }

            val args = HashMap<String, String>()
            args["Status"] = "Aborted"
            mobileCoreController.analyticsLoggerImpl.logEvent("da_pairing", args)
        }
    }

    /**
     * Remove all device pairings.
     */
    override fun removeAllPairings() {
        mobileCoreController.handler.asyncCond {
            mobileCoreController.pairedDevices.clear()
        }
    }

    /**
     * Indicates if any device pairing is currently in progress.
     *
     * @return true if pairing is in progress
     */
    override fun isPairingInProcess(): Boolean =
        mobileCoreController.handler.syncCond {
            // True while at least one serial number has a registered pairing listener.
            return@syncCond pendingPairings.isNotEmpty()
        }

    /**
     * Indicates if pairing with the [discoveredDevice] is currently in progress.
     *
     * @param discoveredDevice A device that was previously discovered by the DeviceDiscoveryService
     *
     * @return true if pairing is in progress
     */
    override fun isPairingInProcess(discoveredDevice: DiscoveredDevice): Boolean {
        return mobileCoreController.handler.syncCond {
            return@syncCond pendingPairings.containsKey(discoveredDevice.descriptor.serialNumber)
        }
    }
}
