/*
 * Keeps a remote-control model for a left and right hearing device in step with a
 * RemoteControlService. initialize registers this object as the service's model-state, error,
 * warning and battery observer and asks the service to start asynchronously; tearDown undoes both.
 * Every service callback posts its work to the handler's thread, converts the binaural data into
 * SideRelated values and assigns them to delegated properties. Those delegates act only when a
 * value really changes: they notify propertyChanged through the shared notifierToken, and some
 * trigger further updates, so device info decides whether adjustment is allowed and charging can
 * stop or disable adjustment on the preset kit.
 */
package com.galvemex.remotecontrol.implementation.features

import com.galvemex.mobilecore.Device
import com.galvemex.remotecontrol.AppLogger
import com.galvemex.remotecontrol.BatteryStateObserver
import com.galvemex.remotecontrol.BinauralDeviceModelState
import com.galvemex.remotecontrol.BinauralError
import com.galvemex.remotecontrol.BinauralOptionalBatteryState
import com.galvemex.remotecontrol.BinauralOptionalDeviceInfo
import com.galvemex.remotecontrol.BinauralOptionalPairedDevice
import com.galvemex.remotecontrol.BinauralWarning
import com.galvemex.remotecontrol.DeviceModelState
import com.galvemex.remotecontrol.DeviceModelStateObserver
import com.galvemex.remotecontrol.ErrorObserver
import com.galvemex.remotecontrol.MessageSeverity
import com.galvemex.remotecontrol.PairedDevice
import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.PresetPurposeLocalizationCallback
import com.galvemex.remotecontrol.RemoteControlService
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.SupportedFeatures
import com.galvemex.remotecontrol.WarningObserver
import com.galvemex.remotecontrol.adapters.DeviceAdapter
import com.galvemex.remotecontrol.gluehelper.getDeglued
import com.galvemex.remotecontrol.implementation.features.accumulatedwirelessstatistics.AccumulatedWirelessStatisticsFeatureImpl
import com.galvemex.remotecontrol.implementation.features.batterystate.BatteryStateFeatureImpl
import com.galvemex.remotecontrol.implementation.features.presetKit.PresetFactory
import com.galvemex.remotecontrol.implementation.features.presetKit.PresetKitFeatureImpl
import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.RemoteControlModelState
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.common.EventNotifierToken
import com.galvemex.remotecontrol.interfacemodel.common.HearingDeviceInfo
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlError
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlWarning
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.Handleable
import com.galvemex.remotecontrol.interfacemodel.features.common.Updatable
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.AdjustmentState
import com.galvemex.remotecontrol.interfacemodel.features.wearingtime.WearingTimeFeature
import com.galvemex.remotecontrol.requiredinterface.HandlerAccess

import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

/**
 * Receives the callbacks of the four observer interfaces it implements once registerObservers has
 * handed it to remoteControlService, and exposes the resulting state through the RemoteControl
 * properties.
 */
class RemoteControlImpl(
    private var remoteControlService: RemoteControlService,
    private var presetKitService: PresetKitService,
    private var presetFactory: PresetFactory,
    handlerAccess: HandlerAccess,
    internal var appLogger: AppLogger
) : RemoteControl, ErrorObserver, WarningObserver, DeviceModelStateObserver, BatteryStateObserver {

    /**
     * Holds one feature object for both sides. updateFeatures creates it on the first usable model
     * state and keeps it after that; clearFeatures tears it down and sets it back to null.
     */
    override var presetKit by notifyOnNotEqual<SideRelated.Combined<PresetKitFeatureImpl>?>(
        init = null,
        RemoteControlTrackableProperty.PRESET_KIT
    )

    /**
     * Rebuilt on every updateFeatures call from the per-side supportedFeatures flags, and null
     * when neither side supports it.
     */
    override var accumulatedWirelessStatistics by notifyOnNotEqual<SideRelated.Individual<AccumulatedWirelessStatisticsFeatureImpl>?>(
        init = null,
        RemoteControlTrackableProperty.WIRELESS_STATISTICS
    )

    /**
     * Written only through updateIndividualFeature, which passes this property by reference so
     * that existing per-side objects can be updated in place.
     */
    override var batteryState by notifyOnNotEqual<SideRelated.Individual<BatteryStateFeatureImpl>?>(
        init = null,
        RemoteControlTrackableProperty.BATTERY_STATE
    )

    /**
     * A plain property that notifies nobody itself. It is rewritten by lastError's beforeNotify
     * just before LAST_ERROR fires, so observers always read a matching error and handleable
     * wrapper.
     */
    override var handleableError: SideRelated<Handleable<RemoteControlError>>? = null

    /**
     * Null clears both the error and its handleable wrapper, because the map call is null-safe.
     */
    override var lastError: SideRelated<RemoteControlError>? by notifyOnNotEqual(
        init = null,
        RemoteControlTrackableProperty.LAST_ERROR,
        beforeNotify = { handleableError = it?.map { error -> Handleable(error) } }
    )
    override var handleableWarning: SideRelated<Handleable<RemoteControlWarning>>? = null
    /**
     * Works like lastError: the handleable wrapper is rebuilt before LAST_WARNING is notified.
     */
    override var lastWarning: SideRelated<RemoteControlWarning>? by notifyOnNotEqual(
        init = null,
        RemoteControlTrackableProperty.LAST_WARNING,
        beforeNotify = { handleableWarning = it?.map { warning -> Handleable(warning) } }
    )

    /**
     * Starts as NOT_READY on both sides, which is also what tearDown restores once the model is
     * already torn down.
     */
    override var modelState: SideRelated.Individual<RemoteControlModelState> by notifyOnNotEqual(
        init = SideRelated.Individual(RemoteControlModelState.NOT_READY, RemoteControlModelState.NOT_READY),
        RemoteControlTrackableProperty.MODEL_STATE
    )

    /**
     * This class only ever clears it, in clearFeatures.
     */
    override var wearingTime by notifyOnNotEqual<SideRelated<WearingTimeFeature>?>(
        init = null,
        RemoteControlTrackableProperty.WEARING_TIME
    )

    /**
     * Besides notifying DEVICE_INFO, each change recomputes deviceConfigSupportsAdjustment, which
     * may in turn change adjustment enablement on the preset kit.
     */
    override var deviceInfo by doOnNotEqual<SideRelated.Individual<HearingDeviceInfo>?>(null) { old, new ->
        appLogger.logMessage(MessageSeverity.DEBUG, "RemoteControl", "deviceInfo", 0, "deviceInfo changed from $old to $new")
        notifierToken.notify(RemoteControlTrackableProperty.DEVICE_INFO)
        updateDeviceConfig()
    }

    /**
     * null means unknown. enableAdjustment treats unknown the same as false.
     */
    private var deviceConfigSupportsAdjustment by doOnNotEqual<Boolean?>(null) { old, new ->
        appLogger.logMessage(MessageSeverity.DEBUG, "RemoteControl", "deviceConfigSupportsAdjustment", 0, "deviceConfigSupportsAdjustment changed from $old to $new")
        updateAdjustmentEnablement() }

    /**
     * Derived from battery state. It must be exactly false, not null, for adjustment to be
     * enabled, so adjustment stays off until a battery report has arrived.
     */
    private var isAnyHICharging by doOnNotEqual<Boolean?>(null) { old, new ->
        appLogger.logMessage(MessageSeverity.DEBUG, "RemoteControl", "isAnyHICharging", 0, "isAnyHICharging changed from $old to $new")
        updateAdjustmentEnablement() }

    /**
     * For example, true with false gives true; true with null gives false, as does a null config
     * with false.
     */
    private val enableAdjustment
        get() = deviceConfigSupportsAdjustment == true && isAnyHICharging == false

    /**
     * Shared with propertyChanged, so every notify call made by the delegates reaches the
     * subscribers of that event.
     */
    internal var notifierToken = EventNotifierToken<RemoteControlTrackableProperty>()



    /**
     * Subscribers get RemoteControlTrackableProperty values identifying which property changed.
     */
    override var propertyChanged = RecurringEvent(notifierToken)

    /**
     * All observer callbacks post their work here, so the delegated properties are changed on this
     * handler's thread.
     */
    private val handler = handlerAccess.handler

    /**
     * The sides named by the devices passed to the last initialize call. It is empty before
     * initialize and after tearDown.
     */
    private var applicableSides: List<Side> = emptyList()

    /**
     * Guards registerObservers and unregisterObservers so each service registration happens at
     * most once per cycle.
     */
    var observersRegistered = false

    /**
     * Handles each service state report on the handler thread: it stores device info, then
     * creates, keeps or clears features according to the pair of states, and publishes the model
     * state last.
     */
    override fun onDeviceModelStateChanged(
        binauralResult: BinauralDeviceModelState,
        deviceInfos: BinauralOptionalDeviceInfo
    ) {
        handler.post {
            appLogger.logMessage(
                MessageSeverity.DEBUG,
                "RemoteControl",
                "onDeviceModelStateChanged",
                0,
                "LeftState: ${binauralResult.leftState?.unboxed?.name}; RightState: ${binauralResult.rightState?.unboxed?.name}"
            )
            // Assigned before features are touched, so deviceConfigSupportsAdjustment is already
            // current when updateFeatures builds or refreshes the preset kit.
            deviceInfo = SideRelated.Individual(
                deviceInfos.leftValue?.getDeglued(),
                deviceInfos.rightValue?.getDeglued()
            )

            // Only when both sides report NOT_READY are the features dropped. A null state on
            // either side fails every branch except the final else.
            if (binauralResult.leftState?.unboxed == DeviceModelState.NOT_READY &&
                binauralResult.rightState?.unboxed == DeviceModelState.NOT_READY) {
                clearFeatures()
            } else if (binauralResult.leftState?.unboxed == DeviceModelState.INITIALIZING &&
                binauralResult.rightState?.unboxed == DeviceModelState.INITIALIZING) {
                // Nothing to update while both sides are initializing
            } else if (binauralResult.leftState?.unboxed == DeviceModelState.TEARING_DOWN &&
                binauralResult.rightState?.unboxed == DeviceModelState.TEARING_DOWN) {
                // Nothing to update while both sides are tearing down
            } else {
                // Reached for mixed states, such as LEFT READY with RIGHT INITIALIZING, and for
                // missing states. It refreshes or creates the features.
                updateFeatures(deviceInfos.leftValue?.supportedFeatures, deviceInfos.rightValue?.supportedFeatures)
            }

            // A side without a state becomes null here. Because this is set last, MODEL_STATE
            // observers already see the updated features.
            modelState = SideRelated.Individual(
                binauralResult.leftState?.unboxed?.toRemoteControlModelState(),
                binauralResult.rightState?.unboxed?.toRemoteControlModelState()
            )
        }
    }

    /**
     * Wraps the given devices, works out which sides they cover and returns early when that set is
     * unchanged. Otherwise it records the sides, marks both sides as INITIALIZING, registers
     * observers and requests asynchronous initialization.
     */
    override fun initialize(
        pairedDevices: SideRelated.Individual<Pair<Device, Int>>,
        presetLocalizationCallback: PresetPurposeLocalizationCallback
    ) {
        val pairedDevice = BinauralOptionalPairedDevice(
            pairedDevices.lvalue?.let { pairedDevice -> PairedDevice(DeviceAdapter(pairedDevice.first), pairedDevice.second) },
            pairedDevices.rvalue?.let { pairedDevice -> PairedDevice(DeviceAdapter(pairedDevice.first), pairedDevice.second) }
        )

        // As a set, two devices reporting the same side count as one side.
        val requestedSides = setOfNotNull(pairedDevice.leftValue?.device?.deviceDescriptor?.side,
            pairedDevice.rightValue?.device?.deviceDescriptor?.side)

        // Compares sets in both directions. For example, tracked [LEFT] against requested {LEFT}
        // returns, while a request for {LEFT, RIGHT} initializes again. An empty tracked list
        // never matches.
        if (applicableSides.isNotEmpty() &&
            applicableSides.containsAll(requestedSides) &&
            requestedSides.containsAll(applicableSides)) {
            // We've already initialized with this set of sides, stop here
            return
        }

        applicableSides = requestedSides.toList()
        // Both sides are set even when only one is tracked; the untracked side is ignored by
        // isInAnyModelState.
        this.modelState = SideRelated.Individual(
            RemoteControlModelState.INITIALIZING,
            RemoteControlModelState.INITIALIZING
        )

        registerObservers()
        appLogger.logMessage(MessageSeverity.DEBUG, "RemoteControl", "initialize", 0, "Initializing RemoteControl for side client handles: $pairedDevice")
        remoteControlService.initializeRemoteControlComponentAsync(pairedDevice, presetLocalizationCallback)
    }

    /**
     * Logical implication: only true indicates false yields false. A false left-hand side always
     * yields true.
     */
    infix fun Boolean.indicates(then: Boolean) = (this && then) || !this

    /**
     * With applicableSides = [LEFT] and a modelState of (TEARING_DOWN, READY), checking
     * TEARING_DOWN gives true, because the right side is not tracked.
     */
    private fun isInAnyModelState(vararg states: RemoteControlModelState): Boolean {
        // Untracked sides are always "in state", so the condition is always satisfied, regardless what's in modelState
        return (applicableSides.contains(Side.LEFT) indicates states.contains(modelState.lvalue)) &&
                (applicableSides.contains(Side.RIGHT) indicates states.contains(modelState.rvalue))
    }

    /**
     * Also true when no side is tracked.
     */
    fun isInTearDown(): Boolean {
        return isInAnyModelState(RemoteControlModelState.NOT_READY, RemoteControlModelState.TEARING_DOWN)
    }

    /**
     * With no tracked side this returns true, so a tearDown before initialize or a second tearDown
     * returns at the first guard.
     */
    fun isInInitializing(): Boolean {
        return isInAnyModelState(RemoteControlModelState.INITIALIZING)
    }

    /**
     * Refused while every tracked side is INITIALIZING. Otherwise it stops tracking sides, clears
     * cached state and either asks the service to tear down or goes straight to NOT_READY, and
     * finally unregisters the observers.
     */
    override fun tearDown() {
        if (isInInitializing()) {
            appLogger.logMessage(
                MessageSeverity.ERROR,
                "RemoteControl",
                "teardown",
                0,
                "Ignoring teardown request, attempted to teardown during initialization! " +
                        "This is not supported by RemoteControl."
            )
            return
        }

        appLogger.logMessage(MessageSeverity.DEBUG, "RemoteControl", "teardown", 0, "tearing down the RC")
        // Read while the sides are still tracked: with none, every side counts as torn down.
        val wasInTearDown = isInTearDown()
        // Must come after wasInTearDown has been read and before the model state changes below.
        applicableSides = listOf()

        // Clear any feature state
        lastError = null
        lastWarning = null
        // Setting this to null first recomputes deviceConfigSupportsAdjustment as false, if the
        // value changed; the next line then resets it to unknown.
        deviceInfo = null
        deviceConfigSupportsAdjustment = null
        batteryState = null
        isAnyHICharging = null

        // Some tracked side was neither NOT_READY nor TEARING_DOWN, so the service component is
        // torn down and the model waits in TEARING_DOWN.
        if (!wasInTearDown) {
            appLogger.logMessage(
                MessageSeverity.DEBUG,
                "RemoteControl",
                "teardown",
                0,
                "Ignoring common teardown request, reason: already in the process of tearing down or already torn down."
            )
            modelState = SideRelated.Individual(RemoteControlModelState.TEARING_DOWN, RemoteControlModelState.TEARING_DOWN)
            // The completion callback does nothing; later model-state reports can only reach this
            // object if they arrive before unregisterObservers below runs.
            remoteControlService.teardownRemoteControlComponentAsync {  }
        } else {
            modelState = SideRelated.Individual(RemoteControlModelState.NOT_READY, RemoteControlModelState.NOT_READY)
        }

        // Runs on every path that gets past the initializing guard. It does nothing if the
        // observers were never registered.
        unregisterObservers()
    }

    /**
     * Must be called on the handler's looper thread; any other thread gets an
     * IllegalArgumentException before the service is asked to clear anything.
     */
    override fun clearDeviceRelatedData() {
        if (!handler.looper.isCurrentThread) throw IllegalArgumentException("Cleared device related data from stranger thread!")
        remoteControlService.clearDeviceRelatedDataAsync(this)
    }

    /**
     * Rebuilds the per-side feature when the set of present sides changes, and otherwise updates
     * the existing objects in place so that subscribers to their events stay attached.
     */
    private fun <V, U> updateIndividualFeature(feature: KMutableProperty0<SideRelated.Individual<V>?>,
                                               leftSource: U?,
                                               rightSource: U?,
                                               mapper: (U) -> V)
            where V : Cascadeable<*, RecurringEvent<*>>, V : Updatable<in U> {

        val existingFeature = feature.get()
        when {
            // No data for either side removes the feature entirely.
            leftSource == null && rightSource == null -> feature.set(null)
            // For example, an existing left and right feature with only a left source now gives a
            // mismatch on the right, so a new Individual is built with a null right side.
            existingFeature == null ||
                    (existingFeature.lvalue != null) != (leftSource != null) ||
                    (existingFeature.rvalue != null) != (rightSource != null) -> feature.set(
                SideRelated.Individual(
                    lvalue = leftSource?.let(mapper),
                    rvalue = rightSource?.let(mapper)
                )
            )
            else -> {
                // The non-null assertions hold because this branch is reached only when each
                // present side has a matching non-null source.
                existingFeature.lvalue?.update(leftSource!!)
                existingFeature.rvalue?.update(rightSource!!)
            }
        }
    }

    /**
     * Updates or rebuilds batteryState, then derives the charging flag from it. A change of that
     * flag can stop or disable preset adjustment.
     */
    override fun batteryStateChanged(state: BinauralOptionalBatteryState) {
        // battery state details are updated through batteryState object
        handler.post {
            updateIndividualFeature(
                this::batteryState,
                state.leftState,
                state.rightState,
                ::BatteryStateFeatureImpl)

            // true if the any check over batteryState finds a side reporting charging. With no
            // battery state the result is false, not null, which makes charging known.
            isAnyHICharging = batteryState?.any { it?.isCharging == true } ?: false
            appLogger.logMessage(MessageSeverity.DEBUG, "RemoteControl", "batteryStateChanged", 0, "batteryState has changed to $batteryState")
        }
    }

    override fun deviceWarningChanged(warning: BinauralWarning?) {
        handler.post {
            // A null warning clears both lastWarning and handleableWarning.
            lastWarning = warning?.toRemoteControlWarning()
            appLogger.logMessage(MessageSeverity.DEBUG, "RemoteControl", "deviceWarningChange", 0, "lastWarning has changed to $lastWarning")
        }
    }

    override fun deviceErrorChanged(error: BinauralError?) {
        handler.post {
            // A null error clears both lastError and handleableError.
            lastError = error?.toRemoteControlError()
            appLogger.logMessage(MessageSeverity.DEBUG, "RemoteControl", "deviceErrorChange", 0, "lastError has changed to $lastError")
        }
    }

    companion object {
        /**
         * Builds one Combined warning from a side-independent warning, or an Individual with one
         * entry per side that is present.
         */
        private fun BinauralWarning.toRemoteControlWarning(): SideRelated<RemoteControlWarning> {
            val sideIndependentWarning = sideIndependentWarning

            // Exactly one of the two kinds must be present. Both kinds, or neither, throws
            // IllegalArgumentException inside the posted block.
            require((leftWarning != null || rightWarning != null) == (sideIndependentWarning == null)) // side related warnings and side agnostic warnings do not mix

            return if (sideIndependentWarning != null) {
                val combinedWarning = RemoteControlWarning(
                    warningId = sideIndependentWarning.warningCode.getDeglued(),
                    message = sideIndependentWarning.message,
                    info = sideIndependentWarning.info)
                SideRelated.Combined(combinedWarning)
            } else {
                val leftWarning = leftWarning?.let { leftError ->
                    RemoteControlWarning(
                        warningId = leftError.warningCode.getDeglued(),
                        message = leftError.message,
                        info = leftError.info)
                }

                val rightWarning = rightWarning?.let { rightError ->
                    RemoteControlWarning(
                        warningId = rightError.warningCode.getDeglued(),
                        message = rightError.message,
                        info = rightError.info)
                }

                SideRelated.Individual(leftWarning, rightWarning)
            }
        }

        /**
         * Same rule and structure as toRemoteControlWarning, but carries no info field.
         */
        private fun BinauralError.toRemoteControlError(): SideRelated<RemoteControlError> {
            val sideIndependentError = sideIndependentError

            require((leftError != null || rightError != null) == (sideIndependentError == null)) // side related errors and side agnostic errors do not mix

            return if (sideIndependentError != null) {
                val combinedError = RemoteControlError(
                    errorId = sideIndependentError.errorCode.getDeglued(),
                    message = sideIndependentError.message)
                SideRelated.Combined(combinedError)
            } else {
                val leftError = leftError?.let { leftError ->
                    RemoteControlError(
                        errorId = leftError.errorCode.getDeglued(),
                        message = leftError.message)
                }

                val rightError = rightError?.let { rightError ->
                    RemoteControlError(
                        errorId = rightError.errorCode.getDeglued(),
                        message = rightError.message)
                }

                SideRelated.Individual(leftError, rightError)
            }
        }

        /**
         * An exhaustive when expression, so adding a DeviceModelState constant stops this from
         * compiling until it is mapped here.
         */
        private fun DeviceModelState.toRemoteControlModelState(): RemoteControlModelState {
            return when (this) {
                DeviceModelState.NOT_READY -> RemoteControlModelState.NOT_READY
                DeviceModelState.INITIALIZING -> RemoteControlModelState.INITIALIZING
                DeviceModelState.TEARING_DOWN  -> RemoteControlModelState.TEARING_DOWN
                DeviceModelState.READY -> RemoteControlModelState.READY
                DeviceModelState.READY_AND_IN_SYNC_WITH_HD -> RemoteControlModelState.READY_AND_IN_SYNC_WITH_HD
            }
        }
    }

    /**
     * Registers this object with all four service observer lists. A repeated call while registered
     * only logs a message.
     */
    private fun registerObservers() {
        if (observersRegistered) {
            appLogger.logMessage(MessageSeverity.DEBUG, "RemoteControl", "registerObservers", 0, "RC observers already registered.")
            return
        }

        appLogger.logMessage(MessageSeverity.DEBUG, "RemoteControl", "registerObservers", 0, "Registering RC observers.")

        remoteControlService.registerDeviceModelStateObserverAsync(this)
        remoteControlService.registerErrorObserverAsync(this)
        remoteControlService.registerWarningObserverAsync(this)
        remoteControlService.registerBatteryStateChangedObserverAsync(this)
        observersRegistered = true
    }

    /**
     * Removes all four registrations made by registerObservers. The flag makes a call without
     * prior registration a no-op.
     */
    private fun unregisterObservers() {
        if (!observersRegistered) {
            appLogger.logMessage(MessageSeverity.DEBUG, "RemoteControl", "unregisterObservers", 0, "RC observers not yet registered.")
            return
        }

        appLogger.logMessage(MessageSeverity.DEBUG, "RemoteControl", "unregisterObservers", 0, "Unregistering RC observers.")

        remoteControlService.unregisterDeviceModelStateObserverAsync(this)
        remoteControlService.unregisterBatteryStateChangedObserverAsync(this)
        remoteControlService.unregisterWarningObserverAsync(this)
        remoteControlService.unregisterErrorObserverAsync(this)
        observersRegistered = false
    }

    /**
     * Called whenever the config flag or the charging flag changes, and on every feature update.
     * It does nothing while presetKit is null.
     */
    internal fun updateAdjustmentEnablement() {
        appLogger.logMessage(
            MessageSeverity.DEBUG,
            "RemoteControlImpl",
            "updateAdjustmentEnablement",
            0,
            "enableAdjustment: $enableAdjustment; " +
                    "isAnyHICharging: $isAnyHICharging; " +
                    "deviceConfigSupportsAdjustment: $deviceConfigSupportsAdjustment"
        )
        // Only a definite true stops an active adjustment; null (unknown) does not.
        if (isAnyHICharging == true) {
            presetKit?.value?.active?.stopAdjustment(AdjustmentState.STOPPED_HI_IS_CHARGING, null)
        }
        // Set after any stop, so the kit ends up disabled whenever charging is known to be true.
        presetKit?.value?.enablePresetAdjustment = enableAdjustment
    }

    /**
     * Adjustment is allowed when both sides are paired and binaurally fitted, or when only one
     * side is paired and that side is not binaurally fitted. For example, left paired and fitted
     * with right unpaired gives false. Null deviceInfo gives false, not null.
     */
    internal fun updateDeviceConfig() {
        val lhiIsPaired = deviceInfo?.lvalue?.isPaired == true
        val rhiIsPaired = deviceInfo?.rvalue?.isPaired == true
        val lhiIsFitted = deviceInfo?.lvalue?.isBinaurallyFitted == true
        val rhiIsFitted = deviceInfo?.rvalue?.isBinaurallyFitted == true
        deviceConfigSupportsAdjustment =
                (lhiIsPaired && lhiIsFitted && rhiIsPaired && rhiIsFitted) ||
                        (lhiIsPaired && !rhiIsPaired && !lhiIsFitted) ||
                        (!lhiIsPaired && rhiIsPaired && !rhiIsFitted)
    }

    /**
     * Keeps an existing preset kit and refreshes its sides and enablement, or creates it with the
     * current enablement. Wireless statistics objects are built fresh on each call.
     */
    private fun updateFeatures(leftSupportedFeatures: SupportedFeatures?, rightSupportedFeatures: SupportedFeatures?) {
        // An existing kit receives a new mutable copy of the tracked sides.
        presetKit?.let {
            // pass the current sides on to the existing feature
            it.value.applicableSides = applicableSides.toMutableList()
            updateAdjustmentEnablement()
        } ?: run {
            appLogger.logMessage(
                MessageSeverity.DEBUG,
                "RemoteControlImpl",
                "updateFeatures",
                0,
                "New PresetKit. " +
                        "EnableAdjustment: $enableAdjustment; " +
                        "Charging: $isAnyHICharging; " +
                        "DeviceConfigSupportsAdjustment: $deviceConfigSupportsAdjustment"
            )
            // The new kit receives the current enableAdjustment and the applicableSides list
            // itself.
            presetKit = SideRelated.Combined(
                PresetKitFeatureImpl(
                    appLogger,
                    presetKitService,
                    presetFactory,
                    enableAdjustment,
                    handler,
                    applicableSides
                )
            )
        }

        val leftSupportsAccumulatedWirelessStatistics = leftSupportedFeatures?.accumulatedWirelessStatistics == true
        val rightSupportsAccumulatedWirelessStatistics = rightSupportedFeatures?.accumulatedWirelessStatistics == true
        // For example, left supported and right not supported gives Individual(feature, null).
        // Whether the assignment notifies depends on how the new instances compare with the old
        // ones.
        accumulatedWirelessStatistics = if (leftSupportsAccumulatedWirelessStatistics || rightSupportsAccumulatedWirelessStatistics) {
            SideRelated.Individual(
                lvalue = if (leftSupportsAccumulatedWirelessStatistics) AccumulatedWirelessStatisticsFeatureImpl() else null,
                rvalue = if (rightSupportsAccumulatedWirelessStatistics) AccumulatedWirelessStatisticsFeatureImpl() else null
            )
        } else null
    }

    /**
     * Called when both sides are NOT_READY. Battery state, device info, errors and warnings are
     * left unchanged.
     */
    private fun clearFeatures() {
        appLogger.logMessage(MessageSeverity.DEBUG, "RemoteControl", "clearFeatures", 0, "Clearing all RemoteControl features.")
        // The kit is torn down before its reference is dropped, so it is not left running
        // unreachable.
        presetKit?.value?.tearDown()
        presetKit = null
        accumulatedWirelessStatistics = null
        wearingTime = null
    }

    /**
     * Shows only the preset kit.
     */
    override fun toString(): String {
        return "RemoteControlImpl(presetKit=$presetKit)"
    }

    // Runs beforeNotify with the new value and notifies the given properties whenever the value changes
    private fun <T> notifyOnNotEqual(
        init: T,
        vararg properties: RemoteControlTrackableProperty,
        beforeNotify: ((T) -> Unit)? = null
    ): ReadWriteProperty<Any?, T> = doOnNotEqual(init) { _, new ->
        beforeNotify?.invoke(new)
        // Every listed property is notified in one call, and only after beforeNotify has run.
        notifierToken.notify(properties.toList())
    }

    // Delegate that calls onChange only when the assigned value differs from the current one
    private inline fun <T> doOnNotEqual(
        init: T,
        crossinline onChange: (old: T, new: T) -> Unit
    ): ReadWriteProperty<Any?, T> = object : ObservableProperty<T>(init) {
        // Returning false vetoes the change, so an equal value is not stored and onChange never
        // runs.
        override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean = oldValue != newValue

        // Receives the previous value, so callers can log the transition.
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            onChange(oldValue, newValue)
        }
    }
}
