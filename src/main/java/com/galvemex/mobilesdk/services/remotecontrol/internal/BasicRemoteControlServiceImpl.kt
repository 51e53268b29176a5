/*
 * Runs the basic remote control service. Start opens the connection service and moves to STARTING.
 * From then on, connection state changes drive the lifecycle: the remote control is initialized
 * with the connected devices, which moves the service to RUNNING, and a loss of connection tears
 * it down and drops back to STARTING. Remote control events are followed through a registration
 * cascade. Device info feeds the persistency feature, while the preset kit feeds the program
 * lists, the active program, the advanced service's availability and the modifier features of the
 * active preset. Program requests look up the preset in the current kit and report their outcome
 * through handler blocks.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.FeatureImpl
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.ServiceConnectionState
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.mobilesdk.services.remotecontrol.AdvancedRemoteControlService
import com.galvemex.mobilesdk.services.remotecontrol.AmbientBalanceModifier
import com.galvemex.mobilesdk.services.remotecontrol.ClarityControlFeature
import com.galvemex.mobilesdk.services.remotecontrol.ComfortControlFeature
import com.galvemex.mobilesdk.services.remotecontrol.CrosBalanceModifier
import com.galvemex.mobilesdk.services.remotecontrol.DirectionalityControlFeature
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerFeature
import com.galvemex.mobilesdk.services.remotecontrol.FittingIdFeature
import com.galvemex.mobilesdk.services.remotecontrol.MuteFeature
import com.galvemex.mobilesdk.services.remotecontrol.NoiseReductionModifier
import com.galvemex.mobilesdk.services.remotecontrol.PersistencyFeature
import com.galvemex.mobilesdk.services.remotecontrol.PredefinedCustomProgramLocalisation
import com.galvemex.mobilesdk.services.remotecontrol.Program
import com.galvemex.mobilesdk.services.remotecontrol.ProgressiveLevelsModifier
import com.galvemex.mobilesdk.services.remotecontrol.SteeringOverrideFeature
import com.galvemex.mobilesdk.services.remotecontrol.TinnitusNoiserModifier
import com.galvemex.mobilesdk.services.remotecontrol.VcVolumeModifier
import com.galvemex.mobilesdk.services.remotecontrol.WindNoiseCancellerFeature
import com.galvemex.mobilesdk.services.remotecontrol.mobilecore.LegacyRemoteControlDevice
import com.galvemex.mobilesdk.services.remotecontrol.mobilecore.NativeRemoteControlDevice
import com.galvemex.remotecontrol.interfacemodel.BaseCascade
import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascadeMarker
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.common.HearingDeviceInfo
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeatureTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierFeature
import com.galvemex.remotecontrol.interfacemodel.registrationCascade
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.PresetPurposeLocalizationCallback
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.types.PredefinedPresetPurpose
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.RCDevice
import java.util.Timer

/**
 * Implementation of the [BasicRemoteControlService] over the remote control component. It
 * initializes the [RemoteControl] of [pairedDevices] with the connected devices and follows its
 * preset kit; the [AdvancedRemoteControlServiceImpl] it creates runs over the same remote control.
 *
 * @param [pairedDevices] set of [PairedDevice]s that will be used in this service session.
 * @param [requiredInterface] required interface, giving the handler and the mobile core variant.
 * @param [remoteControlFactory] gives the [RemoteControl] shared by all services of these devices.
 * @param [connectionService] [InternalConnectionService] reference used to start and stop connections.
 */
internal class BasicRemoteControlServiceImpl(
    pairedDevices: Set<PairedDevice>,
    private val requiredInterface: RequiredInterface,
    private val remoteControlFactory: RemoteControlFactory,
    connectionService: InternalConnectionService
) : BasicRemoteControlServiceBase(pairedDevices, requiredInterface, connectionService) {

    /**
     * Held strongly here, because the factory caches it only weakly.
     */
    private val remoteControl: RemoteControl = remoteControlFactory.getRemoteControl(pairedDevices)

    /**
     * registerRemoteControlEvents skips registering while this is non-null, and
     * unregisterRemoteControlEvents unregisters it and clears it again.
     */
    private var remoteControlCascade: BaseCascade<BasicRemoteControlServiceImpl>? = null

    /**
     * The preset kit last reported by the remote control, null before the first event. It is not
     * cleared by teardown, which is why findPreset checks the service state first.
     */
    private var presetKit: PresetKitFeature? = null

    /**
     * Names for the predefined custom programs. Without them the purpose's name is used.
     */
    private var predefinedCustomProgramLocalisation: PredefinedCustomProgramLocalisation? = null

    /**
     * Waits for the other device of a binaural pair before the remote control is initialized
     * with one side only.
     */
    private var rcInitializerTimer: Timer? = null

    /**
     * The devices the remote control was last initialized with; empty while it is torn down.
     */
    private var initializedDevices: Set<PairedDevice> = emptySet()

    /**
     * Every paired device at STOPPED. A copy is published as deviceStates each time the service
     * reaches STOPPED, so this map is never handed to subscribers.
     */
    private val defaultDeviceStates = pairedDevices.associateWith { DeviceState.STOPPED }.toMutableMap()

    /**
     * Created eagerly, and given the same programs observable this service publishes, so the
     * advanced service sees the program list maintained by updatePrograms.
     */
    private var _advancedRemoteControlService = newAdvancedRemoteControlService()

    private fun newAdvancedRemoteControlService() = AdvancedRemoteControlServiceImpl(
        handler,
        remoteControl,
        connectionService,
        programs
    )

    /**
     * A disposed advanced service can't be used again (its user disposes it once stopped), so the
     * next one asked for is a new one over the same remote control.
     */
    override val advancedRemoteControlService: AdvancedRemoteControlService
        get() {
            throwIfDisposed(TAG, "getAdvancedRemoteControlService()")
            // The replacement is stored in the same field, so noiseReductionModifier, stop and
            // dispose use the new instance from then on.
            if (_advancedRemoteControlService.disposed) _advancedRemoteControlService = newAdvancedRemoteControlService()
            return _advancedRemoteControlService
        }

    /**
     * Each feature object is created once and updated in place by recurringFeature when the active
     * preset changes, so references handed out to callers stay valid across preset changes.
     */
    private val _mute = MuteFeatureImpl(handler)

    override val mute: MuteFeature
        get() = _mute

    private val _ambientBalance = AmbientBalanceModifierImpl(handler)

    override val ambientBalance: AmbientBalanceModifier
        get() = _ambientBalance

    /**
     * The noise reduction of the active program is adjusted through the advanced service.
     */
    override val noiseReductionModifier: NoiseReductionModifier
        get() = _advancedRemoteControlService.noiseReduction

    private val _crosBalance = CrosBalanceModifierImpl(handler)

    override val crosBalance: CrosBalanceModifier
        get() = _crosBalance

    private val _vcVolume = VcVolumeModifierImpl(handler)

    override val vcVolume: VcVolumeModifier
        get() = _vcVolume

    private val _tinnitusNoiser = TinnitusNoiserModifierImpl(handler)

    override val tinnitusNoiser: TinnitusNoiserModifier
        get() = _tinnitusNoiser

    private val _progressiveLevels = ProgressiveLevelsModifierImpl(handler)

    override val progressiveLevels: ProgressiveLevelsModifier
        get() = _progressiveLevels

    private val _persistency = PersistencyFeatureImpl(handler)

    override val persistency: PersistencyFeature
        get() = _persistency

    /**
     * The features below are those of other hearing systems. They stay unavailable here.
     */
    override val steeringOverride: SteeringOverrideFeature = SteeringOverrideFeatureImpl(handler)

    override val equalizerFeature: EqualizerFeature = EqualizerFeatureImpl(handler)

    override val directionalityControlFeature: DirectionalityControlFeature = DirectionalityControlFeatureImpl(handler)

    override val comfortControlFeature: ComfortControlFeature = ComfortControlFeatureImpl(handler)

    override val clarityControlFeature: ClarityControlFeature = ClarityControlFeatureImpl(handler)

    override val windNoiseCancellerFeature: WindNoiseCancellerFeature = WindNoiseCancellerFeatureImpl(handler)

    override val fittingIdFeature: FittingIdFeature = FittingIdFeatureImpl(handler)

    /**
     * Sets the names given to the predefined custom programs the remote control adds.
     */
    fun setPredefinedCustomProgramLocalisation(localisation: PredefinedCustomProgramLocalisation?) {
        // Stored inside a handler block. presetLocalizationCallback reads the field each time the
        // remote control asks for a name, so a change only affects names requested afterwards.
        asyncCondLogDisposed(TAG, "setPredefinedCustomProgramLocalisation()") {
            predefinedCustomProgramLocalisation = localisation
        }
    }

    /**
     * A null localisation, or a null entry for the purpose, falls back to the enum name; for
     * example MUSIC with no localisation yields "MUSIC".
     */
    private val presetLocalizationCallback = PresetPurposeLocalizationCallback { purpose ->
        val localisation = predefinedCustomProgramLocalisation
        when (purpose) {
            PredefinedPresetPurpose.TV -> localisation?.tvName
            PredefinedPresetPurpose.MUSIC -> localisation?.musicName
            PredefinedPresetPurpose.RESTAURANT -> localisation?.restaurantName
            PredefinedPresetPurpose.DNN_NOISE_REDUCTION -> localisation?.dnnNoiseReductionName
        } ?: purpose.name
    }

    /**
     * Called by [RcInitializerTimerTask] on the timer's thread once the wait for the other device
     * is over. The remote control is initialized on the handler with the devices connected then.
     */
    fun rcInitializerDelegate(devices: Set<PairedDevice>) {
        asyncCondLogDisposed(TAG, "rcInitializerDelegate()") {
            // A Connected state or a stop in the meantime has already dropped the timer.
            val timer = rcInitializerTimer ?: return@asyncCondLogDisposed
            PrivacyLoggerImpl.verbose(TAG, Public("Waited for the other device, initializing RemoteControl."))
            // Cancelling ends the timer's thread. Clearing the field lets a later
            // PartiallyConnected state schedule a new wait.
            timer.cancel()
            rcInitializerTimer = null
            // Uses the devices that were connected when the wait began. initializeRemoteControl
            // returns early if the service is no longer active or these devices are already
            // initialized.
            initializeRemoteControl(devices)
        }
    }

    override fun setActiveProgram(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        // On a null preset, findPreset has already reported the failure, so the block only
        // returns.
        asyncCondCheckDisposed(TAG, "setActiveProgram()") {
            val preset = findPreset(program, "activate program", result) ?: return@asyncCondCheckDisposed
            // A preset that cannot be activated fails with InvalidState without contacting the
            // devices.
            if (!preset.canActivate) {
                failure(result, SMError.InvalidRequest(InvalidRequestReason.InvalidState("Cannot activate program, reason: program cannot be activated.")))
                return@asyncCondCheckDisposed
            }
            PrivacyLoggerImpl.info(TAG, Public("Activating program ${program.id}."))
            // Both outcomes are delivered through handler.asyncCond. A preempted activation fails
            // with RequestCanceled instead of reporting success.
            preset.activate(
                onCompleted = { handler.asyncCond { result?.invoke(AsyncResult.Success(Unit)) } },
                onPreemted = {
                    handler.asyncCond {
                        result?.invoke(AsyncResult.Failure(SMError.RequestCanceled("Program activation was preempted by another request.")))
                    }
                }
            )
        }
    }

    override fun rename(program: Program, name: String, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(TAG, "rename()") {
            // The name is validated before anything else, so an invalid name fails even when the
            // service is not running or the program is unknown.
            val e = AdvancedRemoteControlServiceImpl.validateName(name)
            if (e != null) {
                result?.invoke(AsyncResult.Failure(e))
                return@asyncCondCheckDisposed
            }
            // An unchanged name reports Success without contacting the devices.
            if (name == program.customName) {
                PrivacyLoggerImpl.error(TAG, Public("Cannot rename, reason: new program name is equal to the old name."))
                result?.invoke(AsyncResult.Success(Unit))
                return@asyncCondCheckDisposed
            }
            val preset = findPreset(program, "rename", result) ?: return@asyncCondCheckDisposed
            PrivacyLoggerImpl.info(TAG, Public("Renaming program ${program.id}."))
            // The rename callback takes no argument, so this path only ever reports Success, once
            // the preset calls back.
            preset.rename(name) {
                handler.asyncCond { result?.invoke(AsyncResult.Success(Unit)) }
            }
        }
    }

    override fun resetName(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        unsupported("resetName()", result)
    }

    override fun delete(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(TAG, "delete()") {
            val preset = findPreset(program, "delete", result) ?: return@asyncCondCheckDisposed
            // The kit is read into a local so the null check and the call below see the same
            // instance.
            val kit = presetKit
            // Deletion is refused when there is no kit, when the program reports it cannot be
            // deleted, or when the preset is the active one. All three cases fail with
            // InvalidArgument.
            if (kit == null || !program.canDelete || preset.isActive) {
                PrivacyLoggerImpl.error(TAG, Public("Cannot delete program ${program.id}, reason: program not deletable."))
                failure(result, SMError.InvalidArgument(InvalidArgumentReason.InvalidArgument("Cannot delete, reason: program not deletable.")))
                return@asyncCondCheckDisposed
            }
            PrivacyLoggerImpl.info(TAG, Public("Deleting program ${program.id}."))
            // The preset's id is the only entry of the first list. Only completion is observed,
            // and it is reported as Success through the handler.
            kit.processMultipleCustomPresetsAsync(arrayListOf(preset.id), arrayListOf(), null) {
                handler.asyncCond { result?.invoke(AsyncResult.Success(Unit)) }
            }
        }
    }

    override fun addOptionalAppProgram(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        unsupported("addOptionalAppProgram()", result)
    }

    override fun removeOptionalAppProgram(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        unsupported("removeOptionalAppProgram()", result)
    }

    override fun setMediaSenseAutomatWorkingPointToSpeechOnly(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        unsupported("setMediaSenseAutomatWorkingPointToSpeechOnly()", result)
    }

    override fun resetAmbientBalance(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        unsupported("resetAmbientBalance()", result)
    }

    override fun syncVcVolumeToLowest(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        unsupported("syncVcVolumeToLowest()", result)
    }

    /**
     * The calls of other hearing systems fail with Unsupported on a service that is not disposed.
     */
    private fun unsupported(method: String, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(TAG, method) {
            result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported())))
        }
    }

    /**
     * Does nothing when no callback was given.
     */
    private fun failure(result: ((AsyncResult<Unit, SMError>) -> Unit)?, error: SMError) {
        result?.invoke(AsyncResult.Failure(error))
    }

    /**
     * The preset of the current preset kit with the program's id. The service must be running.
     */
    private fun findPreset(program: Program, action: String, result: ((AsyncResult<Unit, SMError>) -> Unit)?): Preset? {
        // Checked before the lookup, so a service that is not running reports InvalidState rather
        // than an unknown program, even while a stale kit is still held.
        if (serviceState.value != ServiceState.RUNNING) {
            PrivacyLoggerImpl.error(TAG, Public("Cannot $action, reason: service not running."))
            failure(result, SMError.InvalidRequest(InvalidRequestReason.InvalidState("Cannot $action, reason: service not running.")))
            return null
        }
        // Matches on id only. With no kit, or no preset with that id, the result is null.
        val preset = presetKit?.presets?.firstOrNull { it.id == program.id }
        // The failure is reported here, so callers only need to return on null.
        if (preset == null) {
            PrivacyLoggerImpl.error(TAG, Public("Cannot $action, reason: unknown program ${program.id}."))
            failure(result, SMError.InvalidArgument(InvalidArgumentReason.InvalidArgument("Cannot $action, reason: unknown program.")))
        }
        return preset
    }

    /**
     * Starts this service.
     */
    override fun start(result: ((AsyncResult<Unit, SMError>) -> Unit)?, error: ((SMError) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Received request to start BasicRemoteControlService"))

        // Kept for errors that arise later without a request to answer, such as
        // initializeRemoteControl finding no device with a connection.
        errorCallback = error
        // RUNNING is reached once the connection is up and the remote control is initialized.
        checkAndStartService(
            result = result,
            work = {
                startConnectionService(
                    result = result,
                    onSuccess = {
                        observeConnectionServiceEvents { handleConnectionServiceStateChange(it) }
                        setServiceState(ServiceState.STARTING)
                    }
                )
            }
        )
    }

    /**
     * Stops this service.
     */
    override fun stop(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Received request to stop BasicRemoteControlService"))

        // Throws at once on a disposed service. The disposed state is checked again inside the
        // handler block, which runs later, and there it becomes an InvalidState failure instead of
        // an exception.
        throwIfDisposed(TAG, "stop()")

        asyncCond(handler) {
            if (checkAndLogIfDisposed(TAG, "Cannot stop the BasicRemoteControlService, reason: service is disposed")) {
                failure(result, SMError.InvalidRequest(InvalidRequestReason.InvalidState("Cannot stop the BasicRemoteControlService, reason: service is disposed")))
                return@asyncCond
            }

            // Only STARTING and RUNNING can be stopped. A second stop while STOPPING fails here
            // instead of replacing the stop callback that is still pending.
            if (serviceState.value != ServiceState.STARTING && serviceState.value != ServiceState.RUNNING) {
                PrivacyLoggerImpl.error(TAG, Public("Cannot stop BasicRemoteControlService, reason: service already stopping/stopped"))
                failure(result, SMError.InvalidRequest(InvalidRequestReason.InvalidState("Cannot stop BasicRemoteControlService, reason: service already stopping/stopped")))
                return@asyncCond
            }

            // The advanced service runs over the same remote control, so it ends first.
            _advancedRemoteControlService.stop(null)
            // Cancels any pending timer and unregisters events. tearDown is called only if the
            // remote control was initialized, so stopping from STARTING before initialization
            // makes no teardown call.
            tearDownRemoteControl()

            // Already disconnected, so no Disconnected state will follow. The stop is therefore
            // finished here and answered at once.
            if (connectionService.state.value.isDisconnected) {
                connectionService.stop()
                unregisterConnectionServiceEvents()
                setServiceState(ServiceState.STOPPED)
                // A fresh copy of the all-STOPPED map, so subscribers never share the default map.
                deviceStates.value = defaultDeviceStates.toMutableMap()
                result?.invoke(AsyncResult.Success(Unit))
                return@asyncCond
            }

            // Completed by the Disconnected state that follows.
            stopResultCallback = result
            // STOPPING makes the Disconnected branch complete this stop, instead of treating the
            // disconnection as a lost connection.
            setServiceState(ServiceState.STOPPING)
            connectionService.stop()
        }
    }

    override fun dispose() {
        // Timer and event cleanup runs in a handler block, so it stays serialized with the handler
        // blocks that use the same fields.
        handler.asyncCond {
            rcInitializerTimer?.cancel()
            rcInitializerTimer = null
            unregisterRemoteControlEvents()
        }
        _advancedRemoteControlService.dispose()
        // The factory is asked to dispose the remote control for devicesToUse, which is the one
        // shared by all services of these devices.
        remoteControlFactory.disposeRemoteControl(devicesToUse)
        super.dispose()
    }

    private fun setServiceState(state: ServiceState) {
        serviceState.value = state
        PrivacyLoggerImpl.verbose(TAG, Public("ServiceState updated to ${serviceState.value}"))
    }

    /**
     * Device states are updated for every connection state before the branch runs, including
     * Disconnecting, which changes nothing else.
     */
    private fun handleConnectionServiceStateChange(state: ServiceConnectionState) {
        updateDeviceStates(state.connectionsStates)

        when (state) {
            is ServiceConnectionState.Connected -> {
                // All devices are there, so nothing is left to wait for.
                rcInitializerTimer?.cancel()
                rcInitializerTimer = null
                // A Connected state that arrives while stopping or stopped does not initialize
                // anything.
                if (isServiceActive()) {
                    // If the connected set differs from the one initialized before, for example
                    // when the second side joins, initializeRemoteControl is called again with
                    // both devices. The same set is skipped there.
                    initializeRemoteControl(connectedDevices(state))
                }
            }

            is ServiceConnectionState.PartiallyConnected -> {
                val connected = connectedDevices(state)
                // A wait starts only when the connected set differs from the initialized one and
                // no wait is pending. For example, with left connected and right still connecting,
                // left is initialized alone after 500 ms, unless a Connected state arrives first
                // and cancels the timer.
                if (isServiceActive() && connected != initializedDevices && rcInitializerTimer == null) {
                    // A device that is still connecting may follow shortly; the remote control is
                    // initialized once for both sides instead of twice.
                    rcInitializerTimer = Timer("RcInitializer", true).also {
                        // A daemon timer, so it does not keep the process alive. The task receives
                        // the set captured now and hands it to rcInitializerDelegate.
                        it.schedule(RcInitializerTimerTask(this, connected), WAIT_FOR_OTHER_DEVICE_DELAY)
                    }
                }
            }

            is ServiceConnectionState.Connecting -> {
                // Losing a connection while RUNNING tears the remote control down and drops back
                // to STARTING. The next Connected state, or an expiring timer, then initializes it
                // again.
                if (serviceState.value == ServiceState.RUNNING) {
                    tearDownRemoteControl()
                    setServiceState(ServiceState.STARTING)
                }
            }

            is ServiceConnectionState.Disconnected -> {
                // Only a pending stop completes here. Its callback is answered once and then
                // cleared.
                if (serviceState.value == ServiceState.STOPPING) {
                    unregisterConnectionServiceEvents()
                    setServiceState(ServiceState.STOPPED)
                    stopResultCallback?.invoke(AsyncResult.Success(Unit))
                    stopResultCallback = null
                    deviceStates.value = defaultDeviceStates.toMutableMap()
                } else {
                    // Any other disconnection tears the remote control down. A STARTING service
                    // stays STARTING and waits for the connection to return.
                    tearDownRemoteControl()
                    if (serviceState.value == ServiceState.RUNNING) {
                        setServiceState(ServiceState.STARTING)
                    }
                }
            }

            is ServiceConnectionState.Disconnecting -> Unit
        }
    }

    /**
     * initializeRemoteControl and the Connected and PartiallyConnected branches use this check to
     * ignore connection events while stopping or stopped.
     */
    private fun isServiceActive() =
        serviceState.value == ServiceState.STARTING || serviceState.value == ServiceState.RUNNING

    /**
     * Keeps the devices reported as Connected that belong to devicesToUse; for example {left:
     * Connected, right: Connecting} gives {left}.
     */
    private fun connectedDevices(state: ServiceConnectionState): Set<PairedDevice> =
        state.connectionsStates.filterValues { it == DeviceConnectionState.Connected }.keys
            .filter { it in devicesToUse }
            .toSet()

    /**
     * Only devices already in deviceStates are updated. A device the new map does not mention
     * keeps its old state, and devices missing from deviceStates are ignored.
     */
    private fun updateDeviceStates(newDeviceStateMap: Map<PairedDevice, DeviceConnectionState>) {
        deviceStates.value = deviceStates.value.mapValues { (device, oldState) ->
            when (newDeviceStateMap[device]) {
                DeviceConnectionState.Connected -> DeviceState.RUNNING
                DeviceConnectionState.Connecting -> DeviceState.STARTING
                DeviceConnectionState.Disconnecting -> DeviceState.STOPPING
                is DeviceConnectionState.Disconnected -> DeviceState.STOPPED
                null -> oldState
            }
        }
    }

    /**
     * Initializes the remote control with the given connected devices, each with its connection's
     * client handle, and follows its events. The service is RUNNING from then on.
     */
    private fun initializeRemoteControl(devices: Set<PairedDevice>) {
        // Ignored unless the service is active and at least one device is given, so a timer that
        // fires after a stop does nothing.
        if (!isServiceActive() || devices.isEmpty()) {
            return
        }
        // Repeated Connected states with the same devices do not initialize the remote control
        // again.
        if (devices == initializedDevices) {
            PrivacyLoggerImpl.verbose(TAG, Public("RemoteControl already initialized with these devices."))
            return
        }
        // Only the first device of each side is used. A device that cannot be converted leaves its
        // side null.
        val left = devices.firstOrNull { it.side == Side.LEFT }?.toRcDeviceWithHandle()
        val right = devices.firstOrNull { it.side == Side.RIGHT }?.toRcDeviceWithHandle()
        // This runs from connection events, with no request callback to answer, so the failure
        // goes to errorCallback.
        if (left == null && right == null) {
            PrivacyLoggerImpl.error(TAG, Public("Cannot initialize RemoteControl, reason: no device with a connection."))
            errorCallback?.invoke(SMError.InternalError("Cannot initialize RemoteControl, reason: no device with a connection."))
            return
        }

        PrivacyLoggerImpl.info(TAG, Public("Initializing RemoteControl (left:${left != null}, right:${right != null})."))
        // The remote control takes a missing side as null.
        @Suppress("UNCHECKED_CAST")
        remoteControl.initialize(
            SideRelated.Individual(left, right) as SideRelated.Individual<Pair<RCDevice, Int>>,
            presetLocalizationCallback
        )
        // Recorded so a later call with the same set returns early, and so tearDownRemoteControl
        // knows tearDown is needed.
        initializedDevices = devices
        // Does nothing if events are already registered, so a second initialization, for example
        // when the other side joins, keeps the existing registration.
        registerRemoteControlEvents()

        // Only STARTING moves to RUNNING. A second initialization while RUNNING leaves the state
        // as it is.
        if (serviceState.value == ServiceState.STARTING) {
            setServiceState(ServiceState.RUNNING)
        }
    }

    private fun tearDownRemoteControl() {
        // The timer is always cancelled and events unregistered. tearDown is called only while
        // devices are recorded, so the teardowns from stop and from disconnection call it once
        // between initializations.
        rcInitializerTimer?.cancel()
        rcInitializerTimer = null
        unregisterRemoteControlEvents()
        if (initializedDevices.isNotEmpty()) {
            PrivacyLoggerImpl.info(TAG, Public("Tearing down RemoteControl."))
            initializedDevices = emptySet()
            remoteControl.tearDown()
        }
    }

    private fun PairedDevice.toRcDeviceWithHandle(): Pair<RCDevice, Int>? {
        // A device without a client handle in the connection service is left out as null.
        val clientHandle = connectionService.clientHandles[this] ?: return null
        // The wrapper follows the configured MobileCore variant. If the device property for that
        // variant is null, the device is left out too.
        val rcDevice: RCDevice = when (requiredInterface.mobileCoreVariant) {
            MobileCoreVariant.LEGACY -> mcDevice?.let { LegacyRemoteControlDevice(it) }
            MobileCoreVariant.NATIVE -> nativeDevice?.let { NativeRemoteControlDevice(it) }
        } ?: return null
        return rcDevice to clientHandle
    }

    private fun registerRemoteControlEvents() {
        // Skipped after dispose and while a cascade is registered, so the handlers are never
        // attached twice.
        if (disposed || remoteControlCascade != null) {
            return
        }
        // Each change of DEVICE_INFO or PRESET_KIT on the remote control calls its handler with
        // the cascade.
        registrationCascade(this::remoteControlCascade) {
            recurring(remoteControl) {
                handleNullable(RemoteControlTrackableProperty.DEVICE_INFO) {
                    handleDeviceInfoEvent(this)
                }
                handleNullable(RemoteControlTrackableProperty.PRESET_KIT) {
                    handlePresetKitEvent(this)
                }
            }
        }
    }

    private fun unregisterRemoteControlEvents() {
        remoteControlCascade?.unregister()
        remoteControlCascade = null
    }

    private fun handleDeviceInfoEvent(cascade: RegistrationCascade<out BasicRemoteControlServiceImpl, RemoteControl>) {
        asyncCondLogDisposed(cascade.TAG, "handleDeviceInfoEvent()") {
            // Runs on the handler. The cast takes the remote control's device info to be given per
            // side.
            @Suppress("UNCHECKED_CAST")
            _persistency.update(cascade.target.deviceInfo as SideRelated.Individual<HearingDeviceInfo>?)
        }
    }

    private fun handlePresetKitEvent(cascade: RegistrationCascade<out BasicRemoteControlServiceImpl, RemoteControl>) {
        // Stored at event time, outside any handler block, so findPreset, delete and the
        // active-preset handler use the new kit.
        presetKit = cascade.target.presetKit?.value

        // Nested under the preset kit event, so the registrations below follow the kit that is
        // current at that moment.
        cascade.recurring(cascade.target.presetKit?.value) {
            handleNullable(
                PresetKitFeatureTrackableProperty.Presets,
                PresetKitFeatureTrackableProperty.ToggleSequenceOrdering
            ) {
                // A change to the preset list or the toggle ordering rebuilds all three program
                // lists.
                updatePrograms(target)
            }
            handleNullable(PresetKitFeatureTrackableProperty.Active) {
                // Read once per event. The active program, the nested preset registrations and the
                // modifier features below all follow this preset.
                val preset = target?.active
                asyncCondLogDisposed(TAG, "Active program changed") {
                    activeProgram.value = preset?.let { RcProgram(it) }
                }
                recurring(preset) {
                    handleNullable(
                        PresetTrackableProperty.DISPLAY_NAME,
                        PresetTrackableProperty.CAN_ACTIVATE,
                        PresetTrackableProperty.DELETE_STATUS
                    ) {
                        // A name, activation or delete status change also alters the preset's
                        // entry in the lists. The lists are therefore rebuilt from the stored kit,
                        // and the active program is republished.
                        updatePrograms(presetKit)
                        asyncCondLogDisposed(TAG, "Active program changed") { activeProgram.value = target?.let { RcProgram(it) } }
                    }
                    handleNullable(PresetTrackableProperty.CAN_START_ADJUSTMENT) {
                        asyncCondLogDisposed(TAG, "Advanced availability changed") {
                            // True only while the active preset allows an adjustment. No active
                            // preset gives false.
                            advancedRemoteControlServiceAvailable.value = target?.canStartAdjustment == true
                        }
                    }
                }
                // Each modifier feature follows the matching feature of the active preset, or null
                // when there is no active preset.
                recurringFeature(preset?.mute, _mute, preset)
                recurringFeature(preset?.vcVolume, _vcVolume, preset)
                recurringFeature(preset?.ambientBalance, _ambientBalance, preset)
                recurringFeature(preset?.crosBalance, _crosBalance, preset)
                recurringFeature(preset?.tinnitusNoiser, _tinnitusNoiser, preset)
                recurringFeature(preset?.progressiveLevels, _progressiveLevels, preset)
            }
        }
    }

    @RegistrationCascadeMarker
    private fun <H, T : Cascadeable<P, out RecurringEvent<P>>, P> RegistrationCascade<out H, *>.recurringFeature(
        localTarget: ModifierFeature<out T, Unit>?,
        feature: FeatureImpl<T>,
        preset: Preset?
    ) {
        // Each change of the target updates the SDK feature inside a handler block, with the
        // preset passed along.
        recurringAnyNullable(localTarget) {
            asyncCondLogDisposed(TAG, "Feature changed") {
                feature.update(target, preset)
            }
        }
    }

    /**
     * Maps the presets of the kit to programs: all, the activatable ones, and those on the toggle
     * in the toggle's order.
     */
    private fun updatePrograms(kit: PresetKitFeature?) {
        asyncCondLogDisposed(TAG, "Programs changed") {
            // With no kit, all three lists become empty.
            val all = kit?.presets.orEmpty().map { RcProgram(it) }
            programs.value = all
            // canActivate is read at the moment the lists are built. A later change reaches the
            // lists only through the active-preset handler or a preset list event.
            activatablePrograms.value = all.filter { it.rcPreset.canActivate }
            // Toggle ids with no matching preset are dropped; for example ordering [3, 1, 9] over
            // presets 1, 2 and 3 gives programs 3 then 1.
            programsOnToggle.value = kit?.toggleSequenceOrdering.orEmpty().mapNotNull { id -> all.firstOrNull { it.id == id } }
        }
    }

    companion object {
        /**
         * Milliseconds to wait for the other device before one side is initialized alone.
         */
        private const val WAIT_FOR_OTHER_DEVICE_DELAY = 500L
    }
}
