/*
 * Adapts the SDK's basic remote control service onto three LDS services (control, program and
 * self-fitting), all built from one connection state provider. start() stores the error callback,
 * starts the connection service and, once that succeeds, registers for connection events and
 * enters STARTING. Each connection state is handled on the handler: device states and the provider
 * are updated first, and then a small state machine runs. A Connected or PartiallyConnected state
 * while STARTING moves to RUNNING and starts the LDS services, and a Disconnected state while
 * STOPPING tears them down and completes stop(). Program operations unwrap LdsProgram and forward
 * to the program service, whose observers publish wrapped programs back into the base class's
 * observable values.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.services.ProgramService
import com.galvemex.logandevicesupport.services.SelfFittingService
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.LDSServiceId
import com.galvemex.mobilesdk.common.internal.lds.LdsDeviceConnectionStateProvider
import com.galvemex.mobilesdk.common.internal.lds.LdsManager
import com.galvemex.mobilesdk.common.internal.lds.extensions.toAsyncResult
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.ServiceConnectionState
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
import com.galvemex.mobilesdk.services.remotecontrol.Program
import com.galvemex.mobilesdk.services.remotecontrol.ProgressiveLevelsModifier
import com.galvemex.mobilesdk.services.remotecontrol.SteeringOverrideFeature
import com.galvemex.mobilesdk.services.remotecontrol.TinnitusNoiserModifier
import com.galvemex.mobilesdk.services.remotecontrol.VcVolumeModifier
import com.galvemex.mobilesdk.services.remotecontrol.WindNoiseCancellerFeature
import com.galvemex.mobilesdk.services.remotecontrol.internal.AdvancedRemoteControlServiceImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.BasicRemoteControlServiceBase
import com.galvemex.mobilesdk.services.remotecontrol.internal.CrosBalanceModifierImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.PersistencyFeatureImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.ProgressiveLevelsModifierImpl

/**
 * Implementation of the [BasicRemoteControlService] which connects and executes adjustments on all connected [PairedDevice]s.
 *
 * @constructor
 * @param [devicesToUse] set of [PairedDevice]s that will be used in this service session.
 * @param [requiredInterface] required interface used for communicating with the LDS Services.
 * @param [connectionService] [InternalConnectionService] reference that can be used to start, stop connections
 *                                                      or connect to other services.
 */
internal class LdsBasicRemoteControlServiceImpl(
    devicesToUse: Set<PairedDevice>,
    requiredInterface: RequiredInterface,
    connectionService: InternalConnectionService
) : BasicRemoteControlServiceBase(devicesToUse, requiredInterface, connectionService) {

    /**
     * The three LDS service properties below are initialised from this provider in declaration
     * order, so it must stay above them. handleConnectionServiceStateChange pushes every
     * ServiceConnectionState into it through newConnectionState, which is how those services learn
     * about connection changes.
     */
    private val deviceConnectionStateProvider: LdsDeviceConnectionStateProvider =
        LdsManager.getConnectionStateProvider(devicesToUse, LDSServiceId.BASIC_REMOTE_CONTROL, handler)

    private val ldsSelfFittingService: SelfFittingService = LdsManager.sharedLdsFactory.getSelfFittingService(
        deviceConnectionStateProvider
    )

    private val ldsProgramService: ProgramService = LdsManager.sharedLdsFactory.getProgramService(
        deviceConnectionStateProvider
    )

    private val ldsControlService: ControlService = LdsManager.sharedLdsFactory.getControlService(
        deviceConnectionStateProvider
    )

    /**
     * Holds the tokens from registerProgramServiceEvents. The list is emptied before registering
     * again in startLdsServices and after the program service stops in stopLdsServices, so each
     * start has only one set of program observers.
     */
    private val observerTokens = mutableListOf<ObserverToken>()

    /**
     * Every paired device mapped to STOPPED. Because devicesToUse is a Set, each device appears
     * once. handleServiceConnectionStateDisconnected copies this map into deviceStates when a stop
     * completes.
     */
    private val defaultDeviceStates = devicesToUse.associateWith { DeviceState.STOPPED }.toMutableMap()

    /**
     * Reads errorCallback when an error happens, so it picks up the callback assigned in
     * start().
     */
    private val _vcVolume: LdsVcVolumeFeatureImpl = LdsVcVolumeFeatureImpl(
        controlService = ldsControlService,
        errorCallback = ::errorCallbackFromFeature,
        handler = handler
    )

    /**
     * Returns the same stored instance on every read, so callers and dispose() act on one object.
     */
    override val vcVolume: VcVolumeModifier
        get() = _vcVolume

    /**
     * Built from the handler only; unlike the LDS-backed features, it gets no LDS service and no
     * error callback.
     */
    private val _progressiveLevels: ProgressiveLevelsModifierImpl = ProgressiveLevelsModifierImpl(handler)

    override val progressiveLevels: ProgressiveLevelsModifier
        get() = _progressiveLevels

    private val _mute: LdsMuteFeatureImpl = LdsMuteFeatureImpl(
        controlService = ldsControlService,
        errorCallback = ::errorCallbackFromFeature,
        handler = handler
    )

    override val mute: MuteFeature
        get() = _mute

    private val _steeringOverride = LdsSteeringOverrideFeatureImpl(
        controlService = ldsControlService,
        errorCallback = ::errorCallbackFromFeature,
        handler = handler
    )

    override val steeringOverride: SteeringOverrideFeature
        get() = _steeringOverride

    /**
     * Like _vcVolume, this reads errorCallback when an error happens.
     */
    private val _ambientBalance = LdsAmbientBalanceFeatureImpl(
        controlService = ldsControlService,
        errorCallback = ::errorCallbackFromFeature,
        handler = handler
    )

    override val ambientBalance: AmbientBalanceModifier
        get() = _ambientBalance

    /**
     * Like progressiveLevels, this is built from the handler alone and is not tied to
     * ldsControlService.
     */
    override val crosBalance: CrosBalanceModifier = CrosBalanceModifierImpl(handler)

    private val _tinnitusNoiser: LdsTinnitusNoiseFeatureImpl = LdsTinnitusNoiseFeatureImpl(
        controlService = ldsControlService,
        errorCallback = ::errorCallbackFromFeature,
        handler = handler
    )

    override val tinnitusNoiser: TinnitusNoiserModifier
        get() = _tinnitusNoiser

    private val _clarityControlFeature: LdsClarityControlFeature = LdsClarityControlFeature(
        controlService = ldsControlService,
        errorCallback = ::errorCallbackFromFeature,
        handler = handler
    )

    override val clarityControlFeature: ClarityControlFeature
        get() = _clarityControlFeature

    /**
     * This getter builds a new LdsNoiseReductionModifierImpl on every read, so two reads return
     * two distinct objects.
     */
    override val noiseReductionModifier: NoiseReductionModifier
        get() = LdsNoiseReductionModifierImpl(handler)

    private val _comfortControlFeature: LdsComfortControlFeatureImpl = LdsComfortControlFeatureImpl(
        controlService = ldsControlService,
        errorCallback = ::errorCallbackFromFeature,
        handler = handler
    )

    override val comfortControlFeature: ComfortControlFeature
        get() = _comfortControlFeature

    private val _directionalityControlFeature: LdsDirectionalityControlFeature = LdsDirectionalityControlFeature(
        controlService = ldsControlService,
        errorCallback = ::errorCallbackFromFeature,
        handler = handler
    )

    override val directionalityControlFeature: DirectionalityControlFeature
        get() = _directionalityControlFeature

    /**
     * Uses the self-fitting service rather than the control service, and receives no error
     * callback.
     */
    private val _fittingIdFeature: LdsFittingIdFeatureImpl = LdsFittingIdFeatureImpl(ldsSelfFittingService, handler)

    override val fittingIdFeature: FittingIdFeature
        get() = _fittingIdFeature

    /**
     * Built on the first read and cached afterwards. It is the only feature that needs both the
     * self-fitting and the program service.
     */
    override val equalizerFeature: EqualizerFeature by lazy {
        LdsEqualizerFeatureImpl(
            selfFittingService = ldsSelfFittingService,
            programService = ldsProgramService,
            errorCallback = ::errorCallbackFromFeature,
            handler = handler
        )
    }

    /**
     * The !! makes construction of this class throw a NullPointerException when the control
     * service exposes no windNoiseCancellerFeature, so that feature is a precondition for building
     * the service. This feature is also the only one given the device set.
     */
    private val _windNoiseCancellerFeature = LdsWindNoiseCancellerFeatureImpl(
        devicesToUse = devicesToUse,
        ldsWindNoiseCancellerFeature = ldsControlService.windNoiseCancellerFeature!!,
        handler = handler
    )

    override val windNoiseCancellerFeature: WindNoiseCancellerFeature
        get() = _windNoiseCancellerFeature

    /**
     * Built from the handler only, like crosBalance.
     */
    override val persistency: PersistencyFeature = PersistencyFeatureImpl(handler)

    /**
     * Resets the ambient balance.
     *
     * @param [result] result callback set to [resetAmbientBalance]
     */
    override fun resetAmbientBalance(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        // The feature's own AsyncResult is forwarded unchanged, so the caller receives exactly
        // what _ambientBalance.reset reports.
        asyncCondCheckDisposed(TAG, "resetAmbientBalance()") {
            _ambientBalance.reset { res ->
                result?.invoke(res)
            }
        }
    }

    /**
     * The [AdvancedRemoteControlService] should not be accessed in this class.
     * When called, an instance of [SMException], wrapping the error
     * [SMError.InvalidRequest] with [InvalidRequestReason.InvalidState], is thrown.
     *
     */
    override val advancedRemoteControlService: AdvancedRemoteControlService
        get() {
            // This getter always throws. It never returns an instance.
            throwIfDisposed(TAG, "getAdvancedRemoteControlService()")
            PrivacyLoggerImpl.error(TAG, Public("AdvancedRemoteControl not available."))
            throw SMException(SMError.InvalidRequest(InvalidRequestReason.InvalidState("AdvancedRemoteControl not available.")))
        }

    /**
     * While errorCallback is null, for example before the first start(), errors reported by
     * features are dropped without any log entry.
     */
    private fun errorCallbackFromFeature(error: SMError) {
        errorCallback?.invoke(error)
    }

    /**
     * Modifies the custom name of the given [Program].
     *
     * @param [program] the program that should be modified
     * @param [name] the custom name that will be assigned to the program
     * @param [result] result callback called with the outcome of the operation
     */
    override fun rename(
        program: Program,
        name: String,
        result: ((AsyncResult<Unit, SMError>) -> Unit)?
    ) {
        asyncCondCheckDisposed(TAG, "rename()") {
            // Names are checked with AdvancedRemoteControlServiceImpl.validateName. A non-null
            // error is returned as a Failure, and nothing is sent to the device.
            val e = AdvancedRemoteControlServiceImpl.validateName(name)
            if (e != null) {
                result?.invoke(AsyncResult.Failure(e))
                return@asyncCondCheckDisposed
            }
            // Validation runs before this equality check, so an invalid name fails even when it
            // matches the current name. For example, with customName "Work" and name "Work", the
            // result is Success(Unit) without any device call, although the event is logged at
            // error level.
            if (name == program.customName) {
                PrivacyLoggerImpl.error(TAG, Public("Cannot rename, reason: new program name is equal to the old name."))
                result?.invoke(AsyncResult.Success(Unit))
                return@asyncCondCheckDisposed
            }
            // Only an LdsProgram carries the ldsProgram handle that the program service needs; any
            // other Program implementation fails with InvalidArgument. toAsyncResult { } maps the
            // LDS success value to Unit.
            if (program is LdsProgram) {
                PrivacyLoggerImpl.info(TAG, Public("Renaming program in LdsProgramService."))
                ldsProgramService.setProgramName(
                    program = program.ldsProgram,
                    customName = name
                ) { res ->
                    result?.invoke(res.toAsyncResult { })
                }
            } else {
                PrivacyLoggerImpl.error(TAG, Public("Cannot rename, reason: program is not of type LdsProgram."))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidArgument(
                            InvalidArgumentReason.InvalidArgument(
                                "Cannot rename, reason: program is not of type LdsProgram."
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Resets the custom name of a [Program].
     */
    override fun resetName(
        program: Program,
        result: ((AsyncResult<Unit, SMError>) -> Unit)?
    ) {
        asyncCondCheckDisposed(TAG, "resetName()") {
            if (program is LdsProgram) {
                PrivacyLoggerImpl.info(TAG, Public("Resetting program name in LdsProgramService."))
                // There is no name validation or equality check here; any LdsProgram is passed
                // straight to resetProgramName.
                ldsProgramService.resetProgramName(program = program.ldsProgram) { res ->
                    result?.invoke(res.toAsyncResult { })
                }
            } else {
                PrivacyLoggerImpl.error(TAG, Public("Cannot reset name, reason: program is not of type LdsProgram."))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidArgument(
                            InvalidArgumentReason.InvalidArgument(
                                "Cannot reset name, reason: program is not of type LdsProgram."
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Deletes a program. Not supported by this implementation.
     */
    override fun delete(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        // Every call that gets past the disposed check fails with Unsupported, and the program
        // argument is never read.
        asyncCondCheckDisposed(TAG, "Cannot delete, reason: service disposed.") {
            result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported())))
        }
    }

    /**
     * Adds an optional application [Program].
     */
    override fun addOptionalAppProgram(
        program: Program,
        result: ((AsyncResult<Unit, SMError>) -> Unit)?
    ) {
        asyncCondCheckDisposed(TAG, "addOptionalAppProgram()") {

            // The id is matched against identifier.value of each entry in a snapshot of
            // optionalAppPrograms, read once at call time. If the list holds entries with
            // identifiers A and B and program.id equals B, entry B is sent. Three cases reach the
            // failure branch below: the program is not an LdsProgram, isOptionalAppProgram is
            // false, or no identifier matches. In this method that branch does not log.
            val id = program.id

            (program as? LdsProgram)?.ldsProgram?.takeIf { it.isOptionalAppProgram }?.let {

                // The program must be present in the current optionalAppPrograms list. When no
                // identifier matches, the call ends in an InvalidArgument failure. The service's own
                // instance is passed on, not the caller's.
                ldsProgramService.optionalAppPrograms.value
                    .firstOrNull { p -> p.identifier.value == id }
                    ?.let { appPrg ->
                        PrivacyLoggerImpl.info(TAG, Public("Add optional app program. :- $appPrg"))
                        ldsProgramService.addOptionalAppProgram(optionalAppProgram = appPrg) { res ->
                            result?.invoke(res.toAsyncResult { })
                        }
                    }

            } ?: result?.invoke(
                AsyncResult.Failure(
                    SMError.InvalidArgument(
                        InvalidArgumentReason.InvalidArgument(
                            "Cannot add optional app program, reason: the program is not of type OptionalApp."
                        )
                    )
                )
            )
        }
    }

    /**
     * Removes an optional application [Program].
     */
    override fun removeOptionalAppProgram(
        program: Program,
        result: ((AsyncResult<Unit, SMError>) -> Unit)?
    ) {
        asyncCondCheckDisposed(TAG, "removeOptionalAppProgram()") {

            // Uses the same lookup as addOptionalAppProgram: a snapshot of optionalAppPrograms
            // matched on identifier.value, with the service's own entry passed on.
            val id = program.id

            (program as? LdsProgram)?.ldsProgram?.takeIf { it.isOptionalAppProgram }?.let {

                // Same precondition as in addOptionalAppProgram: the call fails when no optional app
                // program has a matching identifier.
                ldsProgramService.optionalAppPrograms.value
                    .firstOrNull { p -> p.identifier.value == id }
                    ?.let { appPrg ->
                        PrivacyLoggerImpl.info(TAG, Public("Remove optional app program. :- $appPrg"))
                        ldsProgramService.removeOptionalAppProgram(optionalAppProgram = appPrg) { res ->
                            result?.invoke(res.toAsyncResult { })
                        }
                    }

            } ?: run {
                // Reached in the same three cases as in addOptionalAppProgram, including the case
                // where the program is optional but no entry matches its id; unlike that method,
                // this path logs before failing.
                PrivacyLoggerImpl.error(TAG, Public("Cannot remove optional app program, reason: the program is not of type OptionalApp."))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidArgument(
                            InvalidArgumentReason.InvalidArgument(
                                "Cannot remove optional app program, reason: the program is not of type OptionalApp."
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Sets the active program.
     */
    override fun setActiveProgram(
        program: Program,
        result: ((AsyncResult<Unit, SMError>) -> Unit)?
    ) {
        asyncCondCheckDisposed(TAG, "setActiveProgram()") {
            // The result callback only reports success or failure. activeProgram itself changes
            // only when the activeProgram observer registered in registerProgramServiceEvents
            // fires.
            if (program is LdsProgram) {
                ldsProgramService.setActiveProgram(
                    program = program.ldsProgram
                ) { res ->
                    result?.invoke(res.toAsyncResult { })
                }
            } else {
                PrivacyLoggerImpl.error(TAG, Public("Cannot activate program, reason: program is not of type LdsProgram."))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidArgument(
                            InvalidArgumentReason.InvalidArgument(
                                "Cannot activate program, reason: program is not of type LdsProgram."
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Synchronizes the volume control volume setting of the connected [PairedDevice]s
     * to the lowest volume setting.
     *
     * @param  [result] result callback set to [syncVcVolumeToLowest]
     */
    override fun syncVcVolumeToLowest(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(TAG, "syncVcVolumeToLowest()") {
            // The vcVolume feature works out which device has the lowest volume and applies it;
            // this method only forwards its AsyncResult.
            _vcVolume.syncVcVolumeToLowest() { res ->
                result?.invoke(res)
            }
        }
    }

    /**
     * Sets the working point of the media sense automat program to 'Speech only'.
     */
    override fun setMediaSenseAutomatWorkingPointToSpeechOnly(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(TAG, "setMediaSenseAutomatWorkingPointToSpeechOnly()") {

            // Takes no program argument, because the program service picks the media sense automat
            // program itself; its result is mapped to Unit.
            ldsProgramService.setMediaSenseAutomatWorkingPointToSpeechOnly { res ->
                result?.invoke(res.toAsyncResult { })
            }

        }
    }

    /**
     * Starts this service.
     */
    override fun start(
        result: ((AsyncResult<Unit, SMError>) -> Unit)?,
        error: ((SMError) -> Unit)?
    ) {

        PrivacyLoggerImpl.info(TAG, Public("Received request to start LdsBasicRemoteControlService"))

        // errorCallback is replaced on every start() call before the start checks run, so even a
        // rejected start replaces the previous callback.
        errorCallback = error
        // Connection events are registered before entering STARTING. STARTING is the only state
        // from which handleServiceConnectionStateConnected moves to RUNNING and starts the LDS
        // services, so the service stays in STARTING until a Connected or PartiallyConnected state
        // is handled.
        checkAndStartService(
            result = result,
            work = {
                startConnectionService(
                    result = result,
                    onSuccess = {
                        registerConnectionServiceEvents()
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

        PrivacyLoggerImpl.info(TAG, Public("Received request to stop LdsBasicRemoteControlService"))

        // This throws on the caller's thread. The disposed check is repeated inside asyncCond
        // because dispose() can run before the queued block does; in that case the result gets an
        // InvalidState failure instead of an exception.
        throwIfDisposed(TAG, "stop()")

        asyncCond(handler) {

            if (checkAndLogIfDisposed(TAG, "Cannot stop the LdsBasicRemoteControlService, reason: service is disposed")) {
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                "Cannot stop the LdsBasicRemoteControlService, reason: service is disposed"
                            )
                        )
                    )
                )
                return@asyncCond
            }

            // Only STARTING or RUNNING can be stopped. A second stop() while the first is still
            // STOPPING fails here, which also keeps stopResultCallback from being overwritten.
            if (!serviceState.value.canServiceBeStopped) {
                PrivacyLoggerImpl.error(TAG, Public("Cannot stop LdsBasicRemoteControlService, reason: service already stopping/stopped"))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                "Cannot stop LdsBasicRemoteControlService, reason: service already stopping/stopped"
                            )
                        )
                    )
                )
                return@asyncCond
            }

            // When the connection is already disconnected, stop finishes at once: the connection
            // service is still stopped, the state goes straight to STOPPED without passing through
            // STOPPING, and the result succeeds immediately.
            if (connectionService.state.value.isDisconnected) {
                PrivacyLoggerImpl.verbose(
                    TAG,
                    Public("ConnectionService is disconnected. Stop it anyway to release connections.")
                )
                connectionService.stop()
                setServiceState(ServiceState.STOPPED)
                result?.invoke(AsyncResult.Success(Unit))
                return@asyncCond
            }

            PrivacyLoggerImpl.info(TAG, Public("Stopping LdsBasicRemoteControlService"))

            // The callback is held until handleServiceConnectionStateDisconnected sees
            // Disconnected while STOPPING, so success is reported only after the connection has
            // actually closed.
            stopResultCallback = result
            setServiceState(ServiceState.STOPPING)
            connectionService.stop()

        }

    }

    private fun startLdsServices() {
        // This method runs again after a reconnect: RUNNING goes to STARTING on Connecting, and
        // the next Connected moves back to RUNNING and calls here. Dropping the old tokens first
        // keeps the program observers from being registered twice.
        observerTokens.forEach { it.unregister() }
        observerTokens.clear()
        // Observers are registered before the program service starts. The control and self-fitting
        // services start only in its completion block, so they always start after the program
        // service.
        registerProgramServiceEvents()
        ldsProgramService.start {
            ldsControlService.start()
            ldsSelfFittingService.start()
        }
    }

    private fun stopLdsServices() {
        // Services stop in the reverse order of startup. Observer tokens are released only in the
        // program service's stop completion, so program notifications can still arrive until that
        // completion runs.
        ldsSelfFittingService.stop()
        ldsControlService.stop()
        ldsProgramService.stop {
            observerTokens.forEach { it.unregister() }
            observerTokens.clear()
        }
    }

    /**
     * Disposes this instance.
     */
    override fun dispose() {
        // Calls dispose() on nine feature objects and then lets the base class dispose last.
        _mute.dispose()
        _clarityControlFeature.dispose()
        _steeringOverride.dispose()
        _tinnitusNoiser.dispose()
        _directionalityControlFeature.dispose()
        _comfortControlFeature.dispose()
        _vcVolume.dispose()
        _fittingIdFeature.dispose()
        _windNoiseCancellerFeature.dispose()
        super.dispose()
    }

    /**
     * All service state transitions in this class go through here, so each one is logged with its
     * new value.
     */
    private fun setServiceState(state: ServiceState) {
        serviceState.value = state
        PrivacyLoggerImpl.verbose(TAG, Public("ServiceState updated to ${serviceState.value}"))
    }

    /**
     * Registers with [connectionService] to receive connection state changes.
     */
    private fun registerConnectionServiceEvents() {
        // The matching unregisterConnectionServiceEvents call is made only in
        // handleServiceConnectionStateDisconnected, once a stop reaches Disconnected.
        observeConnectionServiceEvents { handleConnectionServiceStateChange(it) }
    }

    /**
     * Registers with [ldsProgramService] to update values of activeProgram, activatablePrograms and programs.
     */
    private fun registerProgramServiceEvents() {

        // Each register call returns a token that is appended to observerTokens. Each LDS program
        // is wrapped with supportedAdjustmentsFeature!!, which throws if the control service has
        // no such feature when the block runs. A null active program sets activeProgram to null.
        observerTokens += ldsProgramService.activeProgram.register(true) { program ->

            asyncCondLogDisposed(TAG, "Active program changed") {

                activeProgram.value = program?.let {
                    LdsProgram(
                        it,
                        ldsControlService.supportedAdjustmentsFeature!!
                    )
                }
            }
        }

        // availablePrograms feeds activatablePrograms. Each notification replaces the whole list
        // with new LdsProgram wrappers, so wrapper instances change from one update to the next.
        observerTokens += ldsProgramService.availablePrograms.register(true) { programList ->

            asyncCondLogDisposed(TAG, "Available programs changed") {

                activatablePrograms.value = programList.map {
                    LdsProgram(
                        it,
                        ldsControlService.supportedAdjustmentsFeature!!
                    )
                }
            }
        }

        // supportedPrograms feeds programs, with the same wrapping and full replacement as
        // activatablePrograms.
        observerTokens += ldsProgramService.supportedPrograms.register(true) { programList ->

            asyncCondLogDisposed(TAG, "Supported programs changed") {

                programs.value = programList.map {
                    LdsProgram(
                        it,
                        ldsControlService.supportedAdjustmentsFeature!!
                    )
                }
            }
        }
    }

    /**
     * Updates the [state] of the connected devices.
     * Handles the transition of [ServiceConnectionState] to the internal [ServiceState].
     */
    private fun handleConnectionServiceStateChange(state: ServiceConnectionState) {
        // Disposal is checked twice: here, to skip queuing at all, and again inside the queued
        // block, in case dispose() ran in between.
        if (disposed) {
            PrivacyLoggerImpl.info(TAG, Public("Service is disposed, ignoring ServiceConnectionState change"))
            return
        }

        asyncCond(handler) {

            if (checkAndLogIfDisposed(TAG, "Service is disposed, ignoring ServiceConnectionState change")) {
                return@asyncCond
            }

            // Device states and the provider are updated before the state machine below. As a
            // result, when a Connected state leads to startLdsServices, the LDS services have
            // already received the new connection state.
            updateDeviceStatesAndNotify(state.connectionsStates)
            deviceConnectionStateProvider.newConnectionState(state)

            // PartiallyConnected is handled the same way as Connected. Any other state updates
            // device states and the provider but leaves the service state unchanged.
            when (state) {
                is ServiceConnectionState.Connecting -> handleServiceConnectionStateConnecting()
                is ServiceConnectionState.Connected -> handleServiceConnectionStateConnected()
                is ServiceConnectionState.PartiallyConnected -> handleServiceConnectionStateConnected()
                is ServiceConnectionState.Disconnected -> handleServiceConnectionStateDisconnected()
                else -> {}
            }

        }
    }

    /**
     * Called when the ConnectionService is connected.
     */
    private fun handleServiceConnectionStateConnected() {
        // Acts only from STARTING. Start → STARTING, then Connected → RUNNING and the LDS services
        // start; a further Connected while RUNNING does nothing, so the services are not started
        // twice.
        if (serviceState.value == ServiceState.STARTING) {
            setServiceState(ServiceState.RUNNING)
            startLdsServices()
        }
    }

    /**
     * Called to update [serviceState] to [ServiceState.STARTING] when the connection is lost.
     */
    private fun handleServiceConnectionStateConnecting() {
        // A Connecting state while RUNNING drops back to STARTING, so the next Connected runs
        // startLdsServices again.
        if (serviceState.value == ServiceState.RUNNING) {
            setServiceState(ServiceState.STARTING)
        }
    }

    /**
     * Sets the internal [ServiceState] to [ServiceState.STOPPED] and
     * [deviceStates] to default.
     */
    private fun handleServiceConnectionStateDisconnected() {
        // A Disconnected state outside STOPPING changes nothing here; only the device states
        // already updated by the caller reflect it.
        if (serviceState.value == ServiceState.STOPPING) {
            PrivacyLoggerImpl.verbose(TAG, Public("Connection service disconnected, setting service state to STOPPED and cleaning up"))
            // The LDS services stop once they have seen the devices disconnected, which drops their object notifications.
            stopLdsServices()
            unregisterConnectionServiceEvents()
            setServiceState(ServiceState.STOPPED)
            // The stored callback is cleared after it is invoked, so it fires at most once per
            // stop.
            stopResultCallback?.invoke(AsyncResult.Success(Unit))
            stopResultCallback = null

            // Resets every device to STOPPED with a copy, because updateDeviceStatesAndNotify
            // mutates the current map in place.
            deviceStates.value = defaultDeviceStates.toMutableMap()
        }
    }

    /**
     * Maps the new connection states of the known devices to [DeviceState]s and notifies the observers.
     */
    private fun updateDeviceStatesAndNotify(newDeviceStateMap: Map<PairedDevice, DeviceConnectionState>) {
        (deviceStates.value as MutableMap<PairedDevice, DeviceState>).let { currentMap ->
            deviceStates.value.forEach { (device, _) ->
                if (newDeviceStateMap.containsKey(device)) {
                    // Only devices already present in deviceStates are updated. Devices in the new
                    // map that are not known are ignored, and known devices missing from it keep
                    // their old state. For example, {A: RUNNING, B: RUNNING} with new {A:
                    // Disconnected} becomes {A: STOPPED, B: RUNNING}. Writing only existing keys
                    // makes no structural change to the map being iterated.
                    when (newDeviceStateMap[device]) {
                        DeviceConnectionState.Connected -> currentMap[device] = DeviceState.RUNNING
                        DeviceConnectionState.Connecting -> currentMap[device] = DeviceState.STARTING
                        DeviceConnectionState.Disconnecting -> currentMap[device] = DeviceState.STOPPING
                        is DeviceConnectionState.Disconnected -> currentMap[device] = DeviceState.STOPPED
                        // Reached only when the key is present but its value is null; the device
                        // keeps its previous state.
                        null -> Unit
                    }
                }
            }
            // The same map instance is assigned back, because its entries were changed in place.
            deviceStates.value = currentMap
        }
        // Observers are notified explicitly after the in-place changes.
        deviceStates.notifyObservers()
    }

    /**
     * True only for STARTING and RUNNING; stop() uses it to reject STOPPING and STOPPED.
     */
    private val ServiceState.canServiceBeStopped: Boolean
        get() = this == ServiceState.STARTING || this == ServiceState.RUNNING

}
