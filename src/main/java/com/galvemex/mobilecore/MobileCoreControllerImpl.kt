/*
 * Builds and tears down the concrete controller. The companion get refuses to run while an
 * instance is registered, then creates each service, passing the shared log service and this
 * controller. It builds the native MCBridge last and only then registers the instance. Each public
 * service property reads a nullable backing field and throws
 * MobileCoreControllerNotConfiguredException once that field is null. cleanUp first checks that no
 * discovery or pairing is running, then disposes and clears each service and the registered
 * instance, so get can build a new one.
 */
package com.galvemex.mobilecore

import com.galvemex.mobileapps.mobilecore.*
import android.content.Context
import android.os.Handler
import com.galvemex.mobilecore.exception.MobileCoreControllerNotConfiguredException
import com.galvemex.mobilecore.extensions.asyncCond
import com.galvemex.mobilesdk.platformabstraction.threading.Operation
import java.util.ArrayList

internal class MobileCoreControllerImpl : MobileCoreController() {
    /**
     * These fields are nullable so that cleanUp can release them, which makes their accessors
     * throw afterwards.
     */
    private var bluetoothStackAdapterImpl: BluetoothStackAdapterImpl? = null
    private var _bluetoothAdapterService: BluetoothAdapterServiceImpl? = null
    private var _deviceDiscoveryServiceImpl: DeviceDiscoveryServiceImpl? = null
    private var _pairingServiceImpl: PairingServiceImpl? = null
    private var deviceSerializerImpl: DeviceSerializerImpl? = null
    private var analyticsLoggerServiceImpl: AnalyticsLoggerServiceImpl? = null
    private var analyticsLogger: AnalyticsLoggerImpl? = null
    private var _mcBridge: MCBridge? = null
    private var _logService: LogService? = null
    private var _transactionalityBugService: TransactionalityBugService? = null
    /**
     * Assigned in get; reading it before that throws UninitializedPropertyAccessException, and
     * cleanUp does not reset it.
     */
    override lateinit var deviceRepository: DeviceRepository
    override val pairedDevices: ArrayList<DeviceImpl> = arrayListOf()
    override var discoveredDeviceListener: DeviceDiscoveryService.DiscoveredDeviceListener? = null

    /**
     * Every accessor down to handler follows this pattern: it returns the backing field, or throws
     * if the field is null before get fills it or after cleanUp clears it.
     */
    override val bluetoothAdapterService: BluetoothAdapterService
        get() = _bluetoothAdapterService ?: throw MobileCoreControllerNotConfiguredException()

    override val deviceDiscoveryService: DeviceDiscoveryService
        get() = _deviceDiscoveryServiceImpl ?: throw MobileCoreControllerNotConfiguredException()

    override val pairingService: PairingService
        get() = _pairingServiceImpl ?: throw MobileCoreControllerNotConfiguredException()

    override val deviceSerializer: DeviceSerializer
        get() = deviceSerializerImpl ?: throw MobileCoreControllerNotConfiguredException()

    override val analyticsLoggerService: AnalyticsLoggerService
        get() = analyticsLoggerServiceImpl ?: throw MobileCoreControllerNotConfiguredException()

    override val mcBridge: MCBridge
        get() = _mcBridge ?: throw MobileCoreControllerNotConfiguredException()

    override val analyticsLoggerImpl: AnalyticsLoggerImpl
        get() = analyticsLogger ?: throw MobileCoreControllerNotConfiguredException()

    override val logService: LogService
        get() = _logService ?: throw MobileCoreControllerNotConfiguredException()

    override val transactionalityBugService: TransactionalityBugService
        get() = _transactionalityBugService ?: throw MobileCoreControllerNotConfiguredException()

    /**
     * This shares its backing field with deviceDiscoveryService, so the public interface and the
     * internal implementation are always the same object.
     */
    internal override val deviceDiscoveryServiceImpl: DeviceDiscoveryServiceImpl
        get() = _deviceDiscoveryServiceImpl ?: throw MobileCoreControllerNotConfiguredException()

    internal override val pairingServiceImpl: PairingServiceImpl
        get() = _pairingServiceImpl ?: throw MobileCoreControllerNotConfiguredException()

    private var mccHandler: Handler? =
        null

    override val handler: Handler
        get() = mccHandler ?: throw MobileCoreControllerNotConfiguredException()

    companion object {

        init {
            // Runs when the class is initialized, before the first get or construction; if the
            // native library cannot be found, class initialization fails.
            System.loadLibrary("MobileCoreJni")
        }

        // Guards against a second live controller; it is separate from the shared instance held by
        // MobileCoreController.
        private var instance: MobileCoreControllerImpl? = null

        private const val TAG = "MobileCoreController"

        // Convenience overload that uses a new LogServiceImpl and the default configuration, with
        // development support off and bimodal blocking on.
        @Throws(Exception::class)
        fun get(
            context: Context,
            handler: Handler,
            infoAccessPoint: InfoAccessPoint
        ) = get(context, handler, infoAccessPoint, LogServiceImpl(), MobileCoreController.MobileCoreConfiguration())

        @Throws(Exception::class)
        fun get(
            context: Context,
            handler: Handler,
            infoAccessPoint: InfoAccessPoint,
            logService: LogService,
            configuration: MobileCoreConfiguration
        ): MobileCoreController {
            if (instance != null) {
                logService.error(TAG, "Cannot create instance of MobileCoreController, reason: instance exist, dispose the existing instance first")
                throw Exception("Cannot create instance of MobileCoreController, reason: instance exist, dispose the existing instance first")
            }
            logService.info(TAG, "Creating new instance of MobileCoreController")

            val mobileCoreController: MobileCoreControllerImpl
            // This lock object is handed to BluetoothStackAdapterImpl alone in this method.
            val mutex: Any = Object()
            // The object is built through instance and cleared at once, so if any service
            // constructor below throws, instance stays null and a later get is not blocked.
            instance = MobileCoreControllerImpl()
            mobileCoreController = instance ?: throw Exception("Exception while creating instance of MobileCoreController")
            // Registered only once every service below has been built.
            instance = null
            // The handler is set before the services are built, so any of them that reads handler
            // from the controller gets it rather than an exception.
            mobileCoreController.mccHandler = handler

            mobileCoreController.apply {
                // The stack adapter comes first because both the adapter service and the bridge
                // below take it.
                bluetoothStackAdapterImpl = BluetoothStackAdapterImpl(logService, context, mutex)
                _bluetoothAdapterService = BluetoothAdapterServiceImpl.get(bluetoothStackAdapterImpl!!)
                _deviceDiscoveryServiceImpl = DeviceDiscoveryServiceImpl.get(mobileCoreController, logService)
                _pairingServiceImpl = PairingServiceImpl.get(mobileCoreController, logService)
                deviceSerializerImpl = DeviceSerializerImpl.get(mobileCoreController)
                analyticsLoggerServiceImpl = AnalyticsLoggerServiceImpl.get(mobileCoreController)
                analyticsLogger = AnalyticsLoggerImpl()
                // The services above got logService as an argument; reading the controller's
                // logService property before this line would throw.
                _logService = logService
                _transactionalityBugService = TransactionalityBugService(context)
                deviceRepository = DeviceRepository(mobileCoreController, logService)

                // The bridge is built once every service exists. Its queue factory wraps a new
                // SequentialDispatchQueue for each name, and its callback is bound to this
                // controller.
                _mcBridge = MCBridge.create(
                    logService, analyticsLogger,
                    bluetoothStackAdapterImpl,
                    BleDeviceFactoryImpl(logService, context),
                    DeviceIdentitySerializerImpl(),
                    ExecutorImpl(logService),
                    { name ->
                        DispatchQueueImpl(com.galvemex.platformabstraction.threading.SequentialDispatchQueue(name))
                    },
                    infoAccessPoint,
                    configuration.developmentHdSupport,
                    configuration.blockBimodalDevices,
                    MCCallbackImpl(mobileCoreController)
                )
            }

            instance = mobileCoreController
            return mobileCoreController
        }
    }

    /**
     * Adds a device as paired.
     *
     * @param device Object of type [DeviceImpl], that was paired.
     */
    override fun addPairedDevice(device: DeviceImpl) {
        // The safe call skips logging when the log service is cleared, but reading handler on the
        // next line still throws after cleanUp.
        _logService?.info(TAG, "pairedDevices.add")
        handler.asyncCond {
            // The membership check uses equals, so adding an equal device twice leaves one entry.
            if (device !in pairedDevices) {
                pairedDevices.add(device)
            }
        }
    }

    override fun cleanUp() {
        // Both checks run before anything is released, so a running discovery or pairing aborts
        // cleanUp with every service intact. MobileCoreController.dispose then rethrows the error
        // and keeps its shared instance.
        validateDeviceDiscoveryServiceCanBeDisposed()
        validatePairingServiceCanBeDisposed()

        // Each service is disposed and then nulled, so its accessor throws from then on. The
        // bridge is terminated only after them.
        _pairingServiceImpl?.dispose()
        _pairingServiceImpl = null
        _deviceDiscoveryServiceImpl?.dispose()
        _deviceDiscoveryServiceImpl = null
        discoveredDeviceListener = null
        _bluetoothAdapterService?.dispose()
        _bluetoothAdapterService = null
        bluetoothStackAdapterImpl = null
        deviceSerializerImpl?.dispose()
        deviceSerializerImpl = null
        analyticsLoggerServiceImpl?.dispose()
        analyticsLoggerServiceImpl = null
        analyticsLogger = null

        deviceRepository.cleanUp()

        _mcBridge?.terminate()
        _mcBridge = null
        mccHandler = null
        // Clearing this lets get build a fresh controller.
        instance = null
    }

    private fun validateDeviceDiscoveryServiceCanBeDisposed() {
        _deviceDiscoveryServiceImpl?.apply {
            if (isDiscoveryRunning()) {
                throw Exception("Cannot dispose DeviceDiscoveryService, reason: discovery is running")
            }
        }
    }

    private fun validatePairingServiceCanBeDisposed() {
        _pairingServiceImpl?.apply {
            if (isPairingInProcess()) {
                throw Exception("Cannot dispose DeviceDiscoveryService, reason: pairing in progress")
            }
        }
    }

    /**
     * Default implementation of [SequentialDispatchQueue]
     */
    class DispatchQueueImpl(private val queue: com.galvemex.platformabstraction.threading.SequentialDispatchQueue): SequentialDispatchQueue {
        /**
         * A null operation is accepted here; the !! fails only when the queued block runs on the
         * queue.
         */
        override fun enqueue(operation: Operation?) {
            queue.enqueue { operation!!.execute() }
        }

        /**
         * Delegates to the wrapped platform queue.
         */
        override fun shutdown() {
            queue.shutdown()
        }
    }
}
