package com.galvemex.mobilesdk.services.remotesupport.internal

import android.os.Handler
import com.galvemex.mobilecore.ConnectionFailureReason
import com.galvemex.mobilecore.ConnectionManager
import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.DisconnectReason
import com.galvemex.mobilecore.FittingChannel
import com.galvemex.mobilecore.OpenOptions
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.common.internal.toDevicePrivateLabel
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.internal.serialNumber
import com.galvemex.remotesupport.common.dto.ConnectionStatus
import com.galvemex.remotesupport.common.dto.DeviceFittingSide
import com.galvemex.remotesupport.common.dto.PairedDevice as RemoteSupportPairedDevice
import com.galvemex.remotesupport.manager.connection.ConnectionManagerListener
import com.galvemex.remotesupport.manager.monitoring.MonitoringListener
import com.galvemex.remotesupport.manager.pairing.PairingManagerListener
import com.galvemex.remotesupport.manager.scan.ScanManagerListener
import com.galvemex.remotesupport.model.factory.Factory

/**
 * Implementation of the RemoteSupportDeviceManager interface.
 * This class is responsible for managing the connections to the devices.
 */
class LegacyRemoteSupportDeviceManager(val handler: Handler, val pairedDevices: Set<PairedDevice>) : RemoteSupportDeviceManager,
    ConnectionManager.ConnectionObserver, FittingChannel.PacketReceivedObserver {

    /**
     * This class changes the listener list and the maps below only inside blocks passed to
     * asyncCond with handler.
     */
    val connectionManagerListeners: MutableList<ConnectionManagerListener> = mutableListOf()

    /**
     * Maps a serialNumber to a deviceHandle. This is used to keep track of the
     * devices connected.
     */
    val deviceHandleBySerialNumber: MutableMap<String, Int> = mutableMapOf()

    /**
     * Maps a serialNumber to a clientHandle. This is used to keep track of the
     * clients connected.
     */
    val deviceClientHandle: MutableMap<String, Int> = mutableMapOf()

    /**
     * Maps a deviceHandle to a pairedDevice. This is used to keep track of the
     * devices connected.
     */
    val devicesByHandle: MutableMap<Int, PairedDevice> = mutableMapOf()

    // region Implementing RemoteSupportDeviceManager
    override fun setScanListener(remoteSupportScanManagerListener: ScanManagerListener?) {
        // There is no scan during this process.
    }

    override fun setPairingListener(listener: PairingManagerListener?) {
        // There is no pairing done during this process.
    }

    override fun addListener(remoteSupportMonitoringListener: MonitoringListener?) {
        // There is no monitoring done during this process.
    }

    override fun addListener(listener: ConnectionManagerListener) = asyncCond(handler) {
        PrivacyLoggerImpl.verbose(this.getTAG(), Public("Add connection manager listener. $listener"))
        // A listener added twice is kept once. The list order is the order in which listeners are
        // notified.
        if (listener !in connectionManagerListeners) {
            connectionManagerListeners.add(listener)
        }
    }

    /**
     * Connects to a device.
     * @param deviceHandle The handle of the device to connect.
     * @param serializedPairedDeviceHandle The serialized handle of the paired device.
     */
    override fun connect(deviceHandle: Int, serializedPairedDeviceHandle: String?) = asyncCond(handler) {
        PrivacyLoggerImpl.info(this.getTAG(), Public("Connect device with deviceHandle:"), Private("$deviceHandle"))
        // A paired device without mcDevice is compared as having the handle "".
        pairedDevices.firstOrNull { it.mcDevice?.pairedDeviceHandle ?: "" == serializedPairedDeviceHandle }?.let {
            // Both maps are filled before the connection is requested, so the observer callbacks
            // for this device can find its deviceHandle through getDeviceHandleOrLogError. If no
            // paired device matches the serialized handle, nothing is recorded, no connection is
            // requested and listeners get no status.
            devicesByHandle[deviceHandle] = it
            deviceHandleBySerialNumber[it.serialNumber] = deviceHandle

            // Client 0 with the short lock and atomic-access timeouts (10 s each).
            val openOptions = OpenOptions.ConnectionObject(
                clientId = 0,
                serverLockTimeOut = 10,
                atomicAccessTimeOut = 10,
                confidentialityLevel = OpenOptions.ConfidentialityLevel.HealthData,
                integrityLevel = OpenOptions.IntegrityLevel.PersistentDenialOfService
            )

            // The OPTIONS used to handle a specific connection request: high throughput, shared
            // with the other services, and no automatic reconnection.
            val options = OpenOptions(
                connectionMode = OpenOptions.ConnectionMode.HighThroughput,
                connectionObject = openOptions,
                exclusiveConnection = false,
                autoReconnect = false,
            )

            // The stored client handle is the one that disconnect, rebootHd and the failure and
            // disconnect callbacks later release.
            deviceClientHandle[it.serialNumber] = it.mcDevice?.requestConnection(options, this)!!
        }
    }

    /**
     * Disconnects all connected devices.
     */
    override fun disconnectAllDevices() = asyncCond(handler) {
        PrivacyLoggerImpl.info(this.getTAG(), Public("Disconnect all devices."))

        // Disconnecting all devices goes through a reboot request per known deviceHandle. The
        // session is then told that each serial number rebooted. Client handles and mappings are
        // not touched here.
        devicesByHandle.forEach { device ->
            Factory.connection?.rebootHd(device.key)
            Factory.session?.didReboot(device.value.serialNumber)
        }
    }

    /**
     * Disconnects a device.
     * @param deviceHandle The handle of the device to disconnect.
     */
    override fun disconnect(deviceHandle: Int) = asyncCond(handler) {
        PrivacyLoggerImpl.info(this.getTAG(), Public("Disconnect device with deviceHandle:"), Private("$deviceHandle"))

        // Only the client handle is released, with a delay of 0. The handle mappings are kept, so
        // the following disconnect callbacks still map to this deviceHandle.
        devicesByHandle[deviceHandle]?.let {
                device ->
            deviceClientHandle[device.serialNumber]?.let {
                device.mcDevice?.releaseConnection(it, 0)
                deviceClientHandle.remove(device.serialNumber)
            }
        }
    }

    /**
     * Sends data to a device.
     * @param deviceHandle The handle of the device to send data to.
     * @param data The data to send.
     */
    override fun send(deviceHandle: Int, data: ByteArray?) = asyncCond(handler) {
        PrivacyLoggerImpl.info(this.getTAG(), Public("Send data to device with deviceHandle:"), Private("$deviceHandle"))

        // A deviceHandle that connect never recorded is ignored.
        devicesByHandle[deviceHandle]?.let {
                device ->
            device.mcDevice?.sendPacket(data!!)
        }
    }

    /**
     * Returns a list of paired devices.
     * @return A list with paired devices.
     */
    override fun getPairedDevices(): MutableList<RemoteSupportPairedDevice> = syncCond(handler) {
        // Built from the fixed pairedDevices set, whether or not each device is connected. A
        // missing binauralGroupId becomes 0, a missing mcDevice gives an empty serialized handle,
        // and any side other than LEFT is reported as RIGHT.
        pairedDevices.map {
            RemoteSupportPairedDevice(
                it.serialNumber,
                it.binauralGroupId?.toLong() ?: 0L,
                it.bluetoothName,
                it.productId.toString(),
                it.mcDevice?.pairedDeviceHandle ?: "",
                if (it.side == Side.LEFT) {
                    DeviceFittingSide.LEFT
                } else {
                    DeviceFittingSide.RIGHT
                },
                it.privateLabel.toDevicePrivateLabel().value
            )
        }.toMutableList()
    }

    /**
     * Asks the device to reboot.
     * @param deviceHandle The handle of the device to order a reboot.
     */
    override fun rebootHd(deviceHandle: Int) = asyncCond(handler) {
        PrivacyLoggerImpl.info(this.getTAG(), Public("Reboot HI with deviceHandle:"), Private("$deviceHandle"))

        // The reboot is requested before the client handle is released. The mappings are kept, as
        // in disconnect.
        devicesByHandle[deviceHandle]?.let {
                device ->
            device.mcDevice?.reboot()
            deviceClientHandle[device.serialNumber]?.let {
                device.mcDevice?.releaseConnection(it, 2000)
                deviceClientHandle.remove(device.serialNumber)
            }
        }
    }

    /**
     * Removes a device.
     * @param serialNumber The serialNumber of the device to remove.
     */
    override fun remove(serialNumber: String?) {
        // There is no removal done.
    }

    /**
     * Removes all paired devices.
     */
    override fun removeAllPairedDevices() {
        // There is no removal of paired devices done.
    }

    /**
     * Starts scanning for devices.
     * @param scanOptions The options to use for the scan.
     */
    override fun startScan(scanOptions: MutableMap<String, Any>?) {
        // There is no scanning done.
    }

    /**
     * Stops scanning for devices.
     */
    override fun stopScan() {
        // There is no scanning done.
    }

    /**
     * Pairs to a device.
     * @param serialNumber The serialNumber of the device to pair.
     */
    override fun pair(serialNumber: String?) {
        // There is no pairing during this process.
    }

    /**
     * Reads the rendezvousId of the device.
     */
    override fun readRendezvousId() {
        // There is no pairing during this process.
    }

    /**
     * Stops pairing the device.
     */
    override fun stopPair() {
        // There is no pairing during this process.
    }
    // endregion

    private fun notifyListeners(connectionStatus: ConnectionStatus) = asyncCond(handler) {
        connectionManagerListeners.forEach {
            it.didChangeConnectionStatus(connectionStatus)
        }
    }

    // region ConnectionObserver

    override fun onConnected(device: Device, clientHandle: Int)  = asyncCond(handler) {
        PrivacyLoggerImpl.info(this.getTAG(), Public("Device connected:"), Private(device.toString()), Public("with serialNumber"), SerialNumber(device.serialNumber()))

        getDeviceHandleOrLogError(device) {
            // Packet observation starts only once connected and is undone in onDisconnected.
            // Packets outside that window do not reach the listeners.
            device.registerObserver(this)
            notifyListeners(ConnectionStatus(it, ConnectionStatus.State.CONNECTED, null))
        }
    }

    override fun onOpenOptionsChanged(device: Device, clientHandle: Int, openOptions: OpenOptions) {
        // Empty impl
    }

    override fun onConnecting(device: Device, clientHandle: Int) = asyncCond(handler) {
        PrivacyLoggerImpl.info(this.getTAG(), Public("Connecting device:"), Private(device.toString()), Public("with serialNumber"),
            SerialNumber(device.serialNumber()))

        getDeviceHandleOrLogError(device) {
            notifyListeners(ConnectionStatus(it, ConnectionStatus.State.CONNECTING, null))
        }
    }

    override fun onConnectionFailed(device: Device, clientHandle: Int, reason: ConnectionFailureReason) = asyncCond(handler) {
        PrivacyLoggerImpl.verbose(this.getTAG(), Public("Connection failed:"), Public("for device"), Private(device.toString()), Public("with serialNumber"),
            SerialNumber(device.serialNumber()))

        getDeviceHandleOrLogError(device) {
            // After a failed connection, the client handle is released and the device is dropped
            // from both maps. Later callbacks for it are logged as unknown until connect is called
            // again. onDisconnected keeps the maps instead.
            device.descriptor.serialNumber.let { serialNumber ->
                deviceClientHandle[serialNumber]?.let { clientHandle ->
                    device.releaseConnection(clientHandle, 0)
                    deviceClientHandle.remove(serialNumber)
                }
                notifyListeners(ConnectionStatus(it, ConnectionStatus.State.DISCONNECTED, null))
                devicesByHandle.remove(it)
                deviceHandleBySerialNumber.remove(serialNumber)
            }
        }
    }

    override fun onDisconnecting(device: Device, clientHandle: Int) = asyncCond(handler) {
        PrivacyLoggerImpl.info(this.getTAG(), Public("Disconnecting device:"), Private(device.toString()), Public("with serialNumber"),
            SerialNumber(device.serialNumber()))

        getDeviceHandleOrLogError(device) {
            notifyListeners(ConnectionStatus(it, ConnectionStatus.State.DISCONNECTING, null))
        }
    }

    override fun onDisconnected(device: Device, clientHandle: Int, reason: DisconnectReason) = asyncCond(handler) {
        PrivacyLoggerImpl.info(this.getTAG(), Public("Device disconnected:"), Private(device.toString()), Public("with serialNumber"),
            SerialNumber(device.serialNumber()))

        getDeviceHandleOrLogError(device) {
            // The mappings stay in place here, so a later connect or callback for the same serial
            // number still resolves to this deviceHandle.
            device.descriptor.serialNumber.let { serialNumber ->
                deviceClientHandle[serialNumber]?.let { clientHandle ->
                    device.releaseConnection(clientHandle, 0)
                    deviceClientHandle.remove(serialNumber)
                }

                notifyListeners(ConnectionStatus(it, ConnectionStatus.State.DISCONNECTED, null))
                device.unregisterObserver(this)
            }
        }
    }

    /**
     * Lookup uses the descriptor's serial number. It must equal the PairedDevice serialNumber
     * stored by connect. A device that is not found is only logged, and the callback is skipped.
     */
    private fun getDeviceHandleOrLogError(device: Device, onDeviceHandle: (deviceHandle: Int) -> Unit) {
        val serialNumber = device.descriptor.serialNumber
        deviceHandleBySerialNumber[serialNumber]?.let {
            onDeviceHandle(it)
        } ?: run {
            PrivacyLoggerImpl.error(this.getTAG(), Public("Unknown device with serialNumber"), SerialNumber(serialNumber))
        }
    }
    // endregion

    // region PacketReceivedObserver
    override fun onPacketReceived(device: Device, data: ByteArray) = asyncCond(handler) {
        PrivacyLoggerImpl.info(this.getTAG(), Public("Packet received for device:"), Private(device.toString()), Public("with serialNumber"),
            SerialNumber(device.serialNumber()))

        getDeviceHandleOrLogError(device) {
            // The data is forwarded unchanged, tagged with the deviceHandle recorded in connect.
            connectionManagerListeners.forEach { listener ->
                listener.didReceiveConnectionData(it, data)
            }
        }
    }
    // endregion
}
