/*
 * Holds the SDK's single process-wide entry object, which configure creates and shared returns
 * until dispose clears it. The object builds shared infrastructure once, mostly lazily: the info
 * repository decorator, preferences, legacy or native MobileCore, the connection manager and the
 * analytics tracker. It passes these to per-feature factories. Device-bound services are cached
 * per device set behind WeakReference and rebuilt once collected or disposed. The pairing service
 * calls back into cleanupServicesInstances and isAnyServiceUsing, and firmware update calls
 * isAnyOtherServiceUsing, tying the caches to pairing and update state.
 */
package com.galvemex.mobilesdk

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.mobilecore.AnalyticsLoggerService
import com.galvemex.mobilecore.MobileCoreController
import com.galvemex.mobilecore.MobileCoreLib
import com.galvemex.mobilecore.loggers.Logging
import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.common.Version
import com.galvemex.mobilesdk.common.internal.DeviceCombinationValidator
import com.galvemex.mobilesdk.common.internal.DeviceCombinationValidatorImpl
import com.galvemex.mobilesdk.common.internal.MobileCoreLogServiceAdapter
import com.galvemex.mobilesdk.common.internal.childScope
import com.galvemex.mobilesdk.common.internal.data.SDKDatabase
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.infodata.InfoDataProviderImpl
import com.galvemex.mobilesdk.common.internal.isUsingAnyOfDevices
import com.galvemex.mobilesdk.common.internal.lds.LdsManager
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.common.internal.toBimodalDeviceBlocking
import com.galvemex.mobilesdk.common.internal.toMap
import com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger
import com.galvemex.mobilesdk.requiredinterface.MessageSeverity
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import com.galvemex.mobilesdk.services.asyncremotesupport.AsynchronousRemoteSupportService
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.DeviceIdleStateValidator
import com.galvemex.mobilesdk.services.common.internal.DeviceIdleStateValidatorImpl
import com.galvemex.mobilesdk.services.common.internal.DeviceStorageWrapper
import com.galvemex.mobilesdk.services.common.internal.InfoRepositoryWrapper
import com.galvemex.mobilesdk.services.common.internal.MCPairedDeviceSerializer
import com.galvemex.mobilesdk.services.common.internal.PairedDeviceStorage
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.NativeMonitoringComponent
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.FirmwareCompatibilityConnectDeviceValidator
import com.galvemex.mobilesdk.services.common.internal.connection.ClientIdProvider
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.contextidlogger.DeviceContextLoggerImpl
import com.galvemex.mobilesdk.services.common.internal.contextidlogger.PairedDeviceContextIdLogger
import com.galvemex.mobilesdk.services.configuration.ConfigurationService
import com.galvemex.mobilesdk.services.connection.ConnectionService
import com.galvemex.mobilesdk.services.connection.internal.ConnectionAnalyticsEventBuilderImpl
import com.galvemex.mobilesdk.services.connection.internal.ConnectionAnalyticsTrackerImpl
import com.galvemex.mobilesdk.services.connection.internal.ConnectionEventWriter
import com.galvemex.mobilesdk.services.connection.internal.storage.AnalyticsEventsCleanerImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.DatabaseTransactionExecutorImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.DiscoveryAnalyticsStorageImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.PairingAnalyticsStorageImpl
import com.galvemex.mobilesdk.services.discovery.DiscoveryService
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.mobilesdk.services.factories.asyncremotesupport.AsynchronousRemoteSupportServiceFactory
import com.galvemex.mobilesdk.services.factories.configuration.ConfigurationServiceFactory
import com.galvemex.mobilesdk.services.factories.connection.ConnectionServiceFactory
import com.galvemex.mobilesdk.services.factories.discovery.DiscoveryServiceFactory
import com.galvemex.mobilesdk.services.factories.firmwareupdate.FirmwareUpdateServiceFactory
import com.galvemex.mobilesdk.services.factories.health.HealthServiceFactory
import com.galvemex.mobilesdk.services.factories.monitoring.MonitoringServiceFactory
import com.galvemex.mobilesdk.services.factories.monitoring.NativeMonitoringComponentFactory
import com.galvemex.mobilesdk.services.factories.pairing.PairingServiceFactory
import com.galvemex.mobilesdk.services.factories.remotecontrol.BasicRemoteControlServiceFactory
import com.galvemex.mobilesdk.services.factories.remotesupport.RemoteSupportServiceFactory
import com.galvemex.mobilesdk.services.factories.selffitting.SelfFittingServiceFactory
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateConfiguration
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateService
import com.galvemex.mobilesdk.services.firmwareupdate.internal.convertToSMError
import com.galvemex.mobilesdk.services.health.HealthService
import com.galvemex.mobilesdk.services.health.internal.HealthDebugLoggerAdapter
import com.galvemex.mobilesdk.services.monitoring.MonitoringService
import com.galvemex.mobilesdk.services.monitoring.internal.InfoDbGlueMonitoring
import com.galvemex.mobilesdk.services.nativemobilecore.InfoAccessPointImpl
import com.galvemex.mobilesdk.services.nativemobilecore.NativeMobileCoreDebugLoggerAdapter
import com.galvemex.mobilesdk.services.nativemobilecore.toMCMessageSeverity
import com.galvemex.mobilesdk.services.pairing.PairingService
import com.galvemex.mobilesdk.services.remotecontrol.BasicRemoteControlService
import com.galvemex.mobilesdk.services.remotecontrol.PredefinedCustomProgramLocalisation
import com.galvemex.mobilesdk.services.remotecontrol.internal.BasicRemoteControlServiceBase
import com.galvemex.mobilesdk.services.remotecontrol.internal.BasicRemoteControlServiceImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.RemoteControlFactory
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportConfiguration
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportService
import com.galvemex.mobilesdk.services.remotesupport.internal.RemoteSupportServiceImpl
import com.galvemex.mobilesdk.services.selffitting.SelfFittingService
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking

/**
 * This class represents the entry point to the GalvemexMobile SDK. Use it to access the SDK services.
 *
 * **This class is thread safe.** All methods can be called from any thread.
 */
class GalvemexMobile @Throws(SMException::class) private constructor(private val requiredInterface: RequiredInterface) :
    Disposable, CoroutineScope {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block runs
     * first. The PrivacyLoggerImpl calls in the lazy blocks and getters below therefore always
     * come after the logger is set.
     */
    init {
        PrivacyLoggerImpl.setLogger(requiredInterface.logger)
    }

    /**
     * Computed common shorthands for frequently used properties.
     */
    private val analyticsLogger: AnalyticsLogger = requiredInterface.analyticsLogger
    /**
     * Every getter body runs through this handler's syncCond, and the coroutine dispatcher below
     * is built on the same handler.
     */
    private val handler: Handler = requiredInterface.handler

    /**
     * All later consumers of the info repository get this decorator, or a wrapper around it,
     * instead of requiredInterface.infoRepository. The list includes the legacy and native
     * MobileCore, monitoring glue, LDS, health and firmware update.
     */
    internal val infoRepositoryForwardCompatibilityDecorator = InfoRepositoryForwardCompatibilityDecorator(
        infoRepository = requiredInterface.infoRepository
    )

    /**
     * Each firmware compatibility validator built by getFirmwareCompatibilityValidator reads
     * through this one provider.
     */
    private val infoDataProvider = InfoDataProviderImpl(
        infoRepositoryForwardCompatibilityDecorator
    )

    /**
     * The name makes this dispatcher identifiable. Its handler must be initialized above, because
     * this initializer reads it.
     */
    internal val dispatcher: HandlerDispatcher = handler.asCoroutineDispatcher(GALVEMEX_MOBILE_DISPATCHER_NAME)

    /**
     * The context is assigned in the init block below, after dispatcher exists. Moving that block
     * above the dispatcher declaration would read an unassigned property.
     */
    override val coroutineContext: CoroutineContext

    init {
        // The fresh Job is the one cancelled by cancel() in dispose. Work launched in this scope,
        // or in child scopes from childScope, stops with it.
        coroutineContext = dispatcher + Job()
    }

    /**
     * Configure the legacy MobileCore instance.
     */
    internal val legacyMobileCore: MobileCoreController by lazy {
        // The two flags from requiredInterface are fixed into the configuration on first access.
        // Changing them on requiredInterface afterwards does not affect this controller.
        val conf = MobileCoreController.MobileCoreConfiguration(
            requiredInterface.developmentHdSupport,
            requiredInterface.blockBimodalDevices
        )
        // configure must run before sharedInstance is read. Because this block is lazy, the
        // analytics observer is registered only once per GalvemexMobile instance.
        MobileCoreController.configure(
            context = requiredInterface.context,
            handler = handler,
            infoAccessPoint = InfoRepositoryWrapper(infoRepositoryForwardCompatibilityDecorator),
            logService = MobileCoreLogServiceAdapter(),
            configuration = conf
        )
        // sharedInstance is read only after configure has returned, which the comment above
        // requires.
        val mc = MobileCoreController.sharedInstance
        // Analytics events from the legacy core are forwarded into the app's AnalyticsLogger
        // through MobileCoreAnalyticsLogger.
        mc.analyticsLoggerService.registerObserver(
            MobileCoreAnalyticsLogger(analyticsLogger)
        )
        mc
    }

    /**
     * This builds the legacy device serializer, so its first use also configures legacyMobileCore.
     * The storage reads and writes the same rootPreferences as the other preference-backed
     * components.
     */
    private val pairedDeviceStorage by lazy {
        PairedDeviceStorage(
            sharedPreferences = rootPreferences,
            deviceSerializer = MCPairedDeviceSerializer(legacyMobileCore.deviceSerializer, handler),
            handler = handler
        )
    }

    /**
     * This is forced during construction by pairedDeviceContextIdLogger. rootPreferences is read
     * here, so it must stay declared above that logger. Both storage back ends are passed as lazy
     * values, so neither MobileCore variant is initialized just by building this wrapper.
     */
    private val deviceStorage by lazy {
        DeviceStorageWrapper(
            pairedDeviceStorage = lazy { pairedDeviceStorage },
            deviceRepository = lazy { nativeMobileCore.deviceRepository },
            requiredInterface = requiredInterface,
            coroutineScope = this,
            rootPreferences = rootPreferences
        )
    }

    /**
     * Each device-bound getter calls validate on this with the requested devices, the currently
     * stored devices, the service name and that service's cache map.
     */
    private val deviceCombinationValidator: DeviceCombinationValidator by lazy { DeviceCombinationValidatorImpl() }
    private val deviceIdleStateValidator: DeviceIdleStateValidator by lazy { DeviceIdleStateValidatorImpl() }

    /**
     * On first access this blocks the calling thread in runBlocking until
     * MobileCoreLib.getInstance returns. Touching it from a getter or from dispose can therefore
     * stall the handler thread for that long.
     */
    internal val nativeMobileCore: MobileCoreLib by lazy {
        PrivacyLoggerImpl.info(getTAG(), Public("Initialize Native MobileCore."))
        runBlocking {
            MobileCoreLib.getInstance(
                context = requiredInterface.context,
                infoAccessPoint = InfoAccessPointImpl(infoRepositoryForwardCompatibilityDecorator),
                logging = Logging(
                    privacyLogger = NativeMobileCoreDebugLoggerAdapter(),
                    enabledLogLevels = MutableStateFlow(
                        requiredInterface.logger.enabledSeverities.map {
                            // This maps the app logger's enabled severities once, when the native
                            // core is created. The MutableStateFlow starts with that mapped list,
                            // and nothing here pushes later changes into it.
                            it.toMCMessageSeverity()
                        }
                    )
                ),
                bimodalDeviceBlocking = requiredInterface.toBimodalDeviceBlocking()
            )
        }
    }

    /**
     * The app-private preferences file named by rootPreferencesName. It is shared by paired device
     * storage, the client id, the context id logger, analytics cleanup and the monitoring
     * components. It must be assigned before deviceContextLogger and the deviceStorage access
     * further down.
     */
    private val rootPreferences: SharedPreferences = requiredInterface.context.getSharedPreferences(
        rootPreferencesName,
        Context.MODE_PRIVATE
    )

    /**
     * All device-bound services share the one manager created here, with the same client id and
     * analytics tracker.
     */
    private val nativeConnectionManager by lazy {
        // The client id comes from rootPreferences. It is logged as Private, so the value is
        // marked for the privacy logger rather than shown openly.
        val clientIdProvider = ClientIdProvider(rootPreferences)
        val clientId = clientIdProvider.clientId
        PrivacyLoggerImpl.debug(
            getTAG(),
            Public("Initialize ${NativeConnectionManager.getTAG()} with clientId"),
            Private(clientId.toString())
        )
        // CoroutineScope(dispatcher) gets its own new Job, because the dispatcher carries none.
        // The cancel() in dispose does not cancel this scope, since it belongs to a separate job.
        val scope = CoroutineScope(dispatcher)
        NativeConnectionManager(clientId, scope, connectionAnalyticsTracker)
    }

    /**
     * The context identifier logger is created at the start of SDK because it is also handed to the DiscoveryService.
     */
    private val deviceContextLogger = DeviceContextLoggerImpl(analyticsLogger, rootPreferences)

    /**
     * Context identifier logger.
     */
    private val pairedDeviceContextIdLogger =
        PairedDeviceContextIdLogger(
            deviceStorage.devicesObservable,
            requiredInterface.consentProvider,
            deviceContextLogger
        )

    /**
     * This may be null when requiredInterface has no appStateProvider. It must stay declared
     * before anything forces nativeConnectionManager during construction, because that lazy block
     * reads it. Its scope is also a separate CoroutineScope(dispatcher), not a child of this
     * instance's Job.
     */
    private val connectionAnalyticsTracker = requiredInterface.getConnectionAnalyticsTracker(
        scope = CoroutineScope(dispatcher),
        preferences = rootPreferences
    )

    /**
     * Service components stored by devices used as key.
     */
    private val firmwareUpdateServices = mutableMapOf<Set<PairedDevice>, WeakReference<FirmwareUpdateService>>()
    /**
     * Each of these caches is keyed by the exact set of paired devices. Because Set equality
     * ignores order and instance identity, {L, R} and {R, L} share one entry.
     */
    private val basicRemoteControlServices = mutableMapOf<Set<PairedDevice>, WeakReference<BasicRemoteControlServiceBase>>()
    /**
     * This cache is checked by isAnyOtherServiceUsing and cleaned by cleanupServicesInstances, so
     * it can block firmware update and pairing changes.
     */
    private val asynchronousRemoteSupportService = mutableMapOf<Set<PairedDevice>, WeakReference<AsynchronousRemoteSupportService>>()
    /**
     * Unlike the other device-keyed caches, this one appears only in getSelfFittingService and
     * dispose.
     */
    private val selfFittingService = mutableMapOf<Set<PairedDevice>, WeakReference<SelfFittingService>>()
    /**
     * Entries pair up with monitoringServiceScopes by the same key. That scope belongs to the
     * native component behind the service stored here.
     */
    private val monitoringServices = mutableMapOf<Set<PairedDevice>, WeakReference<MonitoringService>>()
    /**
     * Entries pair up with configurationServiceScopes by the same key, as monitoring does above.
     */
    private val configurationServices = mutableMapOf<Set<PairedDevice>, WeakReference<ConfigurationService>>()
    /**
     * Unlike the services, these scopes are held strongly. They are cancelled only by
     * cleanupServicesInstances, for an exact key match, when replaced, or by dispose.
     */
    private val monitoringServiceScopes = mutableMapOf<Set<PairedDevice>, CoroutineScope>()
    /**
     * This is filled by getConfigurationServiceComponent. It is managed separately from
     * monitoringServiceScopes, so configuration and monitoring for the same devices each keep
     * their own component scope.
     */
    private val configurationServiceScopes = mutableMapOf<Set<PairedDevice>, CoroutineScope>()
    /**
     * getHealthService defaults to an empty device set, so this map can hold an entry keyed by
     * setOf().
     */
    private val healthServices = mutableMapOf<Set<PairedDevice>, WeakReference<HealthService>>()

    /**
     * Glue logic between the info repository and monitoring.
     */
    private val infoDbGlueMonitoring by lazy {
        // One instance is shared by every monitoring and configuration service, whatever devices
        // they are built for.
        InfoDbGlueMonitoring(infoRepositoryForwardCompatibilityDecorator)
    }

    /**
     * One factory is shared by pairing and by every BasicRemoteControlService, so they reuse the
     * same context, handler, analytics and network settings.
     */
    private val remoteControlFactory by lazy {
        RemoteControlFactory(
            context = requiredInterface.context,
            handler = handler,
            analyticsLogger = analyticsLogger,
            forwardCompatibilityDecorator = infoRepositoryForwardCompatibilityDecorator,
            fittingStateClientConfiguration = requiredInterface.fittingStateClientConfiguration,
            networkConfig = requiredInterface.networkConfig
        )
    }

    /**
     * Information about the version of the GalvemexMobile SDK.
     */
    val version = Version("21.1.1.2620")

    // region Service instances
    private var discoveryService: WeakReference<DiscoveryService>? = null
    /**
     * The discovery, connection and pairing references are weak, so they do not keep their
     * services alive. A getter rebuilds a service once the app drops it and it is collected.
     */
    private var connectionService: WeakReference<ConnectionService>? = null
    /**
     * This is internal rather than private, so other SDK code in the module can reach the cached
     * pairing service.
     */
    internal var pairingService: WeakReference<PairingService>? = null

    /**
     * Note: Currently only one instance is allowed.
     */
    private var remoteSupportService: RemoteSupportService? = null
    // endregion

    /**
     * Whether the instance has been disposed.
     *
     * Once disposed instance cannot be used anymore.
     */
    override var disposed = false
        /**
         * The only write is at the end of dispose, after every service has been disposed. It never
         * goes back to false, so a new configure call is needed to get a usable instance.
         */
        private set

    /**
     * DiscoveryService instance. If discovery is called several times same instance is returned.
     */
    @Throws(SMException::class)
    fun getDiscoveryService(): DiscoveryService? = handler.syncCond {
        // throwIfNotInitialized checks the companion's sharedInstance, not this object. After
        // dispose, every getter on any instance throws SMException with InvalidState.
        throwIfNotInitialized()
        // The get() result may be null when the service was never created or has been garbage
        // collected. The check below treats that the same as a disposed instance.
        var reusedDiscoveryService: DiscoveryService? = discoveryService?.get()
        if (reusedDiscoveryService == null || reusedDiscoveryService.disposed) {
            PrivacyLoggerImpl.info(getTAG(), Public("Initialize DiscoveryService."))
            // The MobileCore instances go in as lazy values, so creating discovery configures
            // neither variant. Only the variant the factory reads gets initialized.
            reusedDiscoveryService = DiscoveryServiceFactory.create(
                requiredInterface = requiredInterface,
                legacyMobileCore = lazy { legacyMobileCore },
                handlerDispatcher = dispatcher,
                nativeMobileCore = lazy { nativeMobileCore },
                coroutineScope = this,
                deviceContextLogger = this.deviceContextLogger,
                connectionAnalyticsTracker = this.connectionAnalyticsTracker
            ).also {
                discoveryService = WeakReference(it)
            }
        } else {
            PrivacyLoggerImpl.info(getTAG(), Public("Reuse existing DiscoveryService."))
        }
        // The return type is nullable, but this path always yields either the reused or the newly
        // created service.
        reusedDiscoveryService
    }

    /**
     * PairingService instance. If pairing is called several times same instance is returned.
     */
    @Throws(SMException::class)
    fun getPairingService(): PairingService? = handler.syncCond {
        // The same reuse rule as getDiscoveryService applies: a service is rebuilt only when the
        // reference is empty or its target has been disposed.
        throwIfNotInitialized()
        var reusedPairingService: PairingService? = pairingService?.get()
        if (reusedPairingService == null || reusedPairingService.disposed) {
            PrivacyLoggerImpl.info(getTAG(), Public("Initialize PairingService."))
            // Pairing gets isAnyServiceUsing and cleanupServicesInstances as function references.
            // It can therefore ask whether devices are still in use and prune service caches when
            // the paired set changes.
            reusedPairingService = PairingServiceFactory.create(
                requiredInterface = requiredInterface,
                legacyMobileCore = lazy { legacyMobileCore },
                pairedDeviceStorage = lazy { pairedDeviceStorage },
                remoteControlFactory = remoteControlFactory,
                isAnyServiceUsing = ::isAnyServiceUsing,
                cleanUpServiceInstances = ::cleanupServicesInstances,
                nativeMobileCore = lazy { nativeMobileCore },
                coroutineScope = this,
                sharedPreferences = rootPreferences,
                nativeConnectionManager = nativeConnectionManager,
                connectionAnalyticsTracker = connectionAnalyticsTracker
            ).also {
                // Only a WeakReference is stored, so the caller must keep the returned service for
                // reuse to happen.
                pairingService = WeakReference(it)
            }
        } else {
            PrivacyLoggerImpl.info(getTAG(), Public("Reuse existing PairingService."))
        }
        reusedPairingService
    }

    /**
     * ConnectionService instance. If connection is called several times same instance is returned.
     */
    @Throws(SMException::class)
    fun getConnectionService(): ConnectionService? = handler.syncCond {
        // The same reuse rule as above applies. The connection factory receives only this scope
        // and requiredInterface.
        throwIfNotInitialized()
        var reusedConnectionService: ConnectionService? = connectionService?.get()
        if (reusedConnectionService == null || reusedConnectionService.disposed) {
            PrivacyLoggerImpl.info(getTAG(), Public("Initialize ConnectionService."))
            // This factory does not receive nativeConnectionManager or the analytics tracker,
            // unlike discovery and pairing.
            reusedConnectionService = ConnectionServiceFactory.createConnectionService(
                coroutineScope = this,
                requiredInterface = requiredInterface
            ).also {
                connectionService = WeakReference(it)
            }
        } else {
            PrivacyLoggerImpl.info(getTAG(), Public("Reuse existing ConnectionService."))
        }
        reusedConnectionService
    }

    /**
     * Called by the PairingService with the currently paired devices.
     *
     * Disposes and removes every service instance whose devices are not all among [pairedDevices]
     * and cancels the component scopes registered for exactly [pairedDevices].
     */
    private fun cleanupServicesInstances(pairedDevices: Set<PairedDevice>) {
        // Entry removal is by subset test. With pairedDevices {L, R}, entries keyed {L} or {L, R}
        // stay, while {L, X} is disposed and dropped.
        cleanupServiceInstances(basicRemoteControlServices, pairedDevices)
        cleanupServiceInstances(monitoringServices, pairedDevices)
        cleanupServiceInstances(configurationServices, pairedDevices)
        cleanupServiceInstances(healthServices, pairedDevices)
        cleanupServiceInstances(firmwareUpdateServices, pairedDevices)
        cleanupServiceInstances(asynchronousRemoteSupportService, pairedDevices)
        // Scopes are removed only on an exact key match. Cleanup with {L, R} cancels the scopes
        // stored under {L, R}, and a scope under {L} stays until replaced or disposed.
        monitoringServiceScopes.remove(pairedDevices)?.cancel()
        configurationServiceScopes.remove(pairedDevices)?.cancel()
    }

    /**
     * Disposes and removes the entries of [services] whose device set is not a subset of [pairedDevices].
     */
    private fun <T : Disposable> cleanupServiceInstances(
        services: MutableMap<Set<PairedDevice>, WeakReference<T>>,
        pairedDevices: Set<PairedDevice>
    ) {
        // filter builds a separate list first, so the removals in forEach do not modify the key
        // set while it is being iterated. Every set contains the empty set, so an entry keyed
        // setOf() is never removed here.
        services.keys.filter {
            // Look for the instances using removed/unpaired devices.
            !pairedDevices.containsAll(it)
        }.forEach {
            // Clean-up the specific instance.
            services[it]?.get()?.dispose()
            // The entry is removed even when the weak target was already collected, so stale
            // references are also pruned.
            services.remove(it)
        }
    }

    /**
     * Determines if any of the services is using any of the given [devices].
     */
    private fun isAnyServiceUsing(devices: Set<PairedDevice>): Boolean =
        when {
            // FirmwareUpdate is checked first, so its warning is the one logged when several
            // services hold the devices. The when stops at the first match, so at most one warning
            // is logged per call.
            firmwareUpdateServices.isUsingAnyOfDevices(devices) -> {
                PrivacyLoggerImpl.warning(getTAG(), Public("The FirmwareUpdate service is using any of the devices."))
                true
            }
            else -> isAnyOtherServiceUsing(devices)
        }

    /**
     * Similar as [isAnyServiceUsing] but FirmwareUpdate services are excluded.
     */
    private fun isAnyOtherServiceUsing(devices: Set<PairedDevice>): Boolean =
        when {
            // The FirmwareUpdate service receives this variant, so its own cache entry cannot make
            // it report the devices as busy. The checks run in a fixed order, and the first map
            // reporting a hit ends the search.
            basicRemoteControlServices.isUsingAnyOfDevices(devices) -> {
                PrivacyLoggerImpl.warning(getTAG(), Public("The BasicRemoteControl service is using any of the devices."))
                true
            }
            monitoringServices.isUsingAnyOfDevices(devices) -> {
                PrivacyLoggerImpl.warning(getTAG(), Public("The Monitoring service is using any of the devices."))
                true
            }
            configurationServices.isUsingAnyOfDevices(devices) -> {
                PrivacyLoggerImpl.warning(getTAG(), Public("The Configuration service is using any of the devices."))
                true
            }
            healthServices.isUsingAnyOfDevices(devices) -> {
                PrivacyLoggerImpl.warning(getTAG(), Public("The Health service is using any of the devices."))
                true
            }
            asynchronousRemoteSupportService.isUsingAnyOfDevices(devices) -> {
                PrivacyLoggerImpl.warning(getTAG(), Public("The AsynchronousRemoteSupport service is using any of the devices."))
                true
            }
            else -> false
        }

    // region Service initialization

    /**
     * BasicRemoteControlService instance. If method for the same set of [devices] is called several times same instance is returned.
     */
    @Throws(SMException::class)
    fun getBasicRemoteControlService(
        devices: Set<PairedDevice>,
        predefinedCustomProgramLocalisation: PredefinedCustomProgramLocalisation? = null
    ): BasicRemoteControlService? = handler.syncCond {
        throwIfNotInitialized()
        // The cache map is passed along with the currently stored devices, so validate sees both
        // the pairing state and the existing instances. Any SMException it throws leaves the
        // caches unchanged.
        deviceCombinationValidator.validate(devices, deviceStorage.devices, "BasicRemoteControlService", basicRemoteControlServices)
        // If a firmware update service exists for exactly these devices, the lookup passes it in,
        // and otherwise passes null. Only an exact key match is checked, so an update running on
        // {L} is not found for a request on {L, R}.
        deviceIdleStateValidator.validateFirmwareUpdateIsIdleOrThrow(firmwareUpdateServices[devices])

        // toSet() gives a Set with the same elements, so the cache key equals devices. The same
        // key is used for the lookup and for the store below.
        val devicesSet = devices.toSet()
        var service: BasicRemoteControlServiceBase? = basicRemoteControlServices[devicesSet]?.get()
        // A disposed or collected instance leads to a new service. The new one replaces the map
        // entry, so the old WeakReference is dropped.
        if (service == null || service.disposed) {
            PrivacyLoggerImpl.info(getTAG(), Public("Initialize BasicRemoteControlService."))
            // The only firmware compatibility validator is one built from the same device set. LDS
            // setup is passed as a callback that the service calls when it finds the devices it
            // reports.
            service = BasicRemoteControlServiceFactory.create(
                pairedDevices = devicesSet,
                requiredInterface = requiredInterface,
                connectionManager = nativeConnectionManager,
                firmwareCompatibilityValidators = listOf(getFirmwareCompatibilityValidator(devicesSet)),
                pairedDeviceStorage = lazy { pairedDeviceStorage },
                remoteControlFactory = remoteControlFactory,
                coroutineScope = this,
                onUnitronDevicesPresent = ::initLdsManagerIfNeeded
            ).also {
                // The cache holds only a weak reference. The caller must keep the service, or the
                // next call may build a new one.
                basicRemoteControlServices[devicesSet] = WeakReference(it)
            }
        } else {
            PrivacyLoggerImpl.info(getTAG(), Public("Reuse existing BasicRemoteControlService."))
        }

        (service as? BasicRemoteControlServiceImpl)?.apply {
            // This runs for new and reused services alike. A call that leaves the argument at its
            // default null therefore also passes null to a reused service.
            setPredefinedCustomProgramLocalisation(predefinedCustomProgramLocalisation)
        }
        service
    }

    /**
     * A new validator is built on every call. The device set is captured when the validator is
     * created, so later pairing changes do not alter it.
     */
    private fun getFirmwareCompatibilityValidator(devices: Set<PairedDevice>) =
        FirmwareCompatibilityConnectDeviceValidator(devices, infoDataProvider)

    /**
     * RemoteSupportService instance. If method is called several times same instance is returned.
     */
    fun getRemoteSupportService(configuration: RemoteSupportConfiguration): RemoteSupportService? = handler.syncCond {
        throwIfNotInitialized()
        // Exactly one remote support instance is held, strongly and without a device key. A
        // disposed instance is skipped by takeIf and replaced below.
        remoteSupportService
            ?.takeIf {
                !it.disposed
            }
            ?.let {
                // The configuration check applies only when the live instance is a
                // RemoteSupportServiceImpl. Configurations are compared with !=, so they must be
                // equal rather than the same object.
                if (
                    it is RemoteSupportServiceImpl &&
                    it.configuration != configuration
                ) {
                    // The existing service is left untouched when this is thrown. The caller must
                    // dispose it before asking for one with a new configuration.
                    throw SMException(SMError.InvalidRequest(
                        InvalidRequestReason.InvalidState(
                            "A remote support service with a different configuration is still in use. " +
                            "There is only one remote support service instance allowed at a time."
                        )
                    ))
                }
                PrivacyLoggerImpl.info(getTAG(), Public("Reuse existing RemoteSupportService."))
                it
            }
            ?: run {
                // run is reached when no instance exists or the existing one was disposed.
                PrivacyLoggerImpl.info(getTAG(), Public("Initialize RemoteSupportService."))
                // The service is built for every currently stored device, not for a caller-chosen
                // set, so it covers the paired devices as they are at this moment.
                RemoteSupportServiceFactory.create(
                    pairedDevices = deviceStorage.devices,
                    connectionManager = nativeConnectionManager,
                    requiredInterface = requiredInterface,
                    configuration = configuration,
                    dispatcher = dispatcher,
                    handler = handler
                ).also {
                    // The new instance overwrites the strong reference, so the disposed
                    // predecessor is released here.
                    remoteSupportService = it
                }
            }
    }

    /**
     * AsynchronousRemoteSupportService instance. If method is called several times same instance is returned.
     */
    @UnitronDevices
    fun getAsynchronousRemoteSupportService(
        devices: Set<PairedDevice>
    ): AsynchronousRemoteSupportService? = handler.syncCond {
        throwIfNotInitialized()
        // This follows the same validation and idle-check sequence as
        // getBasicRemoteControlService.
        deviceCombinationValidator.validate(devices, deviceStorage.devices, "AsynchronousRemoteSupportService", asynchronousRemoteSupportService)
        deviceIdleStateValidator.validateFirmwareUpdateIsIdleOrThrow(firmwareUpdateServices[devices])

        val devicesSet = devices.toSet()
        // devicesSet is the cache key, while devices is what the factory receives below. The two
        // sets are equal, so both name the same devices.
        var service: AsynchronousRemoteSupportService? = asynchronousRemoteSupportService[devicesSet]?.get()
        if (service == null || service.disposed) {
            PrivacyLoggerImpl.info(getTAG(), Public("Initialize AsynchronousRemoteSupportService."))
            service = AsynchronousRemoteSupportServiceFactory.create(
                pairedDevices = devices,
                requiredInterface = requiredInterface,
                pairedDeviceStorage = lazy { pairedDeviceStorage },
                coroutineScope = this,
                connectDeviceValidators = listOf(getFirmwareCompatibilityValidator(devicesSet)),
                nativeConnectionManager = nativeConnectionManager,
                onUnitronDevicesPresent = ::initLdsManagerIfNeeded
            ).also {
                asynchronousRemoteSupportService[devicesSet] = WeakReference(it)
            }
        } else {
            PrivacyLoggerImpl.info(getTAG(), Public("Reuse existing AsynchronousRemoteSupportService."))
        }
        service
    }

    /**
     * SelfFittingService instance. If method is called several times same instance is returned.
     */
    @UnitronDevices
    fun getSelfFittingService(
        devices: Set<PairedDevice>
    ): SelfFittingService? = handler.syncCond {
        throwIfNotInitialized()
        // Validation sees the self-fitting cache. Because selfFittingService is not in
        // isAnyServiceUsing or isAnyOtherServiceUsing, pairing and firmware update checks do not
        // consult it.
        deviceCombinationValidator.validate(devices, deviceStorage.devices, "SelfFittingService", selfFittingService)
        deviceIdleStateValidator.validateFirmwareUpdateIsIdleOrThrow(firmwareUpdateServices[devices])

        val devicesSet = devices.toSet()
        var service: SelfFittingService? = selfFittingService[devicesSet]?.get()
        if (service == null || service.disposed) {
            PrivacyLoggerImpl.info(getTAG(), Public("Initialize SelfFittingService."))
            // Besides this scope, the factory is also given the handler dispatcher directly.
            service = SelfFittingServiceFactory.create(
                pairedDevices = devices,
                requiredInterface = requiredInterface,
                pairedDeviceStorage = lazy { pairedDeviceStorage },
                coroutineScope = this,
                dispatcher = this.dispatcher,
                connectDeviceValidators = listOf(getFirmwareCompatibilityValidator(devicesSet)),
                nativeConnectionManager = nativeConnectionManager,
                onUnitronDevicesPresent = ::initLdsManagerIfNeeded
            ).also {
                selfFittingService[devicesSet] = WeakReference(it)
            }
        } else {
            PrivacyLoggerImpl.info(getTAG(), Public("Reuse existing SelfFittingService."))
        }
        service
    }

    /**
     * MonitoringService instance. If method for the same set of [devices] is called several times same instance is returned.
     */
    @Throws(SMException::class)
    fun getMonitoringService(devices: Set<PairedDevice>): MonitoringService? = handler.syncCond {
        throwIfNotInitialized()
        // A rejected combination throws before any native component or scope is created, so the
        // scope maps stay unchanged.
        deviceCombinationValidator.validate(devices, deviceStorage.devices, "MonitoringService", monitoringServices)
        deviceIdleStateValidator.validateFirmwareUpdateIsIdleOrThrow(firmwareUpdateServices[devices])

        val devicesSet = devices.toSet()
        var service: MonitoringService? = monitoringServices[devicesSet]?.get()

        // Only when a new service is needed is a native component, with its fresh scope, built. A
        // reused service keeps its existing scope.
        if (service == null || service.disposed) {
            // This replaces and cancels any scope already stored under devicesSet in
            // monitoringServiceScopes. Components left from a disposed or collected service for
            // the same devices stop here.
            val monitoringServiceComponents: NativeMonitoringComponent = getMonitoringServiceComponent(devicesSet)
            service =
                MonitoringServiceFactory.create(
                    pairedDevices = devicesSet,
                    requiredInterface = requiredInterface,
                    dispatcher = this.dispatcher,
                    connectionService = monitoringServiceComponents.connectionService,
                    infoDbGlueMonitoring = infoDbGlueMonitoring,
                    nativeMonitoringService = monitoringServiceComponents.component.monitoringService,
                    monitoringAnalyticsService = monitoringServiceComponents.component.analyticsService,
                    connectionManager = nativeConnectionManager,
                    onUnitronDevicesPresent = ::initLdsManagerIfNeeded
                ).also {
                    monitoringServices[devicesSet] = WeakReference(it)
                }
        } else {
            PrivacyLoggerImpl.info(getTAG(), Public("Reusing existing MonitoringService"))
        }

        service
    }

    /**
     * ConfigurationService instance. If method for the same set of [devices] is called several times same instance is returned.
     */
    @Throws(SMException::class, InterruptedException::class)
    fun getConfigurationService(devices: Set<PairedDevice>): ConfigurationService? = handler.syncCond {
        throwIfNotInitialized()
        // The same guard order as monitoring applies: combination validation first, then the
        // firmware update idle check.
        deviceCombinationValidator.validate(devices, deviceStorage.devices, "ConfigurationService", configurationServices)
        deviceIdleStateValidator.validateFirmwareUpdateIsIdleOrThrow(firmwareUpdateServices[devices])

        val devicesSet = devices.toSet()
        var service: ConfigurationService? = configurationServices[devicesSet]?.get()
        if (service == null || service.disposed) {
            PrivacyLoggerImpl.info(getTAG(), Public("Initializing ConfigurationService"))
            // This builds a separate native component and scope from monitoring, so the
            // configuration and monitoring services for one device set do not share a connection
            // service.
            val serviceComponents = getConfigurationServiceComponent(devicesSet)
            service =
                ConfigurationServiceFactory.create(
                    pairedDevices = devicesSet,
                    requiredInterface = requiredInterface,
                    connectionService = serviceComponents.connectionService,
                    monitoringConfigurationService = serviceComponents.component.configurationService,
                    dispatcher = this@GalvemexMobile.dispatcher,
                    infoDbGlueMonitoring = infoDbGlueMonitoring,
                    connectionManager = nativeConnectionManager
                ).also {
                    configurationServices[devicesSet] = WeakReference(it)
                }
        } else {
            PrivacyLoggerImpl.info(getTAG(), Public("Reusing existing ConfigurationService"))
        }

        service
    }

    private fun getMonitoringServiceComponent(devices: Set<PairedDevice>): NativeMonitoringComponent =
        getNativeMonitoringComponent(devices, monitoringServiceScopes)

    private fun getConfigurationServiceComponent(devices: Set<PairedDevice>): NativeMonitoringComponent =
        getNativeMonitoringComponent(devices, configurationServiceScopes)

    private fun getNativeMonitoringComponent(devices: Set<PairedDevice>, scopes: MutableMap<Set<PairedDevice>, CoroutineScope>): NativeMonitoringComponent {
        // The new child scope is created before the old one is cancelled. A failure in the factory
        // below would still leave this new scope registered.
        val scope = childScope()
        // Cancelling the earlier scope for the same key stops its component. For a given key, each
        // map therefore keeps at most one live component scope.
        scopes[devices]?.cancel()
        scopes[devices] = scope

        // The component's connect validators contain only the firmware compatibility check for
        // these same devices.
        return NativeMonitoringComponentFactory.create(
            pairedDevices = devices,
            scope = scope,
            pairedDeviceStorage = lazy { pairedDeviceStorage },
            dispatcher = dispatcher,
            connectDeviceValidators = listOf(getFirmwareCompatibilityValidator((devices))),
            requiredInterface = requiredInterface,
            sharedPreferences = rootPreferences,
            infoRepositoryForwardCompatibility = infoRepositoryForwardCompatibilityDecorator,
            connectionManager = nativeConnectionManager
        )
    }

    /**
     * Configures the global LdsManager unless it is already configured.
     */
    private fun initLdsManagerIfNeeded() {
        // LdsManager is global state, so the configured check makes repeat callbacks from any
        // service a no-op after the first configuration.
        if (!LdsManager.configured) {
            LdsManager.configure(
                context = requiredInterface.context,
                infoRepository = InfoRepositoryWrapper(infoRepositoryForwardCompatibilityDecorator),
                mobileCoreVariant = requiredInterface.mobileCoreVariant
            )
        }
    }

    /**
     * HealthService instance. If method is called several times same instance is returned.
     */
    @Throws(SMException::class)
    fun getHealthService(devices: Set<PairedDevice> = setOf()): HealthService? = handler.syncCond {
        throwIfNotInitialized()
        // This is the only validate call that passes a fifth argument, false, while every other
        // getter relies on the default.
        deviceCombinationValidator.validate(devices, deviceStorage.devices, "HealthService", healthServices, false)
        deviceIdleStateValidator.validateFirmwareUpdateIsIdleOrThrow(firmwareUpdateServices[devices])

        val devicesSet = devices.toSet()
        // With the default empty set the key is setOf(), and the pairing cleanup never drops that
        // entry.
        var service = healthServices[devicesSet]?.get()
        // A new adapter is created on every call, but only a newly built service receives it. For
        // a reused service it is discarded.
        val debugLoggerAdapter = HealthDebugLoggerAdapter()
        if (service == null || service.disposed) {
            PrivacyLoggerImpl.info(getTAG(), Public("Initializing HealthService"))
            service =
                HealthServiceFactory.create(
                    pairedDevices = devicesSet,
                    requiredInterface = requiredInterface,
                    infoRepository = infoRepositoryForwardCompatibilityDecorator,
                    connectionManager = nativeConnectionManager,
                    connectDeviceValidators = listOf(getFirmwareCompatibilityValidator(devicesSet)),
                    pairedDeviceStorage = lazy { pairedDeviceStorage },
                    coroutineScope = this,
                    debugLogger = debugLoggerAdapter
                ).also {
                    healthServices[devicesSet] = WeakReference(it)
                }
        } else {
            PrivacyLoggerImpl.info(getTAG(), Public("Reusing existing HealthService"))
        }

        service
    }

    /**
     * FirmwareUpdateService instance. If method for the same set of [devices] is called several times same instance is returned.
     */
    @Throws(SMException::class)
    fun getFirmwareUpdateService(
        devices: Set<PairedDevice>,
        updateConfiguration: FirmwareUpdateConfiguration
    ): FirmwareUpdateService? = handler.syncCond {
        throwIfNotInitialized()
        // This getter does not run the firmware-update idle check, unlike the other device-bound
        // getters.
        deviceCombinationValidator.validate(devices, deviceStorage.devices, "FirmwareUpdateService", firmwareUpdateServices)

        // A disposed service is mapped to null by takeIf, so it takes the same create path as a
        // missing one.
        val existingService = firmwareUpdateServices[devices]?.get()?.takeIf {
            !it.disposed
        }
        when (existingService) {
            null -> {
                PrivacyLoggerImpl.info(getTAG(), Public("Initialize FirmwareUpdate component."))
                try {
                    // Passing isAnyOtherServiceUsing lets the update ask whether other services
                    // still hold its devices, without seeing its own cache entry.
                    FirmwareUpdateServiceFactory.create(
                        pairedDevices = devices,
                        updateConfiguration = updateConfiguration,
                        requiredInterface = requiredInterface,
                        infoRepository = InfoRepositoryWrapper(this.infoRepositoryForwardCompatibilityDecorator),
                        coroutineScope = this,
                        isAnyServiceUsingDevice = ::isAnyOtherServiceUsing,
                        nativeConnectionManager = nativeConnectionManager
                    )
                        .also {
                            // This stores under devices.toSet(), which equals the devices key used
                            // in the lookup above.
                            firmwareUpdateServices[devices.toSet()] = WeakReference(it)
                        }
                } catch (exception: FirmwareUpdateError) {
                    // FirmwareUpdateError from the factory is rethrown as SMException with the
                    // converted SMError, so callers only see the SDK's own exception type. Nothing
                    // is cached when creation fails.
                    throw SMException(
                        exception.convertToSMError()
                    )
                }
            }
            else -> {
                PrivacyLoggerImpl.info(getTAG(), Public("Reuse existing FirmwareUpdate."))
                existingService
            }
        }
    }

    // region Disposing

    /**
     * Dispose entire SDK.
     */
    override fun dispose() {
        PrivacyLoggerImpl.info(getTAG(), Public("Dispose GalvemexMobile."))

        handler.syncCond {
            // This cancels the Job from the init block, stopping coroutines in this scope and its
            // child scopes before the services are torn down.
            cancel()

            // Dispose services
            discoveryService?.get()?.dispose()
            discoveryService = null

            pairingService?.get()?.dispose()
            pairingService = null

            basicRemoteControlServices.values.forEach { it.get()?.dispose() }
            basicRemoteControlServices.clear()

            monitoringServices.values.forEach { it.get()?.dispose() }
            // Each monitoring service is disposed before its component scope is cancelled.
            monitoringServiceScopes.entries.forEach { it.value.cancel() }
            monitoringServiceScopes.clear()

            configurationServiceScopes.entries.forEach { it.value.cancel() }
            configurationServiceScopes.clear()

            monitoringServices.clear()
            configurationServices.values.forEach { it.get()?.dispose() }
            configurationServices.clear()

            healthServices.values.forEach { it.get()?.dispose() }
            healthServices.clear()

            firmwareUpdateServices.values.forEach { it.get()?.dispose() }
            firmwareUpdateServices.clear()

            asynchronousRemoteSupportService.values.forEach { it.get()?.dispose() }
            asynchronousRemoteSupportService.clear()

            selfFittingService.values.forEach { it.get()?.dispose() }
            selfFittingService.clear()

            // The reference is not cleared, but the disposed flag makes getRemoteSupportService
            // skip it later.
            remoteSupportService?.dispose()

            // Dispose additional library components
            when (requiredInterface.mobileCoreVariant) {
                // Only the core variant selected by requiredInterface is disposed.
                MobileCoreVariant.LEGACY -> MobileCoreController.dispose()
                // runBlocking waits for the suspend dispose to finish before the instance is
                // marked disposed.
                MobileCoreVariant.NATIVE -> runBlocking {
                    nativeMobileCore.dispose()
                }
            }

            disposed = true
            // Clearing the companion reference makes throwIfNotInitialized and shared fail, and
            // lets configure create a new instance.
            sharedInstance = null
            // The context id logger is disposed last, after the shared reference is gone.
            pairedDeviceContextIdLogger.dispose()
            PrivacyLoggerImpl.info(getTAG(), Public("GalvemexMobile disposed."))
        }
    }
    // endregion

    private fun throwIfNotInitialized() {
        // The check uses the companion's shared reference, not this object's disposed flag.
        if (sharedInstance == null) {
            val message = "The SDK must be initialized before its usage."
            PrivacyLoggerImpl.error(getTAG(), Public(message))
            throw SMException(
                SMError.InvalidRequest(InvalidRequestReason.InvalidState(message))
            )
        }
    }

    companion object {

        /**
         * The companion holds this as the only strong reference that keeps the SDK instance
         * reachable as the shared one. Only configure and dispose write it.
         */
        private var sharedInstance: GalvemexMobile? = null

        @Throws(SMException::class)
        fun configure(requiredInterface: RequiredInterface) {
            // A second configure while an instance exists throws instead of replacing it. dispose
            // must run first, because it clears sharedInstance.
            if (sharedInstance != null) {
                val message = "The SDK has to be disposed explicitly before it can be re-initialized again."
                requiredInterface.logger.logMessage(
                    severity = MessageSeverity.DEBUG,
                    source = getTAG(),
                    message = message
                )
                throw SMException(
                    SMError.InvalidRequest(InvalidRequestReason.InvalidState(message))
                )
            }

            // Logging goes straight to requiredInterface.logger, because PrivacyLoggerImpl is only
            // set in the constructor below.
            requiredInterface.logger.logMessage(
                severity = MessageSeverity.DEBUG,
                source = getTAG(),
                message = "Initializing GalvemexMobile instance."
            )

            // If the constructor throws, sharedInstance stays null and configure can be retried.
            sharedInstance = GalvemexMobile(requiredInterface)
        }

        /**
         * This is the file name passed to getSharedPreferences for rootPreferences.
         */
        private const val rootPreferencesName = "com.galvemex.mobilesdk"

        /**
         * This name is given to the handler-backed dispatcher behind every SDK coroutine scope
         * built here.
         */
        const val GALVEMEX_MOBILE_DISPATCHER_NAME = "Galvemex_mobile_dispatcher"

        /**
         * Singleton used for accessing GalvemexMobile instance - shared instance.
         */
        val shared: GalvemexMobile
            /**
             * shared throws SMException with InvalidState while unconfigured or after dispose,
             * rather than returning null.
             */
            @Throws(SMException::class)
            get() = sharedInstance
                ?: throw SMException(
                    SMError.InvalidRequest(InvalidRequestReason.InvalidState("The SDK must be initialized before its usage."))
                )
    }

    /**
     * Implementation of an [AnalyticsLoggerService.Observer] passing events to instance of [AnalyticsLogger].
     */
    private class MobileCoreAnalyticsLogger(
        val logger: AnalyticsLogger
    ) : AnalyticsLoggerService.Observer {

        /**
         * The Bundle is converted with toMap before it reaches the app's logger, and the event
         * name passes through unchanged.
         */
        override fun onAnalyticsLogger(event: String, params: Bundle) {
            logger.logEvent(event, params.toMap())
        }
    }
}

/**
 * This returns null when the app supplies no appStateProvider. Then no SDKDatabase is opened, and
 * the SDK runs without connection analytics.
 */
internal fun RequiredInterface.getConnectionAnalyticsTracker(
    scope: CoroutineScope,
    preferences: SharedPreferences
): ConnectionAnalyticsTrackerImpl? {
    // A local copy is taken so the null check below smart-casts. The property itself could return
    // a different value on each read.
    val appStateProvider = appStateProvider
    return if (appStateProvider == null) {
        null
    } else {
        // One database instance supplies the writer, both analytics storages, the transaction
        // executor and every DAO given to the cleaner.
        val database = SDKDatabase.getInstance(context)
        // The tracker runs in the scope given by the caller. Cleanup combines rootPreferences with
        // the app-state, connection, pairing and discovery DAOs.
        ConnectionAnalyticsTrackerImpl(
            scope,
            ConnectionEventWriter(database),
            ConnectionAnalyticsEventBuilderImpl(context, appStateProvider),
            DiscoveryAnalyticsStorageImpl(database.discoveryAnalyticsEventDao()),
            PairingAnalyticsStorageImpl(database.pairingAnalyticsEventDao()),
            appStateProvider,
            AnalyticsEventsCleanerImpl(
                preferences,
                DatabaseTransactionExecutorImpl(database),
                database.analyticsAppStateDao(),
                database.connectionAnalyticsEventDao(),
                database.pairingAnalyticsEventDao(),
                database.discoveryAnalyticsEventDao()
            )
        )
    }
}
