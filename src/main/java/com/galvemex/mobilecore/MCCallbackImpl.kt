/*
 * Turns callbacks from the lower-level MC layer into the app-facing device types and keeps the
 * shared state on `MobileCoreController` in step with them. That state is the discovered-devices
 * map, the pending pairing listeners and the paired-devices list. Discovery and pairing also share
 * binaural group ids: when a device naming a contra serial is discovered, it gets an id in
 * `consolidateDevice`. The id is recorded in `generatedBinauralGroupIds` by serial, copied onto
 * the paired device when pairing completes, and then dropped. The pairing callbacks assert that
 * they run on the handler's looper thread, and they remove the pending listener before notifying
 * it.
 */
package com.galvemex.mobilecore

import com.galvemex.mobileapps.mobilecore.*
import com.galvemex.mobilecore.extensions.asyncCond
import java.util.Random

internal class MCCallbackImpl(private val mcc: MobileCoreController) : MCCallback {

    companion object {
        private const val TAG: String = "MCCallbackImpl"
    }

    private val logService: LogService = mcc.logService

    /**
     * Serial number to the binaural group id assigned at discovery. An entry is removed when its
     * device disappears, or when its pairing completes or fails.
     */
    private var generatedBinauralGroupIds = HashMap<String, Int?>()

    override fun onDeviceButtonPressed(mcDiscoveredDevice: MCDiscoveredDevice?) {

        if (mcDiscoveredDevice == null) {
            return
        }

        val discoveredDevice = DiscoveredDevice(mcDiscoveredDevice.bluetoothName, DeviceDescriptorImpl(mcDiscoveredDevice))

        mcc.discoveredDeviceListener?.onDeviceButtonPressed(discoveredDevice)

    }

    override fun onDeviceDisappeared(mcDiscoveredDevice: MCDiscoveredDevice?) {

        if (mcDiscoveredDevice == null) {
            return
        }

        val discoveredDevice = DiscoveredDevice(mcDiscoveredDevice.bluetoothName, DeviceDescriptorImpl(mcDiscoveredDevice))

        // Dropping the recorded id means a rediscovered device goes through consolidation again
        // from scratch.
        generatedBinauralGroupIds.remove(discoveredDevice.descriptor.serialNumber)

        // A fresh `DiscoveredDevice` is built above, so this removal finds the stored key only if
        // `DiscoveredDevice` equality compares content rather than identity.
        mcc.deviceDiscoveryServiceImpl.discoveredDevicesMap.remove(discoveredDevice)

        mcc.discoveredDeviceListener?.onDeviceDisappeared(discoveredDevice)

    }

    override fun runOnMcThread(runnable: MCRunnable?) {

        // Scheduling goes through the handler extension; a null runnable does nothing when it
        // runs.
        mcc.handler.asyncCond {
            runnable?.run()
        }

    }

    override fun onPacketReceived(deviceHandle: String?, data: ByteArray) {
        // Every paired entry whose handle equals `deviceHandle` is updated, so a null handle
        // matches entries whose handle is also null.
        mcc.pairedDevices.filter { it.pairedDeviceHandle == deviceHandle }
            .forEach {
                // The byte counter is bumped before the observers see the packet.
                it.totalRecv += data.size
                for (observer in it.fittingChannelObservers) {
                    observer.onPacketReceived(it, data)
                }
            }
    }

    /**
     * Must be called from MC thread.
     */
    override fun onPairingCompleted(mcDiscoveredDevice: MCDiscoveredDevice?, pairedDeviceHandle: String?) {

        logService.info(TAG, "onPairingCompleted")


        // Pairing state is only touched on the MC looper thread; a call from any other thread
        // throws `AssertionError`.
        if (!mcc.handler.looper.isCurrentThread) {
            throw AssertionError()
        }

        if (mcDiscoveredDevice == null) {

            logService.debug(TAG, "Ignoring onPairingComplete callback, reason: discoveredDevice is null")

            return

        }

        val pairingListener = mcc.pairingServiceImpl.pendingPairings.getValue(mcDiscoveredDevice.serialNumber)

        // The pending entry is cleared before the listener runs, so the listener sees no leftover
        // pairing for this serial.
        mcc.pairingServiceImpl.pendingPairings.remove(mcDiscoveredDevice.serialNumber)

        // Stale entries with the same handle are removed first, so re-pairing never leaves
        // duplicates for one handle.
        mcc.pairedDevices.removeAll {
            it.pairedDeviceHandle == pairedDeviceHandle
        }

        // A null `pairedDeviceHandle` throws here, after the pending pairing and old entries have
        // already been removed.
        val pairedDevice = mcc.deviceRepository.getDevice(pairedDeviceHandle!!, mcDiscoveredDevice.bluetoothName, DeviceDescriptorImpl(mcDiscoveredDevice))

        mcc.addPairedDevice(pairedDevice)

        // Copies the group id assigned at discovery onto the paired descriptor; the record is
        // cleared only after that on the next line.
        consolidateDevice(pairedDevice)

        generatedBinauralGroupIds.remove(mcDiscoveredDevice.serialNumber)

        pairingListener.onPairingSuccess(pairedDevice)

    }

    override fun onPairingFailed(mcDiscoveredDevice: MCDiscoveredDevice?, reason: MCPairingFailedReason?) {

        logService.error(TAG, "onPairingFailed")

        if (!mcc.handler.looper.isCurrentThread) {
            throw AssertionError()
        }

        if (mcDiscoveredDevice == null) {

            logService.debug(TAG, "Ignoring onPairingFailed callback, reason: discoveredDevice is null")

            return

        }

        val pairingListener = mcc.pairingServiceImpl.pendingPairings.getValue(mcDiscoveredDevice.serialNumber)

        mcc.pairingServiceImpl.pendingPairings.remove(mcDiscoveredDevice.serialNumber)

        generatedBinauralGroupIds.remove(mcDiscoveredDevice.serialNumber)

        // A null reason reaches the listener as `Unknown`.
        pairingListener.onPairingFailed(mcDiscoveredDevice.serialNumber, getPairingFailedReason(reason))

    }

    override fun onPairingAborted() {

        logService.info(TAG, "onPairingAborted")

        if (!mcc.handler.looper.isCurrentThread) {
            throw AssertionError()
        }

        mcc.pairingServiceImpl.pairingAbortListener?.onPairingAborted()

        // The abort listener is one-shot: it is cleared after notifying, so a later abort does not
        // reach it again.
        mcc.pairingServiceImpl.pairingAbortListener = null

    }

    override fun onDiscoveryFailed(reason: MCDiscoveryFailedReason?) {
        mcc.deviceDiscoveryServiceImpl.onDiscoveryFailed(getDiscoveryFailedReason(reason))
    }

    override fun onDeviceDiscovered(mcDiscoveredDevice: MCDiscoveredDevice?) {

        mcDiscoveredDevice?.let {

            val discoveredDevice = DiscoveredDevice(mcDiscoveredDevice.bluetoothName, DeviceDescriptorImpl(mcDiscoveredDevice))

            mcc.deviceDiscoveryServiceImpl.discoveredDevicesMap.put(discoveredDevice, mcDiscoveredDevice)

            // Consolidation runs before the listener is notified, so the listener already sees the
            // assigned group id.
            consolidateDevice(discoveredDevice)

            mcc.discoveredDeviceListener?.onDeviceDiscovered(discoveredDevice)

        }

    }

     /**
      * Example: L (contra R) is discovered first and finds no grouped partner naming it, so it
      * gets a random id, say 123. Later R (contra L) is discovered; the loop finds L grouped with
      * contra R and gives R the id 123.
      */
     private fun consolidateDevice(discoveryResult: DiscoveredDevice) {

        if (isBinauralWithContra(discoveryResult)) {

            // Traverse all discovered devices: if a binaural device with a group id names this device as its contra, reuse its binaural group id. Else generate a new one.
            for ((discoveredDevice, _) in mcc.deviceDiscoveryServiceImpl.discoveredDevicesMap) {

                // Skips non-binaural entries and ungrouped ones, including the device being
                // consolidated if it has no id yet.
                if (!isBinauralWithContra(discoveredDevice) || discoveredDevice.descriptor.binauralGroupId == null) {
                    continue
                }

                // We found a contra device
                if (discoveredDevice.descriptor.contraSerialNumber == discoveryResult.descriptor.serialNumber) {

                    (discoveryResult.descriptor as DeviceDescriptorImpl).assignBinauralGroupId(discoveredDevice.descriptor.binauralGroupId)

                    // Recorded so `onPairingCompleted` can copy the same id onto the paired
                    // device.
                    generatedBinauralGroupIds.put((discoveryResult.descriptor as DeviceDescriptorImpl).serialNumber, (discoveryResult.descriptor as DeviceDescriptorImpl).binauralGroupId)

                    return
                }


            }

            (discoveryResult.descriptor as DeviceDescriptorImpl).assignBinauralGroupId(generateRandomId())

            generatedBinauralGroupIds.put((discoveryResult.descriptor as DeviceDescriptorImpl).serialNumber, (discoveryResult.descriptor as DeviceDescriptorImpl).binauralGroupId)


        }

    }


    /**
     * For paired devices only a recorded id is copied; nothing new is generated, so a device with
     * no record keeps its current id.
     */
    private fun consolidateDevice(pairedDevice: Device) {

        if (isBinauralWithContra(pairedDevice)) {

            val binauralGroupId = generatedBinauralGroupIds[pairedDevice.descriptor.serialNumber]

            if (binauralGroupId != null) {
                (pairedDevice.descriptor as DeviceDescriptorImpl).assignBinauralGroupId(binauralGroupId)
            }

        }

    }

    private fun isBinauralWithContra(discoveryResult: DiscoveredDevice) : Boolean {

        // A null or blank contra serial means the device is treated as not binaural.
        return !discoveryResult.descriptor.contraSerialNumber.isNullOrBlank()

    }

    private fun isBinauralWithContra(pairedDevice: Device) : Boolean {

        return !pairedDevice.descriptor.contraSerialNumber.isNullOrBlank()

    }

    private fun generateRandomId(): Int? {
        // Any `Int` can come out, negative values included.
        return Random().nextInt()
    }

    private fun getDiscoveryFailedReason(reason: MCDiscoveryFailedReason?): DiscoveryFailedReason {

        return when (reason) {

            MCDiscoveryFailedReason.INSUFFICIENT_APP_PERMISSIONS -> DiscoveryFailedReason.InsufficientAppPermissions
            MCDiscoveryFailedReason.BLE_SCAN_ERROR -> DiscoveryFailedReason.BleScanError
            // A missing reason is reported the same as the adapter being off.
            null, MCDiscoveryFailedReason.BLUETOOTH_ADAPTER_TURNED_OFF -> DiscoveryFailedReason.BluetoothAdapterTurnedOff

        }

    }

    private fun getPairingFailedReason(reason: MCPairingFailedReason?): PairingService.PairingFailedReason {

        return when (reason) {

            MCPairingFailedReason.CONNECTION_FAILED -> PairingService.PairingFailedReason.ConnectionFailed
            MCPairingFailedReason.OPERATION_TIMEOUT -> PairingService.PairingFailedReason.OperationTimeout
            MCPairingFailedReason.REMOTE_NOT_PAIRABLE -> PairingService.PairingFailedReason.RemoteNotPairable
            MCPairingFailedReason.REMOTE_PAIRING_LOST -> PairingService.PairingFailedReason.RemotePairingLost
            MCPairingFailedReason.DEVICE_STATE_TEST_IN_PROGRESS -> PairingService.PairingFailedReason.DeviceStateTestInProgress
            MCPairingFailedReason.UNKNOWN -> PairingService.PairingFailedReason.Unknown
            MCPairingFailedReason.ABORTED -> PairingService.PairingFailedReason.Aborted
            MCPairingFailedReason.DEVICE_HEARING_SYSTEM_TYPE_CI_BIMODAL_HI -> PairingService.PairingFailedReason.DeviceHearingSystemTypeCiBimodalHi
            null -> PairingService.PairingFailedReason.Unknown

        }

    }
}
