package com.galvemex.mobilecore

import com.galvemex.mobileapps.mobilecore.*
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galvemex.mobilecore.exception.MobileCoreControllerNotConfiguredException
import java.util.ArrayList

/**
 * Holds one process-wide instance, set by configure and cleared by dispose. A new configure is
 * accepted only after a dispose has succeeded.
 */
abstract class MobileCoreController {

    companion object {

        /**
         * Shared instance of [MobileCoreController]
         *
         * At the moment only one shared instance is allowed. Before [MobileCoreController.sharedInstance] can be called first the static [MobileCoreController.configure] method must be called, otherwise a `MobileCoreControllerNotConfiguredException` will be thrown.
         */
        @JvmStatic
        val sharedInstance: MobileCoreController
            get() = sharedInstanceImpl ?: throw MobileCoreControllerNotConfiguredException()

        /**
         * Null until configure succeeds, and null again after a successful dispose. sharedInstance
         * throws while it is null.
         */
        private var sharedInstanceImpl: MobileCoreController? = null

        const val TAG = "MobileCoreController"

        /**
         *
         * This method can be used to configure the [MobileCoreController] with all the necessary information that it needs before it's initialized.
         *
         * The method has to be called before the first use of [MobileCoreController.sharedInstance], otherwise that throws [MobileCoreControllerNotConfiguredException].
         * This method creates and initiates a shared instance of [MobileCoreController] with all the input parameters.
         *
         * @param context The context needed for the platform services.
         * @param handler The handler MobileCore runs its work on; it must not be on the main thread.
         * @param infoAccessPoint The info access point handed to MobileCore.
         */
        @JvmStatic
        @JvmOverloads
        fun configure(context: Context, handler: Handler, infoAccessPoint: InfoAccessPoint) {
            // Supplies LogServiceImpl as the log service. The next overload then adds a default
            // MobileCoreConfiguration.
            val logService = LogServiceImpl()
            configure(
                context,
                handler,
                infoAccessPoint,
                logService)
        }

        /**
         * This method can be used to configure the [MobileCoreController] with all the necessary information that it needs before it's initialized.
         *
         * The method has to be called before the first use of [MobileCoreController.sharedInstance], otherwise that throws [MobileCoreControllerNotConfiguredException].
         * This method creates and initiates a shared instance of [MobileCoreController] with all the input parameters.
         *
         * @param context The context needed for the platform services.
         * @param handler The handler MobileCore runs its work on; it must not be on the main thread.
         * @param infoAccessPoint The info access point handed to MobileCore.
         * @param configuration The MobileCore configuration to use.
         */
        @JvmStatic
        @JvmOverloads
        fun configure(context: Context, handler: Handler, infoAccessPoint: InfoAccessPoint, configuration: MobileCoreConfiguration) {
            // Only the log service is defaulted here; the given configuration is passed on
            // unchanged.
            val logService = LogServiceImpl()
            configure(
                context,
                handler,
                infoAccessPoint,
                logService,
                configuration)
        }

        /**
         *
         * This method can be used to configure the [MobileCoreController] with all the necessary information that it needs before it's initialized.
         *
         * The method has to be called before the first use of [MobileCoreController.sharedInstance], otherwise that throws [MobileCoreControllerNotConfiguredException].
         * This method creates and initiates a shared instance of [MobileCoreController] with all the input parameters.
         *
         * @param context The context needed for the platform services.
         * @param handler The handler MobileCore runs its work on; it must not be on the main thread.
         * @param infoAccessPoint The info access point handed to MobileCore.
         * @param logService The logging service to use.
         */
        @JvmStatic
        @JvmOverloads
        fun configure(
            context: Context,
            handler: Handler,
            infoAccessPoint: InfoAccessPoint,
            logService: LogService
        ) {
            // The defaults turn development hearing device support off and block bimodal devices.
            val configuration = MobileCoreConfiguration()
            configure(
                context,
                handler,
                infoAccessPoint,
                logService,
                configuration)
        }

        /**
         * This method can be used to configure the [MobileCoreController] with all the necessary information that it needs before it's initialized.
         *
         * The method has to be called before the first use of [MobileCoreController.sharedInstance], otherwise that throws [MobileCoreControllerNotConfiguredException].
         * This method creates and initiates a shared instance of [MobileCoreController] with all the input parameters.
         * It throws if the controller is already configured or if the handler is on the main thread.
         *
         * @param context The context needed for the platform services.
         * @param handler The handler MobileCore runs its work on; it must not be on the main thread.
         * @param infoAccessPoint The info access point handed to MobileCore.
         * @param logService The logging service to use.
         * @param configuration The MobileCore configuration to use.
         */
        @JvmStatic
        @JvmOverloads
        fun configure(
            context: Context,
            handler: Handler,
            infoAccessPoint: InfoAccessPoint,
            logService: LogService,
            configuration: MobileCoreConfiguration
        ) {
            // Both checks run before anything is created. A rejected call leaves any existing
            // instance untouched.
            if (sharedInstanceImpl != null) {
                throw Exception("Failed to configure MobileCoreController, reason: already configured")
            }
            // Comparing loopers rejects any handler bound to the main thread, however that handler
            // was built.
            if (handler.looper == Looper.getMainLooper()) {
                throw Exception("Failed to configure MobileCoreController, reason: handler is on main thread")
            }
            // MobileCoreControllerImpl keeps its own instance guard. This therefore also throws
            // while an earlier instance has not been cleaned up.
            sharedInstanceImpl = MobileCoreControllerImpl.get(
                context,
                handler,
                infoAccessPoint,
                logService,
                configuration
            )
        }

        @Throws(Exception::class)
        @JvmStatic
        fun dispose() {
            // Disposing twice, or before configure, throws rather than doing nothing.
            if (sharedInstanceImpl == null){
                throw Exception("Failed to dispose MobileCoreController, reason: already disposed/not configured")
            }
            try {
                // cleanUp throws while discovery is running or pairing is in progress. The
                // instance then stays set, so dispose can be retried once those have stopped.
                sharedInstance.cleanUp()
                // Cleared only after cleanUp has returned, never when it threw.
                sharedInstanceImpl = null
            } catch (e: Exception) {
                // Only the message of the failure is carried over into the new exception.
                throw Exception("Failed to dispose MobileCoreController, reason: ${e.message}")
            }
        }
    }

    data class MobileCoreConfiguration @JvmOverloads constructor(
        /**
         * Enables development hearing device support.
         */
        val developmentHdSupport: Boolean = false,
        /**
         * Should bimodal hearingDevices be blocked? True by default.
         */
        val blockBimodalDevices: Boolean = true
    )

    abstract val bluetoothAdapterService: BluetoothAdapterService
    abstract val deviceDiscoveryService: DeviceDiscoveryService
    abstract val pairingService: PairingService
    abstract val deviceSerializer: DeviceSerializer
    abstract val analyticsLoggerService: AnalyticsLoggerService
    abstract val logService: LogService

    internal abstract val analyticsLoggerImpl: AnalyticsLoggerImpl
    internal abstract val mcBridge: MCBridge
    internal abstract val pairedDevices: ArrayList<DeviceImpl>
    internal abstract var discoveredDeviceListener: DeviceDiscoveryService.DiscoveredDeviceListener?
    internal abstract var deviceRepository: DeviceRepository
    internal abstract val transactionalityBugService: TransactionalityBugService

    internal abstract val deviceDiscoveryServiceImpl: DeviceDiscoveryServiceImpl
    internal abstract val pairingServiceImpl: PairingServiceImpl

    internal abstract val handler: Handler

    internal abstract fun addPairedDevice(device: DeviceImpl)

    internal abstract fun cleanUp()
}
