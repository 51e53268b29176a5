/*
 * Bridges a remote-control service for a left and right hearing device to an observable model of
 * features, errors, warnings and lifecycle state. initialize wraps the connected devices,
 * configures the data store from their serials, registers this object as the service's observers
 * and starts the service asynchronously; the service then reports back through the observer
 * methods. Each callback moves onto the provided Handler's thread through a coroutine scope,
 * converts the service's binaural types into side-related interface types and assigns delegated
 * properties that raise propertyChanged when their value changes. Model-state transitions drive
 * feature creation, clearing and reset, while device info and battery charging together decide
 * whether preset adjustment is enabled.
 */
package com.galvemex.remotecontrol.implementation

import android.os.Handler
import com.galvemex.remotecontrol.BatteryStateObserver
import com.galvemex.remotecontrol.BinauralDeviceModelState
import com.galvemex.remotecontrol.BinauralError
import com.galvemex.remotecontrol.BinauralOptionalBatteryState
import com.galvemex.remotecontrol.BinauralOptionalDeviceInfo
import com.galvemex.remotecontrol.BinauralOptionalDeviceSerial
import com.galvemex.remotecontrol.BinauralOptionalPairedDevice
import com.galvemex.remotecontrol.BinauralWarning
import com.galvemex.remotecontrol.CallCompletedCallback
import com.galvemex.remotecontrol.CrosSide
import com.galvemex.remotecontrol.DataStore
import com.galvemex.remotecontrol.DeviceModelState
import com.galvemex.remotecontrol.DeviceModelStateObserver
import com.galvemex.remotecontrol.ErrorObserver
import com.galvemex.remotecontrol.PairedDevice
import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.RemoteControlService
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.SupportedFeatures
import com.galvemex.remotecontrol.WarningObserver
import com.galvemex.remotecontrol.glue.helper.deglued
import com.galvemex.remotecontrol.glue.remotecontrol.DeviceGlue
import com.galvemex.remotecontrol.glue.remotecontrol.callbacks.PresetPurposeLocalizationCallbackGlue
import com.galvemex.remotecontrol.implementation.common.doOnNotEqual
import com.galvemex.remotecontrol.implementation.common.notifyOnNotEqual
import com.galvemex.remotecontrol.implementation.features.accumulatedwirelessstatistics.AccumulatedWirelessStatisticsFeatureImpl
import com.galvemex.remotecontrol.implementation.features.batterystate.BatteryStateFeatureImpl
import com.galvemex.remotecontrol.implementation.features.presetKit.PresetFactory
import com.galvemex.remotecontrol.implementation.features.remotecontrol.PresetKitFeatureImpl
import com.galvemex.remotecontrol.implementation.migration.MigrationHandler
import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.RemoteControlModelState
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.common.HearingDeviceInfo
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlError
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlWarning
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.Handleable
import com.galvemex.remotecontrol.interfacemodel.features.common.Updatable
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.AdjustmentState
import com.galvemex.remotecontrol.interfacemodel.features.wearingtime.WearingTimeFeature
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.HandlerProvider
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Public
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.SerialNumber
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.PresetPurposeLocalizationCallback
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.RCDevice
import com.galvemex.remotecontrol.interfacemodel.versioning.SemanticVersion
import kotlin.reflect.KMutableProperty0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Implements the public RemoteControl model and also serves as the error, warning,
 * device-model-state and battery-state observer that initialize registers with the service.
 * Because one instance fills all four observer slots, registerObservers and unregisterObservers
 * pass this four times.
 */
class RemoteControlImpl internal constructor(
    private val remoteControlService: RemoteControlService,
    private val presetKitService: PresetKitService,
    private val presetFactory: PresetFactory,
    handlerProvider: HandlerProvider,
    internal val appLogger: PrivacyAppLoggerAccess,
    private val dataStore: DataStore,
    private val migrationHandler: MigrationHandler,
) : RemoteControl,
    ErrorObserver,
    WarningObserver,
    DeviceModelStateObserver,
    BatteryStateObserver {
    /**
     * The handler comes from the provider once, at construction, and is used both as the coroutine
     * dispatcher and as the thread handed to PresetKitFeatureImpl.
     */
    private val handler: Handler = handlerProvider.handler
    /**
     * All observer callbacks launch onto this scope, so property updates run on the handler's
     * thread and not on whatever thread the service calls back on. The SupervisorJob keeps one
     * failing launched block from cancelling the scope for later callbacks.
     */
    private val scope = CoroutineScope(handler.asCoroutineDispatcher() + SupervisorJob())

    /**
     * Fixed version value that appears only in log messages and in toString.
     */
    private val remoteControlVersion = SemanticVersion.from("42.3.2")

    /**
     * Created lazily in updateFeatures once a device reaches a ready-like state, and set back to
     * null in clearFeatures; changes are announced as PRESET_KIT.
     */
    override var presetKit: SideRelated.Combined<PresetKitFeatureImpl>?
        by notifyOnNotEqual(null, RemoteControlTrackableProperty.PRESET_KIT)

    /**
     * Null unless at least one side reports accumulated wireless statistics as supported; a side
     * without that support holds null inside the pair.
     */
    override var accumulatedWirelessStatistics: SideRelated.Individual<AccumulatedWirelessStatisticsFeatureImpl?>?
        by notifyOnNotEqual(null, RemoteControlTrackableProperty.WIRELESS_STATISTICS)

    /**
     * Maintained by updateIndividualFeature from battery callbacks: a whole new pair is built when
     * a side appears or disappears, otherwise the existing per-side objects are updated in place.
     */
    override var batteryState: SideRelated.Individual<BatteryStateFeatureImpl?>?
        by notifyOnNotEqual(null, RemoteControlTrackableProperty.BATTERY_STATE)

    /**
     * Besides raising LAST_ERROR, the change block mirrors the value into handleableError,
     * wrapping each non-null side error in Handleable, so both properties stay in step; setting
     * this to null also clears handleableError.
     */
    @Deprecated(message = "Use handleableError", replaceWith = ReplaceWith("handleableError"))
    override var lastError: SideRelated<RemoteControlError?>?
    by notifyOnNotEqual(
        null,
        RemoteControlTrackableProperty.LAST_ERROR
    ) { lastError ->
        handleableError = lastError?.map { err ->
            err?.let(::Handleable)
        }
    }

    /**
     * In this class this is only assigned from the lastError change block, not directly.
     */
    override var handleableError: SideRelated<Handleable<RemoteControlError>?>? = null

    /**
     * Same mirroring as lastError: each non-null warning is wrapped in Handleable and stored in
     * handleableWarning whenever this value changes.
     */
    @Deprecated(message = "Use handleableWarning", replaceWith = ReplaceWith("handleableWarning"))
    override var lastWarning: SideRelated<RemoteControlWarning?>?
    by notifyOnNotEqual(
        null,
        RemoteControlTrackableProperty.LAST_WARNING
    ) { lastWarning ->
        handleableWarning = lastWarning?.map { warn ->
            warn?.let(::Handleable)
        }
    }

    /**
     * In this class this is only assigned from the lastWarning change block.
     */
    override var handleableWarning: SideRelated<Handleable<RemoteControlWarning>?>? = null

    /**
     * Starts as NOT_READY on both sides, so isInNotReady is true before any callback arrives and
     * clearData may run before initialize.
     */
    override var modelState: SideRelated.Individual<RemoteControlModelState?>
        by notifyOnNotEqual(
            SideRelated.Individual(RemoteControlModelState.NOT_READY, RemoteControlModelState.NOT_READY),
            RemoteControlTrackableProperty.MODEL_STATE
        )

    /**
     * Starts as null and is only set back to null in clearFeatures, which raises WEARING_TIME when
     * the previous value differed.
     */
    override var wearingTime by notifyOnNotEqual<SideRelated<WearingTimeFeature>?, RemoteControlTrackableProperty>(
        null, RemoteControlTrackableProperty.WEARING_TIME
    )

    /**
     * Uses doOnNotEqual instead of notifyOnNotEqual because a change must also recompute the
     * device configuration, not just notify listeners.
     */
    override var deviceInfo: SideRelated.Individual<HearingDeviceInfo?>? by doOnNotEqual(null) { change ->
        appLogger.logMessage(
            MessageSeverity.DEBUG, "RemoteControlImpl",
            Public("deviceInfo: deviceInfo changed from ${change.first} to ${change.second}")
        )
        // Listeners are told about DEVICE_INFO before updateDeviceConfig runs, so they may see the
        // new info while deviceConfigSupportsAdjustment still holds its earlier value.
        propertyChanged.notify(*arrayOf(RemoteControlTrackableProperty.DEVICE_INFO))
        // Recomputing here keeps deviceConfigSupportsAdjustment consistent with the paired and
        // fitting flags of the new device info.
        updateDeviceConfig()
    }

    /**
     * Null until the first device-info-driven recompute and again after resetInternalStates; null
     * counts as not supported in enableAdjustment.
     */
    private var deviceConfigSupportsAdjustment: Boolean? by doOnNotEqual(null) { change ->
        appLogger.logMessage(
            MessageSeverity.DEBUG, "RemoteControlImpl",
            Public(
                "deviceConfigSupportsAdjustment: deviceConfigSupportsAdjustment changed from ${change.first} to " +
                    "${change.second}"
            )
        )
        // Any change in support is pushed straight to the preset kit so its adjustment flag never
        // lags behind the configuration.
        updateAdjustmentEnablement()
    }

    // isAnyHICharging is null before being initialized by the first received batteryState
    private var isAnyHICharging: Boolean? by doOnNotEqual(null) { change ->
        appLogger.logMessage(
            MessageSeverity.DEBUG, "RemoteControlImpl",
            Public("isAnyHICharging: isAnyHICharging changed from ${change.first} to ${change.second}")
        )
        // Becoming true also stops an active adjustment, through updateAdjustmentEnablement.
        updateAdjustmentEnablement()
    }

    /**
     * Both inputs must be known and favourable: null support or a null charging state yields
     * false. Example: before the first battery callback isAnyHICharging is null, so adjustment
     * stays disabled even if the device configuration supports it.
     */
    private val enableAdjustment: Boolean
        get(): Boolean = deviceConfigSupportsAdjustment == true && isAnyHICharging == false

    /**
     * Per-side CROS role taken from the device descriptors during initialize; read only by
     * updateDeviceConfig to detect a CROS fitting.
     */
    private var crosStates: SideRelated.Individual<out CrosSide?> = SideRelated.Individual(null, null)

    /**
     * Event through which the delegated properties and the deviceInfo block announce which tracked
     * property changed.
     */
    override var propertyChanged: RecurringEvent<RemoteControlTrackableProperty> =
        RecurringEvent<RemoteControlTrackableProperty>()

    /**
     * Sides with a connected device from the last accepted initialize; empty means not
     * initialized, which is what lets a repeated initialize with the same sides be rejected.
     */
    private var applicableSides = emptySet<Side>()

    /**
     * Guards against registering or unregistering the four observers twice; it flips before the
     * asynchronous service call completes.
     */
    private var observersRegistered = false

    /**
     * The service may call this on any thread, so all work is moved into the scope to keep model
     * updates on the handler thread.
     */
    override fun onDeviceModelStateChanged(
        binauralResult: BinauralDeviceModelState,
        deviceInfos: BinauralOptionalDeviceInfo
    ) {
        scope.launch {
            // modelState is assigned first because the isInNotReady, isInitializing and isTearDown
            // checks below read it.
            modelState = binauralResult.deglued
            appLogger.logMessage(
                MessageSeverity.DEBUG, "RemoteControlImpl",
                Public(
                    """onDeviceModelStateChanged: ModelState Left: ${modelState.defactoLValue?.name} Right: ${modelState.defactoRValue?.name}
                   |DeviceInfo Left: ${deviceInfos.leftValue} Right: ${deviceInfos.rightValue}
                """.trimMargin()
                )
            )

            // Order matters: isInNotReady also matches an all-null state, so it must win before
            // the other checks, which reject all-null. Mixed states such as left READY and right
            // NOT_READY fall through to the else branch and are treated as ready.
            when {
                isInNotReady() -> clearFeatures()
                // Clearing device info here also triggers updateDeviceConfig, which then finds no
                // paired side and marks adjustment as unsupported.
                isInitializing() -> deviceInfo = null
                isTearDown() -> resetInternalStates()
                else -> {
                    // Device info is set before updateFeatures so the adjustment support derived
                    // from it is current when a new PresetKitFeatureImpl reads enableAdjustment.
                    deviceInfo = deviceInfos.getDeglued()
                    val supportedFeatures: SideRelated.Individual<SupportedFeatures?> = SideRelated.Individual(
                        deviceInfos.leftValue?.supportedFeatures,
                        deviceInfos.rightValue?.supportedFeatures
                    )
                    updateFeatures(supportedFeatures)
                }
            }
        }
    }

    /**
     * Converts each side's boxed service state into the interface enum, keeping null for a side
     * with no state.
     */
    private val BinauralDeviceModelState.deglued: SideRelated.Individual<RemoteControlModelState?>
        get() = SideRelated.Individual(
            leftState?.unboxed?.getDeglued(),
            rightState?.unboxed?.getDeglued()
        )

    /**
     * Converts both sides' device info through deglued; an absent side stays null.
     */
    private fun BinauralOptionalDeviceInfo.getDeglued(): SideRelated.Individual<HearingDeviceInfo?> {
        return SideRelated.Individual(
            leftValue?.deglued,
            rightValue?.deglued
        )
    }

    /**
     * Initialization is asynchronous: this method only validates, configures storage, registers
     * observers and asks the service to start; the resulting model states arrive later through
     * onDeviceModelStateChanged.
     */
    override fun initialize(
        pairedDevices: SideRelated.Individual<out Pair<RCDevice, Int>>,
        presetLocalizationCallback: PresetPurposeLocalizationCallback?,
        initializeWithFitting: Boolean
    ) {
        // only connected devices are taken over as paired devices
        val newApplicableSides = pairedDevices.map { (rcDevice, deviceId) ->
            val device = DeviceGlue(rcDevice)

            // A device that is not connected for its id becomes null here, so that side is treated
            // as not paired in everything below.
            if (device.isConnected(deviceId))
                PairedDevice(device, deviceId, device.deviceDescriptor.crosSide)
            else
                null
        }

        // Recorded even when initialize later returns early, so crosStates can change without a
        // successful initialization.
        crosStates = newApplicableSides.mapNullable { it?.crosSide?.unboxed }

        val paired = newApplicableSides.map { it?.device?.deviceDescriptor?.side }
        // Example: only the left device connected gives paired = (LEFT, null) and pairedSides =
        // {LEFT}; nothing connected gives an empty set and the early return below.
        val pairedSides = setOfNotNull(paired.lvalue, paired.rvalue)

        // An empty set means no connected device, so nothing is set up or registered.
        if (pairedSides.isEmpty()) {
            appLogger.logMessage(
                MessageSeverity.ERROR, "RemoteControlImpl",
                Public("initialize: RemoteControl (v$remoteControlVersion) requires at least one device to be initialized.")
            )

            return
        }

        // Rejects a repeat call for exactly the same sides while still initialized. A call with a
        // different set of sides passes this check and proceeds without a prior tearDown.
        if (applicableSides.isNotEmpty() &&
            applicableSides.containsAll(pairedSides) &&
            pairedSides.containsAll(applicableSides)
        ) {
            appLogger.logMessage(
                MessageSeverity.WARNING, "RemoteControlImpl",
                Public("initialize: RemoteControl (v$remoteControlVersion) is still running, call tearDown() first.")
            )

            return
        }

        // The data store is configured from all passed devices, including ones filtered out above
        // as not connected; if no usable serial is found, initialization stops before any state
        // changes.
        if (!setupDataStore(pairedDevices.map { pair -> pair.first }, "initialize")) return

        // Assigned only after storage setup succeeded, so a failed setup leaves the earlier sides
        // unchanged.
        applicableSides = pairedSides
        // Observers must be in place before the service starts, or early state and error callbacks
        // could be missed.
        registerObservers()

        val left = newApplicableSides.lvalue
        val right = newApplicableSides.rvalue

        val binauralPairedDevice = BinauralOptionalPairedDevice(left, right)

        // The caller's callback is wrapped for the service; a null callback stays null.
        val presetCallback = presetLocalizationCallback?.let { PresetPurposeLocalizationCallbackGlue(it) }

        val connected = newApplicableSides.map { it?.device?.deviceDescriptor?.serialNr }

        // setOfNotNull drops missing sides and also merges identical serials, so two equal serials
        // are logged once.
        val serialStrings = setOfNotNull(connected.lvalue, connected.rvalue)
        val serials: List<SerialNumber> = serialStrings.map { SerialNumber(it) }

        appLogger.logMessage(
            MessageSeverity.DEBUG,
            "RemoteControlImpl",
            Public("initialize: Initializing RemoteControl (v$remoteControlVersion) for devices ["),
            *serials.toTypedArray(),
            Public("].")
        )

        // Starts the service; progress arrives through the observer callbacks registered above.
        remoteControlService.initializeRemoteControlComponentAsync(binauralPairedDevice, presetCallback, initializeWithFitting)
    }

    /**
     * Returns true only after the data store has been configured for the devices' serials and
     * migration has run; callingFunctionName is used only to prefix log messages.
     */
    private fun setupDataStore(pairedDevices: SideRelated.Individual<RCDevice?>, callingFunctionName: String): Boolean {
        // All sides null means there is nothing to derive serials from.
        if (pairedDevices.all(null)) {
            appLogger.logMessage(
                MessageSeverity.ERROR, "RemoteControlImpl",
                Public("$callingFunctionName: No devices provided to RemoteControl (v$remoteControlVersion).")
            )
            return false
        }

        // Null when neither device has a serial number, which is reported as a failure below.
        val serials = pairedDeviceSerials(pairedDevices)

        if (serials == null || !StorageHandler.atLeastOneSideSet(serials)) {
            appLogger.logMessage(
                MessageSeverity.ERROR, "RemoteControlImpl",
                Public("$callingFunctionName: Failed to find all required device serials for RemoteControl (v$remoteControlVersion)")
            )

            return false
        }

        // Configuration must precede migration, so the migration handler works against storage
        // bound to these serials.
        dataStore.configureFor(serials)

        migrationHandler.handle(dataStore, pairedDevices)

        return true
    }

    /**
     * Builds a per-side serial pair from the device descriptors and returns null when no side has
     * a serial. Example: left serial present and right device null gives a pair with only the left
     * serial set.
     */
    private fun pairedDeviceSerials(pairedDevices: SideRelated.Individual<RCDevice?>): BinauralOptionalDeviceSerial? {
        val connected = pairedDevices.map { it?.deviceDescriptor?.serialNr }

        val left = connected.lvalue
        val right = connected.rvalue

        val serials = BinauralOptionalDeviceSerial(left, right)

        if (!StorageHandler.atLeastOneSideSet(serials)) {
            return null
        }

        return serials
    }

    /**
     * Called whenever support or charging state changes and when an existing preset kit receives
     * new sides. Charging first stops any active adjustment with a charging reason, then the kit's
     * enable flag is set from enableAdjustment, which is false while charging.
     */
    internal fun updateAdjustmentEnablement() {
        appLogger.logMessage(
            MessageSeverity.DEBUG, "RemoteControlImpl",
            Public(
                "updateAdjustmentEnablement: RemoteControl (v$remoteControlVersion) - " +
                    "enableAdjustment: $enableAdjustment; isAnyHICharging: $isAnyHICharging; " +
                    "deviceConfigSupportsAdjustment: $deviceConfigSupportsAdjustment"
            )
        )

        if (isAnyHICharging == true) {
            // Does nothing when no preset kit exists or no adjustment is active.
            presetKit?.value?.active?.stopAdjustment(AdjustmentState.STOPPED_HI_IS_CHARGING, null)
        }

        presetKit?.value?.enablePresetAdjustment = enableAdjustment
    }

    /**
     * True when every side is null or NOT_READY, including the all-null case.
     */
    private fun isInNotReady(): Boolean {
        return modelState.all { it == null || it == RemoteControlModelState.NOT_READY }
    }

    /**
     * True when at least one side has a state and every side with a state is INITIALIZING.
     * Example: (INITIALIZING, null) is true; (INITIALIZING, READY) is false.
     */
    private fun isInitializing(): Boolean {
        return !modelState.all { it == null } &&
            modelState.all { it == null || it == RemoteControlModelState.INITIALIZING }
    }

    /**
     * Same shape as isInitializing: at least one known side, and every known side TEARING_DOWN.
     */
    private fun isTearDown(): Boolean {
        return !modelState.all { it == null } &&
            modelState.all { it == null || it == RemoteControlModelState.TEARING_DOWN }
    }

    /**
     * Only logs and asks the service to tear down; local state is reset later, when the service
     * reports TEARING_DOWN and then NOT_READY through onDeviceModelStateChanged.
     */
    override fun tearDown() {
        appLogger.logMessage(
            MessageSeverity.DEBUG,
            "RemoteControlImpl",
            Public(
                "teardown: RemoteControl (v$remoteControlVersion) with applicableSides: " +
                    "${applicableSides.map { it.name }} and modelStates: [${modelState.lvalue?.name}, ${modelState.rvalue?.name}]."
            )
        )

        remoteControlService.teardownRemoteControlComponentAsync()
    }

    /**
     * Runs on a TEARING_DOWN report and clears the per-session state but leaves the preset kit and
     * observers; those are cleared by clearFeatures once NOT_READY is reported.
     */
    private fun resetInternalStates() {
        appLogger.logMessage(
            MessageSeverity.DEBUG, "RemoteControlImpl",
            Public(
                "resetInternalStates: Entering with modelStates: [${modelState.lvalue?.name}, ${modelState.rvalue?.name}]."
            )
        )

        // Emptying the sides is what allows a later initialize with the same devices to pass the
        // already-running check.
        applicableSides = emptySet()
        // Setting deviceInfo to null can trigger updateDeviceConfig with the old crosStates; the
        // assignment below then overwrites that result with null.
        deviceInfo = null
        deviceConfigSupportsAdjustment = null
        batteryState = null
        isAnyHICharging = null
        // Reset last, after the deviceInfo change has already been processed.
        crosStates = SideRelated.Individual(null, null)

        // Configuring for no serials detaches the data store from the previous devices.
        dataStore.configureFor(BinauralOptionalDeviceSerial(null, null))
    }

    /**
     * Wipes stored data for the given devices, only while the model is not initialized, and it
     * needs the same serial setup as initialize before clearing.
     */
    override fun clearData(pairedDevices: SideRelated.Individual<out RCDevice?>) {
        // Refuses while any side is past NOT_READY, so data is never cleared under a running
        // session.
        if (!isInNotReady()) {
            appLogger.logMessage(
                MessageSeverity.ERROR, "RemoteControlImpl",
                Public("clearData: RemoteControl (v$remoteControlVersion) must not be initialized for this operation.")
            )

            return
        }

        // Reuses setupDataStore so clearAll acts on storage configured for these devices' serials,
        // with migration applied first.
        if (!setupDataStore(pairedDevices.map { it }, "clearData")) return

        dataStore.clearAll()
    }

    /**
     * Safe to call repeatedly: the flag makes later calls log and return.
     */
    private fun unregisterObservers() {
        if (!observersRegistered) {
            appLogger.logMessage(
                MessageSeverity.DEBUG, "RemoteControlImpl",
                Public("unregisterObservers: RC observers not yet registered.")
            )

            return
        }

        // Cleared before the asynchronous call, so a registerObservers issued before it completes
        // registers again instead of being skipped.
        observersRegistered = false

        appLogger.logMessage(
            MessageSeverity.DEBUG, "RemoteControlImpl",
            Public("unregisterObservers: Unregistering RC observers.")
        )

        // Only logs when the service confirms the asynchronous unregistration.
        val callCompleted = CallCompletedCallback {
            appLogger.logMessage(
                MessageSeverity.DEBUG, "RemoteControlImpl",
                Public("unregisterObservers: Unregistered RC observers.")
            )
        }

        // This instance is passed for the error, warning, model-state and battery-state observer
        // roles.
        remoteControlService.unregisterMainObserversAsync(this, this, this, this, callCompleted)
    }

    private fun registerObservers() {
        // A second initialize does not register the observers twice.
        if (observersRegistered) {
            appLogger.logMessage(
                MessageSeverity.DEBUG, "RemoteControlImpl",
                Public("registerObservers: RC observers already registered.")
            )

            return
        }

        // Set before the service confirms, so repeated calls are suppressed at once.
        observersRegistered = true

        appLogger.logMessage(
            MessageSeverity.DEBUG, "RemoteControlImpl",
            Public("registerObservers: Registering RC observers.")
        )

        val callCompleted = CallCompletedCallback {
            appLogger.logMessage(
                MessageSeverity.DEBUG, "RemoteControlImpl",
                Public("registerObservers: Registered RC observers.")
            )
        }

        // Same four roles as in unregisterObservers, registered with the same instance.
        remoteControlService.registerMainObserversAsync(this, this, this, this, callCompleted)
    }

    override fun deviceErrorChanged(error: BinauralError?) {
        scope.launch {
            // A null error clears lastError, which also clears handleableError. getDeglued
            // requires that exactly one of the side-independent error or the side errors be
            // present and throws otherwise.
            lastError = error?.getDeglued()

            appLogger.logMessage(
                MessageSeverity.DEBUG,
                "RemoteControlImpl",
                Public(
                    "deviceErrorChange: RemoteControl (v$remoteControlVersion) lastError has changed to $lastError"
                )
            )
        }
    }

    override fun deviceWarningChanged(warning: BinauralWarning?) {
        scope.launch {
            // Same as for errors: null clears both warning properties, and a warning with both
            // side-independent and per-side parts fails the require in getDeglued.
            lastWarning = warning?.getDeglued()

            appLogger.logMessage(
                MessageSeverity.DEBUG,
                "RemoteControlImpl",
                Public(
                    "deviceWarningChange: RemoteControl (v$remoteControlVersion) lastWarning has changed to $lastWarning"
                )
            )
        }
    }

    override fun batteryStateChanged(state: BinauralOptionalBatteryState) {
        scope.launch {
            // Reuses the existing per-side battery objects where the set of reporting sides is
            // unchanged.
            updateIndividualFeature(
                this@RemoteControlImpl::batteryState,
                state.leftState,
                state.rightState,
                ::BatteryStateFeatureImpl
            )

            // Never null after the first battery callback: no battery state, or no side charging,
            // gives false. Example: left charging, right not, gives true, which disables
            // adjustment.
            isAnyHICharging =
                batteryState?.any { it?.isCharging == true } == true

            appLogger.logMessage(
                MessageSeverity.DEBUG, "RemoteControlImpl",
                Public(
                    "batteryStateChanged: RemoteControl (v$remoteControlVersion) " +
                        "charge: ${batteryState?.map { it?.chargePercentage }} charging: ${batteryState?.map { it?.isCharging }}"
                )
            )
        }
    }

    /**
     * Keeps a per-side feature pair in step with per-side source data: all sources null clears it,
     * a changed set of present sides rebuilds the pair with mapper, and otherwise each existing
     * side object is updated with its new source.
     */
    private fun <V, U> updateIndividualFeature(
        feature: KMutableProperty0<SideRelated.Individual<V?>?>,
        leftSource: U?,
        rightSource: U?,
        mapper: (U) -> V
    ) where V : Cascadeable<*, out RecurringEvent<*>>, V : Updatable<U> {
        val currentFeature = feature.get()

        // Example: both sources null sets the feature to null even if it previously had values.
        if (leftSource == null && rightSource == null) {
            feature.set(null)
        } else if (currentFeature == null ||
            (currentFeature.lvalue != null) != (leftSource != null) ||
            (currentFeature.rvalue != null) != (rightSource != null)
        ) {
            // Example: current pair has only left and new data has left and right, so the right
            // presence differs and both sides are rebuilt from new objects, dropping the old left
            // instance.
            feature.set(
                SideRelated.Individual(
                    leftSource?.let(mapper),
                    rightSource?.let(mapper)
                )
            )
        } else {
            // Reaching this branch means the current and new presence match on each side, so every
            // non-null side object has a non-null source.
            currentFeature.lvalue?.update(leftSource!!)
            currentFeature.rvalue?.update(rightSource!!)
        }
    }

    /**
     * Derives whether the current device setup allows preset adjustment from the per-side paired
     * and binaurally fitted flags, with missing info counting as false.
     */
    internal fun updateDeviceConfig() {
        val isLeftPaired = deviceInfo?.lvalue?.isPaired == true
        val isRightPaired = deviceInfo?.rvalue?.isPaired == true
        val isLeftBinaurallyFitted = deviceInfo?.lvalue?.isBinaurallyFitted == true
        val isRightBinaurallyFitted = deviceInfo?.rvalue?.isBinaurallyFitted == true

        // Binaural fitting needs both sides paired and both binaurally fitted.
        val binauralFitting = isLeftPaired && isLeftBinaurallyFitted && isRightPaired && isRightBinaurallyFitted
        // Monaural left needs only the left side paired and that side not binaurally fitted.
        // Example: left paired and binaurally fitted with right unpaired gives false here and in
        // the binaural case, so only CROS can still enable adjustment.
        val monauralLeft = isLeftPaired && !isRightPaired && !isLeftBinaurallyFitted
        val monauralRight = !isLeftPaired && isRightPaired && !isRightBinaurallyFitted
        // CROS fitting needs every side of crosStates to be RX or TX and at least one side paired.
        val crosFitting = crosStates.all { it == CrosSide.RX || it == CrosSide.TX } &&
            (isLeftPaired || isRightPaired)

        // Assigning triggers updateAdjustmentEnablement only if the result differs from the
        // previous value.
        deviceConfigSupportsAdjustment = binauralFitting || monauralLeft || monauralRight || crosFitting
    }

    /**
     * @param supportedFeatures - list (per side) of settings that are supported.
     */
    private fun updateFeatures(supportedFeatures: SideRelated.Individual<SupportedFeatures?>) {
        // The first ready report creates the preset kit with the current enableAdjustment and
        // sides; later reports only refresh the sides and re-apply enablement.
        if (presetKit == null) {
            appLogger.logMessage(
                MessageSeverity.DEBUG, "RemoteControlImpl",
                Public(
                    "updateFeatures: New PresetKit. EnableAdjustment: $enableAdjustment; Charging: $isAnyHICharging; " +
                        "DeviceConfigSupportsAdjustment: $deviceConfigSupportsAdjustment " +
                        "applicableSides: ${applicableSides.map { it.name }}."
                )
            )
            presetKit = SideRelated.Combined(
                PresetKitFeatureImpl(
                    appLogger, presetKitService, presetFactory, enableAdjustment, handler,
                    applicableSides
                )
            )
        } else {
            // Passes a copy of the set to the existing kit.
            presetKit?.value!!.applicableSides = applicableSides.toSet()
            updateAdjustmentEnablement()
        }

        // Null when no side supports accumulated wireless statistics; otherwise each supporting
        // side gets a new instance. Example: left true and right null gives (instance, null).
        accumulatedWirelessStatistics =
            supportedFeatures.takeIf { it.any { feature -> feature?.accumulatedWirelessStatistics == true } }
                ?.mapNullable { feature ->
                    if (feature?.accumulatedWirelessStatistics == true) AccumulatedWirelessStatisticsFeatureImpl() else null
                }
    }

    /**
     * Runs when every side reports NOT_READY: the preset kit is torn down before observers are
     * unregistered and the feature properties are cleared.
     */
    private fun clearFeatures() {
        appLogger.logMessage(
            MessageSeverity.DEBUG, "RemoteControlImpl",
            Public("clearFeatures: presetKit=$presetKit starting.")
        )

        // The kit is torn down while still referenced, then released below.
        presetKit?.value?.tearDown()
        unregisterObservers()

        presetKit = null
        accumulatedWirelessStatistics = null
        wearingTime = null
        // Clearing lastError and lastWarning also clears the handleable variants through their
        // change blocks.
        lastError = null
        lastWarning = null

        appLogger.logMessage(
            MessageSeverity.DEBUG, "RemoteControlImpl",
            Public("clearFeatures: presetKit=$presetKit done.")
        )
    }

    /**
     * Includes the preset kit, which is null before the first ready report and after
     * clearFeatures.
     */
    override fun toString(): String {
        return "RemoteControlImpl (v$remoteControlVersion) presetKit=$presetKit"
    }

    companion object {
        /**
         * Converts a service error into either a side-independent Combined value or an Individual
         * per-side pair; the require fails when both kinds are present or neither is. Example:
         * left error only passes the check and yields (left, null).
         */
        private fun BinauralError.getDeglued(): SideRelated<RemoteControlError?> {
            val sideIndependentError = sideIndependentError
            // require exactly one to be non-null
            require((leftError == null && rightError == null) == (sideIndependentError != null))

            return when {
                sideIndependentError != null -> SideRelated.Combined(sideIndependentError.getDeglued())

                else -> SideRelated.Individual(
                    leftError?.getDeglued(),
                    rightError?.getDeglued()
                )
            }
        }

        /**
         * Same conversion and same exactly-one require as for errors, applied to warnings.
         */
        private fun BinauralWarning.getDeglued(): SideRelated<RemoteControlWarning?> {
            val sideIndependentWarning: com.galvemex.remotecontrol.RemoteControlWarning? = sideIndependentWarning

            // require exactly one to be non-null
            require((leftWarning == null && rightWarning == null) == (sideIndependentWarning != null))

            return when {
                sideIndependentWarning != null -> SideRelated.Combined(sideIndependentWarning.getDeglued())

                else -> SideRelated.Individual(
                    leftWarning?.getDeglued(),
                    rightWarning?.getDeglued()
                )
            }
        }

        /**
         * Maps the error code and each log message of a service error into the interface error
         * type.
         */
        private fun com.galvemex.remotecontrol.RemoteControlError.getDeglued(): RemoteControlError {
            return RemoteControlError(
                code = errorCode.deglued,
                messages = logMessages.map { it.deglued }
            )
        }

        /**
         * Like the error conversion, and additionally carries the warning's info value over
         * unchanged.
         */
        private fun com.galvemex.remotecontrol.RemoteControlWarning.getDeglued(): RemoteControlWarning {
            return RemoteControlWarning(
                code = warningCode.deglued,
                messages = logMessages.map { it.deglued },
                info = info
            )
        }

        /**
         * One-to-one mapping from the service's model states to the interface states; the
         * exhaustive when means a new service state breaks compilation here.
         */
        private fun DeviceModelState.getDeglued(): RemoteControlModelState {
            return when (this) {
                DeviceModelState.NOT_READY -> RemoteControlModelState.NOT_READY
                DeviceModelState.INITIALIZING -> RemoteControlModelState.INITIALIZING
                DeviceModelState.TEARING_DOWN -> RemoteControlModelState.TEARING_DOWN
                DeviceModelState.READY -> RemoteControlModelState.READY
                DeviceModelState.READY_AND_IN_SYNC_WITH_HD -> RemoteControlModelState.READY_AND_IN_SYNC_WITH_HD
            }
        }
    }
}
