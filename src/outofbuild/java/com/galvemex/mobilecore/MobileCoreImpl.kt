/*
 * Receives callbacks from the native MobileCoreJni library through MCCallback and turns them into
 * SDK objects and listener calls. The single instance built by get wires a Bluetooth stack
 * adapter, the discovery, pairing and analytics services and an MCBridge together, with itself as
 * the bridge callback. Discovery callbacks keep the discovery service's map current and give both
 * sides of a binaural pair one shared group id. Pairing callbacks resolve the pending pairing,
 * move that id onto the new DeviceImpl and forget it, and received packets are routed to paired
 * devices by handle.
 */
package com.galvemex.mobilecore

import com.galvemex.mobileapps.mobilecore.*
import android.content.Context
import android.os.Handler
import android.util.Log
import java.util.Random

internal class MobileCoreImpl : MCCallback {
    internal lateinit var analyticsLoggerServiceImpl: AnalyticsLoggerServiceImpl
    internal lateinit var bluetoothStackAdapterImpl: BluetoothStackAdapterImpl
    internal lateinit var bridge: MCBridge
    internal lateinit var deviceDiscoveryServiceImpl: DeviceDiscoveryServiceImpl
    internal lateinit var mainHandler: Handler
    internal var discoveryListener: DeviceDiscoveryService.DiscoveredDeviceListener? = null
    internal lateinit var pairingServiceImpl: PairingServiceImpl

    /**
     * Devices whose pairing completed; onPairingCompleted drops any older entry with the same
     * handle before adding, and onPacketReceived looks devices up here by handle.
     */
    internal val pairedDevices = ArrayList<DeviceImpl>()
    /**
     * Serial number to the group id given at discovery; written only by the discovery overload of
     * consolidateDevice, read by the paired overload, and cleared on disappearance and on pairing
     * success or failure.
     */
    private var generatedBinauralGroupIds: HashMap<String, Int?> = hashMapOf()
    internal lateinit var analyticsLogger: AnalyticsLoggerImpl

    /*
    Only binaural devices with a contra side are handled.
    Reuses the binaural group id of an already discovered contra device.
    If no contra side was found, a random id is assigned.
    The assigned id is remembered by serial number.
     */
    private fun consolidateDevice(
        discoveryResult: DiscoveredDevice
    ) {
        // Devices with a null or blank contra serial get no id and no map entry.
        if (isBinauralWithContra(discoveryResult)) {
            // The map already holds discoveryResult itself, because onDeviceDiscovered stores it
            // before calling here.
            for ((discoveredDevice, _) in deviceDiscoveryServiceImpl.discoveredDevicesMap) {
                // Example: left side A (contra B) arrives first and gets random id 42; when right
                // side B (contra A) arrives, the scan finds A naming B as its contra, so B also
                // gets 42.
                if (isBinauralWithContra(discoveredDevice)
                    && discoveredDevice.descriptor.binauralGroupId != null
                    && discoveredDevice.descriptor.contraSerialNumber == discoveryResult.descriptor.serialNumber
                ) {
                    (discoveryResult.descriptor as DeviceDescriptorImpl).assignBinauralGroupId(
                        discoveredDevice.descriptor.binauralGroupId
                    )
                    generatedBinauralGroupIds[discoveryResult.descriptor.serialNumber] =
                        (discoveryResult.descriptor as DeviceDescriptorImpl).binauralGroupId
                    // Stops at the first match, so the random fallback below runs only when no
                    // device matched.
                    return
                }
            }
            // No contra device found
            (discoveryResult.descriptor as DeviceDescriptorImpl).assignBinauralGroupId(
                generateRandomId()
            )
            // nextInt() may return any Int, negative values included.
            generatedBinauralGroupIds[discoveryResult.descriptor.serialNumber] =
                (discoveryResult.descriptor as DeviceDescriptorImpl).binauralGroupId
        }
    }

    /**
     * Copies the id remembered at discovery onto the paired device's descriptor; with no entry,
     * for example after the device disappeared, the descriptor keeps the value it was built with.
     */
    private fun consolidateDevice(
        pairedDevice: Device
    ) {
        if (isBinauralWithContra(pairedDevice)) {
            val binauralGroupId =
                generatedBinauralGroupIds[pairedDevice.descriptor.serialNumber]
            binauralGroupId?.let {
                (pairedDevice.descriptor as DeviceDescriptorImpl).assignBinauralGroupId(it)
            }
        }
    }

    private fun isBinauralWithContra(discoveryResult: DiscoveredDevice): Boolean {
        return !discoveryResult.descriptor.contraSerialNumber.isNullOrBlank()
    }

    private fun isBinauralWithContra(pairedDevice: Device): Boolean {
        return !pairedDevice.descriptor.contraSerialNumber.isNullOrBlank()
    }

    private fun generateRandomId(): Int = Random().nextInt()

    override fun onDeviceDiscovered(mcDiscoveredDevice: MCDiscoveredDevice?) {
        Log.i("Sdk", "onDeviceDiscovered ${mcDiscoveredDevice?.bluetoothName}")
        if (mcDiscoveredDevice != null) {
            val discoveredDevice = DiscoveredDevice(
                mcDiscoveredDevice.bluetoothName,
                DeviceDescriptorImpl(mcDiscoveredDevice)
            )
            // Stored and consolidated before the listener runs, so the listener already sees the
            // assigned group id.
            deviceDiscoveryServiceImpl.discoveredDevicesMap[discoveredDevice] = mcDiscoveredDevice
            consolidateDevice(discoveredDevice)
            discoveryListener?.onDeviceDiscovered(discoveredDevice)
        }
    }

    /**
     * Only forwards the press; neither the discovered map nor the remembered ids change.
     */
    override fun onDeviceButtonPressed(mcDiscoveredDevice: MCDiscoveredDevice?) {
        if (mcDiscoveredDevice != null) {
            val discoveredDevice = DiscoveredDevice(
                mcDiscoveredDevice.bluetoothName,
                DeviceDescriptorImpl(mcDiscoveredDevice)
            )
            discoveryListener?.onDeviceButtonPressed(discoveredDevice)
        }
    }

    override fun onDeviceDisappeared(mcDiscoveredDevice: MCDiscoveredDevice?) {
        if (mcDiscoveredDevice != null) {
            val discoveredDevice = DiscoveredDevice(
                mcDiscoveredDevice.bluetoothName,
                DeviceDescriptorImpl(mcDiscoveredDevice)
            )
            // Forgetting the id means a later rediscovery searches again or draws a new random id.
            generatedBinauralGroupIds.remove(discoveredDevice.descriptor.serialNumber)
            // The key is a new instance, so removal works only if DiscoveredDevice equality
            // matches the stored key.
            deviceDiscoveryServiceImpl.discoveredDevicesMap.remove(discoveredDevice)
            discoveryListener?.onDeviceDisappeared(discoveredDevice)
        }
    }

    override fun onPairingCompleted(
        mcDiscoveredDevice: MCDiscoveredDevice?,
        pairedDeviceHandle: String?
    ) {
        Log.i("Sdk", "onPairingCompleted")
        // Pairing state is changed only on the main handler's looper thread; any other thread gets
        // an AssertionError.
        if (!mainHandler.looper.isCurrentThread) throw AssertionError()
        // getValue throws if no pairing is pending for this serial, and a null device throws at
        // the !!.
        val pairing = pairingServiceImpl.pendingPairings.getValue(mcDiscoveredDevice!!.serialNumber)
        pairingServiceImpl.pendingPairings.remove(mcDiscoveredDevice.serialNumber)

        // Keeps at most one entry per handle when a device pairs again.
        pairedDevices.removeAll { it.pairedDeviceHandle == pairedDeviceHandle }
        // Built with the companion singleton, so get must have run first.
        val device = DeviceImpl(
            instance!!, pairedDeviceHandle!!, mcDiscoveredDevice.bluetoothName,
            DeviceDescriptorImpl(mcDiscoveredDevice)
        )
        pairedDevices.add(device)

        // Must run before the removal on the next line, or the remembered id would be lost before
        // it is copied.
        consolidateDevice(device)
        generatedBinauralGroupIds.remove(mcDiscoveredDevice.serialNumber)

        // Called last, when the device is already listed and carries its group id.
        pairing.onPairingSuccess(device)
    }

    override fun onPairingFailed(
        mcDiscoveredDevice: MCDiscoveredDevice?,
        reason: MCPairingFailedReason?
    ) {
        Log.e("Sdk", "onPairingFailed")
        if (!mainHandler.looper.isCurrentThread) throw AssertionError()
        val pairing = pairingServiceImpl.pendingPairings.getValue(mcDiscoveredDevice!!.serialNumber)
        pairingServiceImpl.pendingPairings.remove(mcDiscoveredDevice.serialNumber)
        generatedBinauralGroupIds.remove(mcDiscoveredDevice.serialNumber)
        // The native reason is converted to the SDK enum, with null becoming Unknown.
        pairing.onPairingFailed(mcDiscoveredDevice.serialNumber, getPairingFailedReason(reason))
    }

    override fun onPacketReceived(deviceHandle: String, data: ByteArray) {

        // An unknown handle matches nothing and the packet is dropped silently.
        val receivingDevice = pairedDevices.filter { it.pairedDeviceHandle == deviceHandle }

        receivingDevice.forEach {
            // The byte count is added before observers are told.
            it.totalRecv += data.size
            it.fittingChannelObservers.forEach { o ->
                o.onPacketReceived(
                    it,
                    data
                )
            }
        }
    }

    override fun runOnMcThread(runnable: MCRunnable?) {
        // The null check runs when the posted block executes on the main thread, not when
        // runOnMcThread is called.
        mainHandler.post { runnable!!.run() }
    }

    companion object {
        init {
            // The native library loads when the companion is first initialized, before any
            // instance exists.
            System.loadLibrary("MobileCoreJni")
        }

        var instance: MobileCoreImpl? = null

        fun getPairingFailedReason(reason: MCPairingFailedReason?): PairingService.PairingFailedReason {
            // Null and any unlisted value both map to Unknown.
            return when (reason) {
                MCPairingFailedReason.ABORTED -> PairingService.PairingFailedReason.Aborted
                MCPairingFailedReason.CONNECTION_FAILED -> PairingService.PairingFailedReason.ConnectionFailed
                MCPairingFailedReason.OPERATION_TIMEOUT -> PairingService.PairingFailedReason.OperationTimeout
                MCPairingFailedReason.REMOTE_NOT_PAIRABLE -> PairingService.PairingFailedReason.RemoteNotPairable
                MCPairingFailedReason.REMOTE_PAIRING_LOST -> PairingService.PairingFailedReason.RemotePairingLost
                MCPairingFailedReason.DEVICE_STATE_TEST_IN_PROGRESS -> PairingService.PairingFailedReason.DeviceStateTestInProgress
                MCPairingFailedReason.UNKNOWN -> PairingService.PairingFailedReason.Unknown
                else -> PairingService.PairingFailedReason.Unknown
            }
        }

        /**
         * Returns the [MobileCoreImpl] instance, singleton.
         *
         * @param context The application context. Could be [android.app.Application].
         * @param handler The handler of the main looper.
         * @param infoAccessPoint Callback used by MobileCore to access infrastructure related information
         */
        fun get(
            context: Context, handler: Handler,
            infoAccessPoint: InfoAccessPoint
        ): MobileCoreImpl {
            // Only the first call builds the graph; later calls return the same instance and
            // ignore their arguments.
            if (instance == null) {
                // Passed only to the Bluetooth stack adapter here.
                val exclusiveLockObject = Object()
                val logService = LogServiceImpl()
                instance = MobileCoreImpl()
                instance!!.apply {
                    // Set first, since the pairing callbacks check their thread against this
                    // handler's looper.
                    mainHandler = handler

                    bluetoothStackAdapterImpl = BluetoothStackAdapterImpl(
                        logService,
                        context,
                        exclusiveLockObject
                    )

                    deviceDiscoveryServiceImpl = DeviceDiscoveryServiceImpl.get(this)

                    pairingServiceImpl = PairingServiceImpl.get(this)
                    analyticsLoggerServiceImpl = AnalyticsLoggerServiceImpl.get(this)
                    analyticsLogger = AnalyticsLoggerImpl()
                    // Created last, after every lateinit field the callbacks use has been set.
                    bridge = MCBridge.create(
                        logService,
                        analyticsLogger,
                        bluetoothStackAdapterImpl,
                        BleDeviceFactoryImpl(logService, context),
                        DeviceIdentitySerializerImpl(),
                        ExecutorImpl(logService),
                        object :
                            SequentialDispatchQueueFactory {
                            // Each named queue from the native side wraps a new platform
                            // SequentialDispatchQueue.
                            override fun create(name: String): SequentialDispatchQueue {
                                return DispatchQueueImpl(
                                    com.galvemex.platformabstraction.threading.SequentialDispatchQueue(
                                        name
                                    )
                                )
                            }
                        },
                        infoAccessPoint, this
                    )
                }
            }
            return instance as MobileCoreImpl
        }
    }

    /**
     * Adapts the platform queue to the bridge's SequentialDispatchQueue interface.
     */
    class DispatchQueueImpl(val queue: com.galvemex.platformabstraction.threading.SequentialDispatchQueue) : SequentialDispatchQueue {
        override fun enqueue(operation: Operation?) {
            queue.enqueue(object :
                com.galvemex.mobilesdk.platformabstraction.threading.Operation {
                override fun execute() {
                    // A null operation throws here, on the queue's thread, rather than at enqueue.
                    operation!!.execute()
                }
            })
        }

        override fun shutdown() {
            // Forwards shutdown straight to the wrapped platform queue.
            queue.shutdown()
        }
    }
}
