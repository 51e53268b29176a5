/*
 * Runs an adjustment session on the active preset of a remote-control model and exposes it as a
 * service with a STOPPED, STARTING, RUNNING and STOPPING lifecycle. start() moves the service to
 * STARTING, which registers listeners on the remote control and on the connection service.
 * Connected then starts the adjustment, and the preset's STARTED adjustment state moves the
 * service to RUNNING. While running, the active preset is mirrored into canSave, canUpdate,
 * canReset, baseProgramType and seven modifier features, and the caller can save, replace, update
 * or reset custom programs. Once RUNNING, any stopped adjustment state, including the one a
 * successful save causes, moves the service through STOPPING to STOPPED, where pending callbacks
 * are answered and cleared and listeners removed.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.SMSeverity
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.common.internal.logging.LogMessage
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.DisposableServiceImpl
import com.galvemex.mobilesdk.services.common.internal.FeatureImpl
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.ServiceConnectionState
import com.galvemex.mobilesdk.services.remotecontrol.AdvancedRemoteControlService
import com.galvemex.mobilesdk.services.remotecontrol.BassModifier
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.MiddleModifier
import com.galvemex.mobilesdk.services.remotecontrol.NoiseReductionModifier
import com.galvemex.mobilesdk.services.remotecontrol.Program
import com.galvemex.mobilesdk.services.remotecontrol.RemoteControlFailureReason
import com.galvemex.mobilesdk.services.remotecontrol.SoftLoudNoiseModifier
import com.galvemex.mobilesdk.services.remotecontrol.SpeechFocusModifier
import com.galvemex.mobilesdk.services.remotecontrol.TrebleModifier
import com.galvemex.mobilesdk.services.remotecontrol.VolumeModifier
import com.galvemex.remotecontrol.interfacemodel.BaseCascade
import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascadeMarker
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.recurring
import com.galvemex.remotecontrol.interfacemodel.registrationCascade
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlError
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlErrorCode
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlWarning
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlWarningCode
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.AdjustmentState
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.CustomPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeatureTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetName
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierFeature

/**
 * The lifecycle is driven only through setServiceState. Its consequences run in
 * handleServiceStateChangedEvent, which is registered on serviceState. The remote control, the
 * connection service and the programs list come from the caller. presetKit and rcPresetToAdjust
 * are filled by the registration cascade once STARTING is reached, so most operations find them
 * null before the first start.
 */
internal class AdvancedRemoteControlServiceImpl(handler: Handler,
                                                private val rcRemoteControl: RemoteControl,
                                                private val connectionService: InternalConnectionService,
                                                private val programs: Observable<List<Program>>) :
    DisposableServiceImpl(handler), AdvancedRemoteControlService {

    /**
     * The three button states start false and are recomputed together by propagateButtonStatesUp.
     * Each needs the active preset's adjustment state to be STARTED, so all three read false while
     * no adjustment runs.
     */
    override val canSave = Observable<Boolean>(false, handler)
    override val canUpdate = Observable<Boolean>(false, handler)
    override val canReset = Observable<Boolean>(false, handler)
    override val baseProgramType = Observable<FittedProgramType?>(null, handler)
    /**
     * The service begins STOPPED. Every later value is written through setServiceState, so that
     * the first move to STARTING also registers the listener that reacts to the state.
     */
    override val serviceState = Observable<ServiceState>(ServiceState.STOPPED, handler)

    /**
     * Holds the connection-service listener. It is set on STARTING and cleared on STOPPED, and the
     * null check in the register call stops a second listener being added.
     */
    private var connectionServiceStateToken: ObserverToken? = null
    /**
     * Holds the listener on this object's own serviceState. It is set on the first move to
     * STARTING and removed only in dispose(), so it survives stop and restart.
     */
    private var serviceStateToken: ObserverToken? = null
    /**
     * The error callback given to start(). It is kept from a STOPPED start until STOPPING finishes
     * or STOPPED is reached, and it receives errors and some warnings from the remote control.
     */
    private var errorCallback: ((SMError) -> Unit)? = null
    /**
     * The pending result of start(). It is answered with success when RUNNING is reached, or with
     * failure when the preset cannot be adjusted or when fitting translation fails during
     * STARTING.
     */
    private var startResultCallback: ((AsyncResult<Unit, SMError>) -> Unit)? = null
    /**
     * The pending result of stop(). It is answered with success only when the service reaches
     * STOPPED.
     */
    private var stopResultCallback: ((AsyncResult<Unit, SMError>) -> Unit)? = null
    /**
     * A non-null value marks a save or replace in flight. stop(), updateActiveCustomProgram() and
     * resetActiveCustomProgram() refuse to run while it is set. It is answered by the save or
     * replace completion, by a custom-presets-full warning, or by an adjustment stop while
     * RUNNING, and it is cleared on STOPPED.
     */
    internal var saveOrReplaceCallback: ((AsyncResult<Unit, SMError>) -> Unit)? = null
    /**
     * The registration cascade for the remote-control listeners. It is filled through the property
     * reference passed to registrationCascade, and unregisterRemoteControlEvents releases it and
     * sets it back to null.
     */
    private var remoteControlCascade: BaseCascade<AdvancedRemoteControlServiceImpl>? = null

    /**
     * Set from the remote control's preset-kit property each time that property is handled. The
     * deletable-programs query and replace() work only while it is non-null.
     */
    internal var presetKit: PresetKitFeature? = null
    /**
     * The preset being adjusted. It is reassigned each time the preset kit's Active property
     * changes, so it always follows the kit's current active preset rather than the one present at
     * start.
     */
    internal var rcPresetToAdjust: Preset? = null

    /**
     * The seven local modifier features exposed through the getters below. They are fed from the
     * active preset's matching features by propagateModifierFeaturesUp whenever its adjustment
     * state or resettable changes move.
     */
    private val _bass = BassModifierImpl(handler)
    private val _middle = MiddleModifierImpl(handler)
    private val _treble = TrebleModifierImpl(handler)
    private val _volume = VolumeModifierImpl(handler)
    private val _softLoudNoise = SoftLoudNoiseModifierImpl(handler)
    private val _noiseReduction = NoiseReductionModifierImpl(handler)
    private val _speechFocus = SpeechFocusModifierImpl(handler)

    override val bass: BassModifier
        get() = _bass

    override val middle: MiddleModifier
        get() = _middle

    override val treble: TrebleModifier
        get() = _treble

    override val volume: VolumeModifier
        get() = _volume

    override val softLoudNoise: SoftLoudNoiseModifier
        get() = _softLoudNoise

    override val noiseReduction: NoiseReductionModifier
        get() = _noiseReduction

    override val speechFocus: SpeechFocusModifier
        get() = _speechFocus

    @Throws(SMException::class)
    override fun saveAsNewCustomProgram(name: String, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Save new custom program with name '$name' (AdjustmentState:${rcPresetToAdjust?.adjustmentState}) (ServiceState:${serviceState.value})."))

        asyncCondCheckDisposed(TAG, "saveAsNewCustomProgram()") {

            // The callback is stored before validation so every failure path below answers through
            // the same field and then clears it. Its non-null value also blocks stop, update and
            // reset while the clone runs.
            saveOrReplaceCallback = result

            // validateSaveProgram checks the name, RUNNING, canSave and a cloneable active preset,
            // in that order, and the first check that fails decides the error.
            validateSaveProgram(name)?.let {
                saveOrReplaceCallback?.invoke(AsyncResult.Failure(it))
                saveOrReplaceCallback = null
                return@asyncCondCheckDisposed
            }

            // This check is reached only when validateSaveProgram has already confirmed RUNNING,
            // so the state check inside the public query does not throw here. A non-empty list of
            // deletable programs means that saving one more would exceed a custom or base-program
            // limit.
            if (this.getDeletableProgramsOnExceedingCustomProgramLimit().isNotEmpty()) {
                PrivacyLoggerImpl.error(TAG, Public("Can't save program, exceeding custom program limit."))

                saveOrReplaceCallback?.invoke(AsyncResult.Failure(SMError.RemoteControlFailure(
                    RemoteControlFailureReason.PersistencyFailureReason.CustomProgramsFull(),
                    SMSeverity.WARNING)))

                saveOrReplaceCallback = null
                return@asyncCondCheckDisposed
            }

            // A null preset or cloneable falls through to the internal-error answer below.
            // validateSaveProgram has already rejected both cases, though, so that answer is
            // reached only if they change in between.
            rcPresetToAdjust?.customPresetCloneable?.let {
                it.enterCustomPresetChange()
                it.cloneAsCustomPreset(name) {
                    // The callback may already have been answered and cleared, by a
                    // custom-presets-full warning or by the STOPPED transition. In that case
                    // neither the adjustment stop nor a second answer happens here.
                    saveOrReplaceCallback?.let { callback ->
                        rcPresetToAdjust?.stopAdjustment(AdjustmentState.STOPPED_USER_REQUEST_SUCCESS)
                        callback.invoke(AsyncResult.Success(Unit))
                    }

                    PrivacyLoggerImpl.info(TAG, Public("Executed save new custom program with name "), Private("'$name'."))

                    // This is cleared even when the callback was already null, which ends the
                    // in-flight marker for stop, update and reset.
                    saveOrReplaceCallback = null
                }
                return@asyncCondCheckDisposed
            }

            PrivacyLoggerImpl.error(TAG, Public("Failed saving new custom program with name"), Private("'$name'."))

            saveOrReplaceCallback?.invoke(AsyncResult.Failure(
                SMError.RemoteControlFailure(RemoteControlFailureReason.InternalError("Could not save new custom program."))))

            saveOrReplaceCallback = null
        }
    }

    /**
     * Deletes programToDelete and saves the current adjustment under name in one preset-kit call.
     * Unlike saveAsNewCustomProgram, no custom-program limit check is made here. Success stops the
     * adjustment the same way a save does, so the service then stops.
     */
    override fun replace(programToDelete: Program, name: String, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG,
                Public("Save new custom program with name"),
                Private("'$name'"),
                Public("(AdjustmentState:${rcPresetToAdjust?.adjustmentState}) (ServiceState:${serviceState.value})."))

        asyncCondCheckDisposed(TAG, "replace()") {

            // The callback is stored first, so a validation failure or the missing-cloneable path
            // answers through the same field and then clears it.
            saveOrReplaceCallback = result

            validateSaveProgram(name)?.let {
                saveOrReplaceCallback?.invoke(AsyncResult.Failure(it))
                saveOrReplaceCallback = null
                return@asyncCondCheckDisposed
            }

            // The cloneable itself is used only to enter the custom-preset change. The replacement
            // runs on presetKit, taking the id to delete, a list of names and the new name.
            rcPresetToAdjust?.customPresetCloneable?.let { customPreset ->
                customPreset.enterCustomPresetChange()

                presetKit?.processMultipleCustomPresetsAsync(
                    arrayListOf(programToDelete.id),
                    arrayListOf(name),
                    name) {
                    // Answered only if nothing has cleared the callback in the meantime. Here the
                    // field is reset inside the let, so a callback that was already cleared is not
                    // touched again.
                    saveOrReplaceCallback?.let { callback ->
                        rcPresetToAdjust?.stopAdjustment(AdjustmentState.STOPPED_USER_REQUEST_SUCCESS)
                        callback.invoke(AsyncResult.Success(Unit))
                        saveOrReplaceCallback = null
                    }

                    PrivacyLoggerImpl.info(TAG, Public("Executed replaced custom program "), Private("\"${programToDelete.customName}\""), Public("with new program "), Private("\"${name}\"."))
                }

                return@asyncCondCheckDisposed
            }
            PrivacyLoggerImpl.debug(TAG, Public("Failed replace custom program "), Private("\"${programToDelete.customName}\""), Public("with new program "), Private("\"${name}\"."))

            saveOrReplaceCallback?.invoke(AsyncResult.Failure(
                SMError.RemoteControlFailure(
                    RemoteControlFailureReason.InternalError("Failed replace custom program \"${programToDelete.customName}\" with new program \"${name}\"."))))

            saveOrReplaceCallback = null
        }
    }

    /**
     * Returns the first failing reason, or null when a save may go ahead. The order matters to
     * callers: a bad name is reported even when the service is stopped. Both
     * saveAsNewCustomProgram and replace use it, and both store their callback beforehand.
     */
    private fun validateSaveProgram(name: String): SMError? {
        validateName(name)?.let {
            return it
        }
        // RUNNING means the preset's adjustment has reached STARTED, which canSave also requires.
        // This check therefore separates "not running" from "running but not saveable".
        if (serviceState.value != ServiceState.RUNNING) {
            PrivacyLoggerImpl.error(TAG, Public(SERVICE_NOT_RUNNING))
            return SMError.InvalidRequest(InvalidRequestReason.InvalidState(SERVICE_NOT_RUNNING))
        }
        if (!canSave.value) {
            PrivacyLoggerImpl.error(TAG, Public("Active program cannot be saved."))
            return SMError.InvalidRequest(InvalidRequestReason.Unavailable("Active program cannot be saved."))
        }
        rcPresetToAdjust ?: run {
            PrivacyLoggerImpl.error(TAG, Public(NO_ACTIVE_PRESET))
            return SMError.InternalError(NO_ACTIVE_PRESET)
        }
        rcPresetToAdjust?.customPresetCloneable ?: run {
            PrivacyLoggerImpl.error(TAG, Public("Active preset not cloneable."))
            return SMError.InternalError("Active preset not cloneable.")
        }
        return null
    }


    @Throws(SMException::class)
    override fun updateActiveCustomProgram(name: String?, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Update active custom program with name "), Private("'$name'"), Public("(ServiceState:${serviceState.value})."))

        asyncCondCheckDisposed(TAG, "updateActiveCustomProgram()") {

            // Only a given name is validated. A null name skips this check and is resolved further
            // down.
            name?.let {
                validateName(it)?.let { smError ->
                    result?.invoke(AsyncResult.Failure(smError))
                    return@asyncCondCheckDisposed
                }
            }

            // A pending save or replace has priority, and the update is refused rather than
            // queued.
            if (saveOrReplaceCallback != null) {
                PrivacyLoggerImpl.debug(TAG, Public("Service is saving as new. It will stop when saved."))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("Service is saving as new. It will stop when saved."))))
                return@asyncCondCheckDisposed
            }

            if (serviceState.value != ServiceState.RUNNING) {
                PrivacyLoggerImpl.error(TAG, Public(SERVICE_NOT_RUNNING))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(SERVICE_NOT_RUNNING))))
                return@asyncCondCheckDisposed
            }

            // canUpdate is true only for a CustomPreset whose adjustment is STARTED. A cloneable
            // but non-custom active preset is therefore refused here, even though it could be
            // saved as new.
            if (!canUpdate.value) {
                PrivacyLoggerImpl.error(TAG, Public("Active program not updatable."))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unavailable("Active program not updatable."))))
                return@asyncCondCheckDisposed
            }

            rcPresetToAdjust ?: run {
                PrivacyLoggerImpl.error(TAG, Public(NO_ACTIVE_PRESET))
                result?.invoke(AsyncResult.Failure(SMError.InternalError(NO_ACTIVE_PRESET)))
                return@asyncCondCheckDisposed
            }

            (rcPresetToAdjust as? CustomPreset)?.let {

                // The name falls back from the argument to the preset's custom display name, and
                // then to "Custom Preset" when the display name is not a PresetName.Custom.
                val customPresetName: String = name ?: ((it.displayName as? PresetName.Custom)?.name ?: "Custom Preset")

                // A CustomPreset without presetCustomization cannot be updated, and it is answered
                // with an internal error below.
                it.presetCustomization?.let { presetCustomization ->
                    rcPresetToAdjust?.customPresetCloneable?.enterCustomPresetChange()
                    presetCustomization.update(customPresetName) {
                        rcPresetToAdjust?.stopAdjustment(AdjustmentState.STOPPED_USER_REQUEST_SUCCESS)
                        PrivacyLoggerImpl.verbose(TAG, Public("Updated active custom program with name "), Private("\"$name\"."))
                        result?.invoke(AsyncResult.Success(Unit))
                    }
                    return@asyncCondCheckDisposed
                }

                PrivacyLoggerImpl.error(TAG, Public("Could not updated active custom program with name "), Private("\"$name\"."))
                result?.invoke(AsyncResult.Failure(SMError.InternalError("Could not updated active custom program with name \"$name\".")))
                return@asyncCondCheckDisposed
            }

            // Reached only when the active preset is not a CustomPreset. canUpdate normally rules
            // this out, but the preset may have changed since canUpdate was computed.
            PrivacyLoggerImpl.error(TAG, Public("Only custom presets can be updated."))
            result?.invoke(AsyncResult.Failure(SMError.InternalError("Only custom presets can be updated.")))
        }
    }

    /**
     * A synchronous query for the programs a caller would have to delete before saving one more.
     * It throws SMException when the service is disposed or not RUNNING, and it returns an empty
     * list when no preset kit is known.
     */
    override fun getDeletableProgramsOnExceedingCustomProgramLimit(): List<Program> {
        // Checked on the caller's thread and again inside the block, so that a disposal happening
        // before the block runs is also reported as an exception.
        this.throwIfDisposed(TAG, "getDeletableProgramsOnExceedingCustomProgramLimit()")
        return handler.syncCond {
            this.throwIfDisposed(TAG, "getDeletableProgramsOnExceedingCustomProgramLimit()")
            if (serviceState.value != ServiceState.RUNNING) {
                PrivacyLoggerImpl.error(TAG, Public(SERVICE_NOT_RUNNING))
                throw SMException(SMError.InvalidRequest(InvalidRequestReason.InvalidState(SERVICE_NOT_RUNNING)))
            }
            presetKit?.let {
                // Ids from the preset kit are turned into Program objects from the current
                // programs value. The lookup is described at the private overload.
                return@syncCond getDeletableProgramsOnExceedingCustomProgramLimit(it, programs.value)
            }
            return@syncCond emptyList()
        }
    }

    @Throws(SMException::class)
    override fun resetActiveCustomProgram(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Reset active custom program (AdjustmentState:${rcPresetToAdjust?.adjustmentState}) (ServiceState:${serviceState.value})."))

        asyncCondCheckDisposed(TAG, "resetActiveCustomProgram()") {

            if (saveOrReplaceCallback != null) {
                PrivacyLoggerImpl.debug(TAG, Public("Service is saving as new. It will stop when saved."))
                result?.invoke(AsyncResult.Failure(
                        SMError.InvalidRequest(InvalidRequestReason.InvalidState("Service is saving as new. It will stop when saved."))))
                return@asyncCondCheckDisposed
            }

            if (serviceState.value != ServiceState.RUNNING) {
                PrivacyLoggerImpl.error(TAG, Public(SERVICE_NOT_RUNNING))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(SERVICE_NOT_RUNNING))))
                return@asyncCondCheckDisposed
            }

            rcPresetToAdjust ?: run {
                PrivacyLoggerImpl.warning(TAG, Public(NO_ACTIVE_PRESET))
                result?.invoke(AsyncResult.Failure(SMError.InternalError(NO_ACTIVE_PRESET)))
                return@asyncCondCheckDisposed
            }

            // canReset needs resettable changes and a STARTED adjustment. Example: a preset with
            // no changes since its reference gives canReset false, and the request fails as
            // unavailable.
            if (canReset.value) {
                if (rcPresetToAdjust?.customPresetCloneable != null) {
                    // The reset is applied on the preset first, and applyChanges then applies the
                    // reset values.
                    rcPresetToAdjust?.resetChangesToReference()
                    rcPresetToAdjust?.applyChanges()

                    PrivacyLoggerImpl.info(TAG, Public("Reset active custom program done."))

                    result?.invoke(AsyncResult.Success(Unit))
                    return@asyncCondCheckDisposed
                }
                PrivacyLoggerImpl.error(TAG, Public("Could not reset active custom program. (cloneable:${rcPresetToAdjust?.customPresetCloneable != null})."))
                result?.invoke(AsyncResult.Failure(SMError.RemoteControlFailure(RemoteControlFailureReason.InternalError("Could not reset active custom program."))))
                return@asyncCondCheckDisposed
            }

            PrivacyLoggerImpl.error(TAG, Public("Active program not resettable."))
            result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unavailable("Active program not resettable."))))
        }
    }

    /**
     * The single writer of serviceState. The serviceState listener then performs the work for each
     * state, so every transition must go through here to be acted on.
     */
    private fun setServiceState(newState: ServiceState) {
        PrivacyLoggerImpl.verbose(TAG, Public("ServiceState changed from ${serviceState.value} to $newState."))
        serviceState.value = newState

        // The listener on serviceState is registered on the move to STARTING and after the value
        // is written. The token check keeps it to one registration across restarts.
        if(newState == ServiceState.STARTING) {
            registerServiceStateEvents()
        }
    }

    /**
     * Acts on each new service state. STARTING registers listeners. RUNNING answers start().
     * STOPPING stops a running adjustment or goes straight to STOPPED. STOPPED answers stop() and
     * releases callbacks and listeners.
     */
    private fun handleServiceStateChangedEvent(newState: ServiceState) {
        asyncCondLogDisposed(TAG, "handleServiceStateChangedEvent()") {

            PrivacyLoggerImpl.verbose(TAG, Public("handleServiceStateChangedEvent (AdjustmentState:${rcPresetToAdjust?.adjustmentState}) (ServiceState:${newState})."))

            when (newState) {
                // The remote-control cascade is registered before the connection listener, so
                // presetKit and rcPresetToAdjust can be filled before a Connected state is
                // handled.
                ServiceState.STARTING -> {
                    registerRemoteControlEvents()
                    registerConnectionServiceEvents()
                }

                ServiceState.RUNNING -> {
                    startResultCallback?.invoke(AsyncResult.Success(Unit))
                    startResultCallback = null
                }

                // With a started adjustment, the service waits in STOPPING. The adjustment-state
                // handler sees the resulting stop while STOPPING and sets STOPPED. Example: stop()
                // while RUNNING goes to STOPPING, then STOPPED_USER_REQUEST, then STOPPED, and
                // stop() is answered with success.
                ServiceState.STOPPING -> {
                    rcPresetToAdjust?.adjustmentState?.let { adjustmentState ->
                        if (adjustmentState.isStarted) {
                            rcPresetToAdjust?.stopAdjustment(AdjustmentState.STOPPED_USER_REQUEST)
                            return@asyncCondLogDisposed
                        }
                    }
                    // No adjustment is running, so no adjustment event will follow. STOPPED is
                    // therefore set directly, and the error callback is dropped first.
                    errorCallback = null
                    setServiceState(ServiceState.STOPPED)
                }

                // Answers stop(), drops the save and error callbacks, and unregisters the
                // connection listener at once. The remote-control cascade is released on a later
                // handler pass.
                ServiceState.STOPPED -> {
                    stopResultCallback?.invoke(AsyncResult.Success(Unit))
                    stopResultCallback = null
                    saveOrReplaceCallback = null
                    errorCallback = null
                    unregisterConnectionServiceEvents()
                    // Deferred to a later handler pass
                    handler.post {
                        // When the service has been started again before the posted block runs,
                        // the cascade is kept, because it belongs to the new session.
                        if (serviceState.value == ServiceState.STOPPED) {
                            unregisterRemoteControlEvents()
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps connection changes onto the lifecycle. Connected starts the adjustment only while
     * STARTING. Disconnecting or Disconnected call stop(null). PartiallyConnected forces STOPPING.
     */
    private fun handleConnectionServiceStateChanged(newState: ServiceConnectionState) {
        asyncCondLogDisposed(TAG, "handleConnectionServiceStateChanged()") {
            PrivacyLoggerImpl.verbose(TAG, Public("ServiceConnectionState changed to ${newState.TAG} (AdjustmentState:${rcPresetToAdjust?.adjustmentState}) (ServiceState:${serviceState.value})."))

            when (newState) {
                is ServiceConnectionState.Connected -> {
                    if (serviceState.value == ServiceState.STARTING) {
                        // A null preset also fails here, because only an explicit true passes. The
                        // start callback is answered with failure and cleared before STOPPING
                        // begins.
                        if (rcPresetToAdjust?.canStartAdjustment != true) {
                            PrivacyLoggerImpl.error(TAG, Public("Service not available, preset cannot be adjusted."))
                            startResultCallback?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("Service not available, preset cannot be adjusted."))))
                            startResultCallback = null
                            setServiceState(ServiceState.STOPPING)
                            return@asyncCondLogDisposed
                        }
                        // Start waits for the preset's adjustment state to become STARTED, which
                        // moves the service to RUNNING and answers start().
                        rcPresetToAdjust?.startAdjustment() ?: throw SMException(SMError.InternalError())
                    }
                }

                is ServiceConnectionState.Disconnected -> {
                    // This goes through stop(), so a pending save makes it refuse, and the service
                    // keeps its state.
                    stop(null)
                }

                is ServiceConnectionState.Disconnecting -> {
                    stop(null)
                }

                // Connecting changes nothing; the adjustment starts once Connected arrives.
                is ServiceConnectionState.Connecting -> Unit

                is ServiceConnectionState.PartiallyConnected -> {
                    // Unlike the Disconnected branches, this sets STOPPING directly and skips
                    // stop()'s check for a pending save. No stop callback is stored on this path.
                    if (serviceState.value == ServiceState.STARTING || serviceState.value == ServiceState.RUNNING) {
                        setServiceState(ServiceState.STOPPING)
                    }
                }
            }
        }
    }

    /**
     * Only a start from STOPPED stores result and error. A start while STARTING or RUNNING reports
     * success at once, and its error callback is ignored, so the first caller's callbacks stay in
     * effect.
     */
    override fun start(result: ((AsyncResult<Unit, SMError>) -> Unit)?, error: ((SMError) -> Unit)?) {
        asyncCondCheckDisposed(TAG, "start()") {
            PrivacyLoggerImpl.info(TAG, Public("Received request to start() (AdjustmentState:${rcPresetToAdjust?.adjustmentState}) (ServiceState:${serviceState.value})."))

            when (serviceState.value) {

                ServiceState.STARTING,
                ServiceState.RUNNING -> {
                    PrivacyLoggerImpl.debug(TAG, Public("Cannot start AdvancedRemoteControlService, reason: service already starting or running."))

                    // Note: Callback Lifetime - Wont be retained due to immediate invocation
                    result?.invoke(AsyncResult.Success(Unit))
                }

                // A start cannot be queued behind a stop. The caller has to wait for STOPPED and
                // then call start again.
                ServiceState.STOPPING -> {
                    PrivacyLoggerImpl.error(TAG, Public("Cannot start AdvancedRemoteControlService, reason: service is stopping."))

                    // Note: Callback Lifetime - Wont be retained due to immediate invocation
                    result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("Cannot start AdvancedRemoteControlService, reason: service is stopping."))))
                }

                ServiceState.STOPPED -> {
                    PrivacyLoggerImpl.info(TAG, Public("Starting..."))

                    startResultCallback = result
                    errorCallback = error

                    setServiceState(ServiceState.STARTING)
                }
            }
        }
    }

    /**
     * Asks for STOPPED. From STARTING or RUNNING this stores the callback and sets STOPPING,
     * unless a save or replace is in flight. Calls in STOPPING or STOPPED succeed at once without
     * waiting for STOPPED.
     */
    override fun stop(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(TAG, "stop()") {
            PrivacyLoggerImpl.info(TAG, Public("Received request to stop() (AdjustmentState:${rcPresetToAdjust?.adjustmentState}) (ServiceState:${serviceState.value})."))

            when (serviceState.value) {

                ServiceState.STARTING,
                ServiceState.RUNNING -> {
                    // While a save or replace is pending the stop is refused. The save's own
                    // adjustment stop will end the service anyway.
                    if (saveOrReplaceCallback != null) {
                        PrivacyLoggerImpl.debug(TAG, Public("Service is saving or replacing a custom Program. It will stop when saved."))

                        // Note: Callback Lifetime - Wont be retained due to immediate invocation
                        result?.invoke(AsyncResult.Failure(
                                SMError.InvalidRequest(InvalidRequestReason.InvalidState("Service is saving or replacing a custom Program. It will stop when saved."))))
                        return@asyncCondCheckDisposed
                    }

                    PrivacyLoggerImpl.info(TAG, Public("Stopping AdvancedRemoteControlService."))

                    // Note: Callback Lifetime - Will not be retained past STOPPED
                    stopResultCallback = result

                    // The stored callback is answered when the STOPPED branch of
                    // handleServiceStateChangedEvent runs.
                    setServiceState(ServiceState.STOPPING)
                }

                // A second stop during STOPPING gets success at once, and its callback is not kept
                // for the final STOPPED.
                ServiceState.STOPPING -> {
                    PrivacyLoggerImpl.debug(TAG, Public("AdvancedRemoteControlService is already stopping."))

                    // Note: Callback Lifetime - Wont be retained due to immediate invocation
                    result?.invoke(AsyncResult.Success(Unit))
                }

                ServiceState.STOPPED -> {
                    PrivacyLoggerImpl.info(TAG, Public("AdvancedRemoteControlService is already stopped."))

                    // Note: Callback Lifetime - Wont be retained due to immediate invocation
                    result?.invoke(AsyncResult.Success(Unit))
                }
            }
        }
    }

    /**
     * Registers the connection listener once per session. It is removed on STOPPED, and the
     * null-token check means that repeated STARTING transitions do not add duplicates.
     */
    private fun registerConnectionServiceEvents() {
        if (disposed) {
            PrivacyLoggerImpl.error(TAG, Public("Cannot register to ConnectionService events, reason: service disposed."))
            return
        }
        PrivacyLoggerImpl.info(TAG, Public("registerConnectionServiceEvents: connectionServiceStateToken is ${if (connectionServiceStateToken != null) "already set" else "null"}"))
        connectionServiceStateToken = connectionServiceStateToken ?: connectionService.state
                .register(this::handleConnectionServiceStateChanged)
    }

    /**
     * After disposal nothing is registered. A token that is already set is kept rather than
     * replaced.
     */
    private fun registerServiceStateEvents() {
        if (disposed) {
            PrivacyLoggerImpl.error(TAG, Public("Cannot register to ServiceState events, reason: service disposed."))
            return
        }
        PrivacyLoggerImpl.warning(TAG, Public("Registering to ServiceState events, token(${if (serviceStateToken == null) "null" else "already set"})."))
        serviceStateToken = serviceStateToken ?: serviceState
                .register(this::handleServiceStateChangedEvent)
    }

    /**
     * Builds the cascade that follows the remote control's last error, last warning and preset
     * kit. Nested listeners for the kit, its active preset and that preset's properties are added
     * inside handlePresetKitEvent.
     */
    private fun registerRemoteControlEvents() {
        if (disposed) {
            return
        }
        PrivacyLoggerImpl.info(TAG, Public("registerRemoteControlEvents..."))

        registrationCascade(this::remoteControlCascade) {
            recurring(rcRemoteControl) {
                handleNullable(RemoteControlTrackableProperty.LAST_ERROR) {
                    // Errors and warnings are handled only outside the registration pass, so a
                    // value already present when the cascade is built is not reported as a new
                    // event.
                    if (!isRegistering) {
                        handleLastErrorEvent(this)
                    }
                }
                handleNullable(RemoteControlTrackableProperty.LAST_WARNING) {
                    if (!isRegistering) {
                        handleLastWarningEvent(this)
                    }
                }
                // Handled on registration too, so presetKit and the active preset are known from
                // the start of the session.
                handle(RemoteControlTrackableProperty.PRESET_KIT) {
                    handlePresetKitEvent(this)
                }
            }
        }

        PrivacyLoggerImpl.info(TAG, Public("registerRemoteControlEvents finished."))
    }

    /**
     * Follows the preset kit. Each change of its Active property updates rcPresetToAdjust and
     * rewires the listeners on the new active preset.
     */
    private fun handlePresetKitEvent(cascade: RegistrationCascade<out AdvancedRemoteControlServiceImpl, RemoteControl>) {
        presetKit = cascade.target.presetKit?.value

        cascade.recurring(cascade.target.presetKit?.value) {
            // The nullable handler also runs when there is no active preset. rcPresetToAdjust then
            // becomes null, and the button states are recomputed for a null target.
            handleNullable(PresetKitFeatureTrackableProperty.Active) {
                rcPresetToAdjust = target?.active
                handleActivePresetChangedEvent(this)
            }
            // The adjustment-state listener is rebuilt on each change of the active preset, so
            // events from a preset that is no longer active stop arriving.
            handle(PresetKitFeatureTrackableProperty.Active) {
                recurring(target?.active) {
                    handle(PresetTrackableProperty.ADJUSTMENT_STATE) {
                        handleAdjustmentStateChangedEvent(this)
                    }
                }
            }
        }
    }

    /**
     * Follows the active preset. A change in adjustment state or resettable changes recomputes the
     * three button states and reloads all seven modifiers, while a change of base program type
     * updates baseProgramType.
     */
    private fun <T : PresetKitFeature?> handleActivePresetChangedEvent(cascade: RegistrationCascade<out AdvancedRemoteControlServiceImpl, T>) {
        val preset = cascade.target?.active
        cascade.recurring(preset) {
            handleNullable(
                PresetTrackableProperty.ADJUSTMENT_STATE,
                PresetTrackableProperty.HAS_RESETTABLE_CHANGES
            ) {
                propagateButtonStatesUp(this)
                propagateModifierFeaturesUp(this)
            }
            handleNullable(PresetTrackableProperty.ADJUSTMENT_BASE_PROGRAM_TYPE) {
                updateAdjustmentBaseProgramType(this)
            }
        }
    }

    /**
     * The three flags are recomputed from the same preset snapshot, so all of them follow the same
     * adjustment state.
     */
    private fun <T : Preset?> propagateButtonStatesUp(cascade: RegistrationCascade<out AdvancedRemoteControlServiceImpl, T>) {
        asyncCondLogDisposed(cascade.TAG, "propagateButtonStatesUp()") {

            propagateCanUpdateUp(cascade)
            propagateCanSaveUp(cascade)
            propagateCanResetUp(cascade)
        }
    }

    /**
     * Binds each of the preset's modifier features to its local counterpart. The preset's
     * softLoudSounds and focus feed softLoudNoise and speechFocus.
     */
    private fun propagateModifierFeaturesUp(cascade: RegistrationCascade<out AdvancedRemoteControlServiceImpl, Preset?>) {
        asyncCondLogDisposed(cascade.TAG, "propagateModifierFeaturesUp()") {
            cascade.recurringResettingFeature(cascade.target?.bass, _bass, cascade.target)
            cascade.recurringResettingFeature(cascade.target?.middle, _middle, cascade.target)
            cascade.recurringResettingFeature(cascade.target?.treble, _treble, cascade.target)
            cascade.recurringResettingFeature(cascade.target?.volume, _volume, cascade.target)
            cascade.recurringResettingFeature(cascade.target?.softLoudSounds, _softLoudNoise, cascade.target)
            cascade.recurringResettingFeature(cascade.target?.noiseReduction, _noiseReduction, cascade.target)
            cascade.recurringResettingFeature(cascade.target?.focus, _speechFocus, cascade.target)
        }
    }

    /**
     * Adds a listener on one preset feature that pushes its current value, together with the
     * owning preset, into the local FeatureImpl whenever the feature changes.
     */
    @RegistrationCascadeMarker
    private fun <H, T : Cascadeable<P, out RecurringEvent<P>>, P> RegistrationCascade<out H, *>.recurringResettingFeature(
            localTarget: ModifierFeature<out T, Unit>?,
            feature: FeatureImpl<T>,
            preset: Preset?) {
        recurringAnyNullable(localTarget) {
            feature.update(target, preset)
        }
    }

    /**
     * Maps fitting errors to event handlers.
     */
    private fun handleLastErrorEvent(cascade: RegistrationCascade<out AdvancedRemoteControlServiceImpl, RemoteControl>) {
        // The error is read from rcRemoteControl rather than from the cascade's target. Each
        // side's value is handled separately, so an error present on both sides is reported twice.
        asyncCondLogDisposed(cascade.TAG, "handleLastErrorEvent()") {
            val lastError = rcRemoteControl.lastError
            lastError?.defactoLValue
                ?.let { handleRcError(it, Side.LEFT) }
            lastError?.defactoRValue
                ?.let { handleRcError(it, Side.RIGHT) }
        }
    }

    /**
     * Maps fitting warnings to event handlers.
     */
    private fun handleLastWarningEvent(cascade: RegistrationCascade<out AdvancedRemoteControlServiceImpl, RemoteControl>) {
        asyncCondLogDisposed(cascade.TAG, "handleLastWarningEvent()") {
            // A combined warning is handled once without a side and never sends the generic
            // device-state error. Individual values go through the per-side overload, which does
            // send it.
            when (val lastWarning = cascade.target?.lastWarning) {
                null -> PrivacyLoggerImpl.warning(cascade.TAG, Public("handleLastWarningEvent: No Warning to handle."))

                is SideRelated.Combined -> lastWarning.value?.let { handleRcWarning(it) }

                is SideRelated.Individual -> {
                    lastWarning.lvalue?.let { handleRcWarning(it, Side.LEFT) }
                    lastWarning.rvalue?.let { handleRcWarning(it, Side.RIGHT) }
                }
            }
        }
    }

    /**
     * Every error is reported to the error callback as a generic device-state change, whatever its
     * code. Only UNEXPECTED_ACTIVE_PRESET also asks for a stop, and that stop is refused while a
     * save is pending.
     */
    private fun handleRcError(error: RemoteControlError, side: Side?) {
        val sdkErrorMessages = error.toSdkLogMessages()

        PrivacyLoggerImpl.error(
                TAG,
                *mutableListOf<LogMessage>(
                        Public("Handling error: ${side?.toString() ?: "SideIndependent"} error (${error.code}): "),
                        *(sdkErrorMessages.toTypedArray()),
                        Public(" (errorCallback is null:${errorCallback == null})\"")
                ).toTypedArray()
        )

        // The specific error code is kept only in the log. Callers see the same DeviceStateChanged
        // reason for every error.
        val smError = SMError.RemoteControlFailure(RemoteControlFailureReason.DeviceStateChanged())

        if (error.code == RemoteControlErrorCode.UNEXPECTED_ACTIVE_PRESET) {
            stop(null)
        }

        errorCallback?.invoke(smError)
    }

    /**
     * Handles a warning that is not tied to a side. Only TOGGLE_FULL reaches the error callback,
     * and the two custom-presets-full codes fail a pending save or replace.
     */
    private fun handleRcWarning(warning: RemoteControlWarning) {
        val sdkWarningMessages = warning.toSdkLogMessages()

        PrivacyLoggerImpl.warning(
                TAG,
                *mutableListOf<LogMessage>(
                        Public("""Handling warning (${warning.code}): """),
                        *(sdkWarningMessages?.toTypedArray()
                                ?: emptyArray<LogMessage>())
                ).toTypedArray()
        )

        // The listed codes, and a missing code, are logged only. They cause no callback.
        when (warning.code) {

            null,
            RemoteControlWarningCode.INITIALIZATION_FROM_FITTING_FAILED,
            RemoteControlWarningCode.EXTERNAL_DEVICE_MODIFIED_PRESETS,
            RemoteControlWarningCode.BINAURAL_MISMATCH_RESOLUTION,
            RemoteControlWarningCode.PRESETS_PERSISTENCY_READ_FAILURE,
            RemoteControlWarningCode.EXCEEDING_PRESETS_DELETED -> {
                // SKIPPED
            }

            RemoteControlWarningCode.TOGGLE_FULL -> {
                errorCallback?.invoke(SMError.RemoteControlFailure(RemoteControlFailureReason.PersistencyFailureReason.ToggleFull(), SMSeverity.WARNING))
            }

            // A pending save or replace is answered with failure and cleared, so its own
            // completion later finds the callback null and does not report success.
            RemoteControlWarningCode.CUSTOM_PRESETS_FULL -> {
                saveOrReplaceCallback?.invoke(
                    AsyncResult.Failure(
                        SMError.RemoteControlFailure(
                            RemoteControlFailureReason.PersistencyFailureReason.CustomProgramsFull(),
                            SMSeverity.WARNING
                        )
                    )
                )
                saveOrReplaceCallback = null
            }

            RemoteControlWarningCode.CUSTOM_PRESETS_FULL_FOR_BASE_PROGRAM -> {
                saveOrReplaceCallback?.invoke(
                        AsyncResult.Failure(
                                SMError.RemoteControlFailure(
                                        RemoteControlFailureReason.PersistencyFailureReason.CustomProgramsFullForBaseProgram(),
                                        SMSeverity.WARNING
                                )
                        )
                )
                saveOrReplaceCallback = null
            }
        }
    }

    /**
     * Matches the combined overload for each code. In addition, every side-related warning ends by
     * sending DeviceStateChanged to the error callback. Example: TOGGLE_FULL on the left side
     * yields ToggleFull and then DeviceStateChanged, while the same warning combined yields only
     * ToggleFull.
     */
    private fun handleRcWarning(warning: RemoteControlWarning, side: Side) {
        val sdkWarningMessages = warning.toSdkLogMessages()

        PrivacyLoggerImpl.warning(
                TAG,
                *mutableListOf<LogMessage>(
                        Public("""Handling warning: $side warning (${warning.code}): """),
                        *(sdkWarningMessages?.toTypedArray()
                                ?: emptyArray<LogMessage>())
                ).toTypedArray()
        )

        val smError = SMError.RemoteControlFailure(RemoteControlFailureReason.DeviceStateChanged())

        when (warning.code) {

            null,
            RemoteControlWarningCode.INITIALIZATION_FROM_FITTING_FAILED,
            RemoteControlWarningCode.EXTERNAL_DEVICE_MODIFIED_PRESETS,
            RemoteControlWarningCode.BINAURAL_MISMATCH_RESOLUTION,
            RemoteControlWarningCode.PRESETS_PERSISTENCY_READ_FAILURE,
            RemoteControlWarningCode.EXCEEDING_PRESETS_DELETED -> {
                // SKIPPED
            }

            RemoteControlWarningCode.TOGGLE_FULL -> {
                errorCallback?.invoke(SMError.RemoteControlFailure(RemoteControlFailureReason.PersistencyFailureReason.ToggleFull(), SMSeverity.WARNING))
            }
            RemoteControlWarningCode.CUSTOM_PRESETS_FULL -> {
                saveOrReplaceCallback?.invoke(AsyncResult.Failure(SMError.RemoteControlFailure(RemoteControlFailureReason.PersistencyFailureReason.CustomProgramsFull(), SMSeverity.WARNING)))
                saveOrReplaceCallback = null
            }
            RemoteControlWarningCode.CUSTOM_PRESETS_FULL_FOR_BASE_PROGRAM -> {
                saveOrReplaceCallback?.invoke(AsyncResult.Failure(SMError.RemoteControlFailure(RemoteControlFailureReason.PersistencyFailureReason.CustomProgramsFullForBaseProgram(), SMSeverity.WARNING)))
                saveOrReplaceCallback = null
            }
        }

        // This is sent for every code, including the skipped ones and those already reported
        // above.
        errorCallback?.invoke(smError)
    }

    private fun <T : Preset?> propagateCanUpdateUp(cascade: RegistrationCascade<out AdvancedRemoteControlServiceImpl, T>) {
        // Example: a CustomPreset whose adjustment is STARTED gives true. The same preset when
        // STOPPED_USER_REQUEST, or a non-custom preset, gives false.
        canUpdate.value = cascade.target is CustomPreset && cascade.target?.adjustmentState == AdjustmentState.STARTED
        PrivacyLoggerImpl.verbose(cascade.TAG, Public("CanUpdate: ${canUpdate.value} (adjustmentState:${cascade.target?.adjustmentState}) (ServiceState:${serviceState.value})."))
    }

    private fun <T : Preset?> propagateCanSaveUp(cascade: RegistrationCascade<out AdvancedRemoteControlServiceImpl, T>) {
        // Any preset with a clone handle can be saved as new while adjusting, custom or not.
        canSave.value = cascade.target?.customPresetCloneable != null && cascade.target?.adjustmentState == AdjustmentState.STARTED
        PrivacyLoggerImpl.verbose(cascade.TAG, Public("CanSave: ${canSave.value} (adjustmentState:${cascade.target?.adjustmentState}) (ServiceState:${serviceState.value})."))
    }

    private fun <T : Preset?> propagateCanResetUp(cascade: RegistrationCascade<out AdvancedRemoteControlServiceImpl, T>) {
        // Unknown resettable changes count as none, because a null value is not equal to true.
        canReset.value = cascade.target?.hasResettableChanges == true && cascade.target?.adjustmentState == AdjustmentState.STARTED
        PrivacyLoggerImpl.verbose(cascade.TAG, Public("CanReset: ${canReset.value} (adjustmentState:${cascade.target?.adjustmentState}) (ServiceState:${serviceState.value})."))
    }

    /**
     * Converted to the public program type. A null base type, or no active preset, clears
     * baseProgramType.
     */
    private fun updateAdjustmentBaseProgramType(cascade: RegistrationCascade<out AdvancedRemoteControlServiceImpl, Preset?>) {
        asyncCondCheckDisposed(cascade.TAG, "updateAdjustmentBaseProgramType()") {
            baseProgramType.value = cascade.target?.adjustmentBaseProgramType?.toProgramType()
        }
    }

    /**
     * Turns the preset's adjustment state into a service transition. STARTED sets RUNNING. Every
     * stopped state is mapped to a result, and what happens with that result depends on the
     * current service state.
     */
    private fun handleAdjustmentStateChangedEvent(cascade: RegistrationCascade<out AdvancedRemoteControlServiceImpl, Preset?>) {
        asyncCondLogDisposed(cascade.TAG, "handleAdjustmentStateChangedEvent()") {

            // Without an active preset there is no adjustment state to follow.
            val state = cascade.target?.adjustmentState ?: return@asyncCondLogDisposed
            // The same text is put into the DeviceStateChanged and InternalError reasons below.
            val message = stateToMessage(state)

            PrivacyLoggerImpl.verbose(cascade.TAG, Public("handleAdjustmentStateChangedEvent (AdjustmentState:${state}) (ServiceState:${serviceState.value}) $message"))

            // Stopped states by user request are successes. The others become failures that carry
            // the reason from the mapping.
            val result: AsyncResult<Unit, SMError> = when (state) {

                // Moving to RUNNING answers the stored start callback through
                // handleServiceStateChangedEvent.
                AdjustmentState.STARTED -> {
                    setServiceState(ServiceState.RUNNING)
                    return@asyncCondLogDisposed
                }

                AdjustmentState.STOPPED_ACTIVE_PRESET_CHANGED,
                AdjustmentState.STOPPED_ACTIVE_PRESET_TINNITUS_NOISER_CHANGED,
                AdjustmentState.STOPPED_ACTIVE_PRESET_VOLUME_CHANGED,
                AdjustmentState.STOPPED_ACTIVE_PRESET_PROGRESSIVE_LEVELS_CHANGED,
                AdjustmentState.STOPPED_ACTIVE_PRESET_CROS_BALANCE_CHANGED -> AsyncResult.Failure(SMError.RemoteControlFailure(RemoteControlFailureReason.DeviceStateChanged(message)))

                AdjustmentState.STOPPED_GENERIC_FAULT,
                AdjustmentState.STOPPED_UNDEFINED -> AsyncResult.Failure(SMError.RemoteControlFailure(RemoteControlFailureReason.InternalError(message)))

                AdjustmentState.STOPPED_FITTING_TRANSLATION_FAILED -> {
                    AsyncResult.Failure(SMError.RemoteControlFailure(RemoteControlFailureReason.FittingStateTranslationFailed()))
                }

                AdjustmentState.STOPPED_CONNECTION_FAILURE -> {
                    AsyncResult.Failure(SMError.RemoteControlFailure(RemoteControlFailureReason.ConnectionError()))
                }

                AdjustmentState.STOPPED_USER_REQUEST -> {
                    AsyncResult.Success(Unit)
                }

                AdjustmentState.STOPPED_USER_REQUEST_SUCCESS -> {
                    AsyncResult.Success(Unit)
                }

                AdjustmentState.STOPPED_HI_IS_CHARGING -> {
                    AsyncResult.Failure(SMError.RemoteControlFailure(RemoteControlFailureReason.DeviceIsCharging()))
                }
            }

            when (serviceState.value) {

                // While STARTING, only fitting translation failure ends the start. Other stopped
                // states leave the service waiting for a connection or adjustment change.
                ServiceState.STARTING -> {
                    // Handle "start" callbacks
                    // Error must be handled and returned over both "start" callbacks
                    if (result is AsyncResult.Failure && state == AdjustmentState.STOPPED_FITTING_TRANSLATION_FAILED) {
                        errorCallback?.invoke(result.error)
                        startResultCallback?.invoke(result)
                        setServiceState(ServiceState.STOPPING)
                    }
                }

                // Once RUNNING, every adjustment stop ends the session. Failures go to the error
                // callback, and a pending save or replace receives the result. Example: a
                // successful save stops with STOPPED_USER_REQUEST_SUCCESS, so Success is passed on
                // and the service goes to STOPPING.
                ServiceState.RUNNING -> {
                    // Handle "save-as-new" callback
                    // Error must be handled and returned over both "save-as-new" callbacks
                    if (result is AsyncResult.Failure) {
                        errorCallback?.invoke(result.error)
                    }

                    // Note: Callback Lifetime - Wont be retained due to the call to setServiceState()
                    saveOrReplaceCallback?.invoke(result)

                    setServiceState(ServiceState.STOPPING)
                }

                // This is the adjustment stop that STOPPING waited for. STOPPED then answers
                // stop() in handleServiceStateChangedEvent.
                ServiceState.STOPPING -> {
                    // Handle "stop" callbacks handled by handleServiceStateChangedEvent.
                    setServiceState(ServiceState.STOPPED)
                }

                else -> {}
            }
        }
    }

    /**
     * Gives a readable text for each adjustment state. It is used in logs and inside failure
     * reasons, and the exhaustive when makes a new state fail to compile until it is given a text.
     */
    private fun stateToMessage(state: AdjustmentState) =
        when (state) {
            AdjustmentState.STARTED -> "Started."
            AdjustmentState.STOPPED_USER_REQUEST_SUCCESS -> "Advanced Remote Control stopped by user request success."
            AdjustmentState.STOPPED_USER_REQUEST -> "Advanced Remote Control stopped by user request."
            AdjustmentState.STOPPED_ACTIVE_PRESET_CHANGED -> "Advanced Remote Control stopped. The active program was changed from a button press on the device or with BasicRemoteControlService."
            AdjustmentState.STOPPED_ACTIVE_PRESET_TINNITUS_NOISER_CHANGED -> "Advanced Remote Control stopped. Tinnitus noiser value was changed from a button press on the device or with BasicRemoteControlService."
            AdjustmentState.STOPPED_ACTIVE_PRESET_VOLUME_CHANGED -> "Advanced Remote Control stopped. Volume was changed from a button press on the device or with BasicRemoteControlService."
            AdjustmentState.STOPPED_ACTIVE_PRESET_PROGRESSIVE_LEVELS_CHANGED -> "Advanced Remote Control stopped. Progressive Levels step was changed from a button press on the device or with BasicRemoteControlService."
            AdjustmentState.STOPPED_ACTIVE_PRESET_CROS_BALANCE_CHANGED -> "Advanced Remote Control stopped. Cros balance was changed from a button press on the device or with BasicRemoteControlService."
            AdjustmentState.STOPPED_CONNECTION_FAILURE -> "Stopped connection failure."
            AdjustmentState.STOPPED_FITTING_TRANSLATION_FAILED -> "Stopped fitting translation failed."
            AdjustmentState.STOPPED_HI_IS_CHARGING -> "Stopped HI is charging."
            AdjustmentState.STOPPED_UNDEFINED -> "Advanced Remote Control stopped for an unknown reason."
            AdjustmentState.STOPPED_GENERIC_FAULT -> "Stopped generic failure."
        }

    /**
     * Prefers the base-program limit list. The custom-preset limit list is used only when the
     * first one is empty, and the two lists are never merged.
     */
    private fun getDeletableProgramsOnExceedingCustomProgramLimit(
            presetKit: PresetKitFeature,
            allPrograms: List<Program>): List<Program> {

        val deletablePresetsForBasePreset = presetKit.deletablePresetsOnExceedingBaseProgramLimit

        val deletablePresetIds = if (deletablePresetsForBasePreset.isEmpty())
            presetKit.deletablePresetsOnExceedingCustomPresetLimit
        else
            deletablePresetsForBasePreset

        // Each id is matched to the first program with an equal id. first throws
        // NoSuchElementException when an id has no matching program in allPrograms.
        return deletablePresetIds.map { presetId ->
            allPrograms.first { it.id == presetId.toInt() }
        }
    }

    /**
     * Releases all three kinds of listeners. It is reached only from dispose(), which is the only
     * place the serviceState listener is removed.
     */
    private fun unregisterAllEvents() {
        PrivacyLoggerImpl.debug(TAG, Public("Unregister for events (ServiceState:${serviceState.value})."))
        unregisterConnectionServiceEvents()
        unregisterRemoteControlEvents()
        unregisterServiceStateEvents()
    }

    /**
     * The cascade owns all nested listeners for the preset kit and its presets, so unregistering
     * it stops every remote-control event.
     */
    private fun unregisterRemoteControlEvents() {
        PrivacyLoggerImpl.debug(TAG, Public("Unregistering from RemoteControl events"))
        remoteControlCascade?.unregister()
        remoteControlCascade = null
    }

    private fun unregisterConnectionServiceEvents() {
        PrivacyLoggerImpl.debug(TAG, Public("Unregistering from ConnectionService events"))
        connectionServiceStateToken?.unregister()
        connectionServiceStateToken = null
    }

    private fun unregisterServiceStateEvents() {
        PrivacyLoggerImpl.debug(TAG, Public("Unregistering from ServiceState events"))
        serviceStateToken?.unregister()
        serviceStateToken = null
    }

    /**
     * Runs once. A second call only logs. The block runs through handler.syncCond, like the
     * synchronous query above.
     */
    override fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("dispose()."))

        handler.syncCond {
            if (!disposed) {
                PrivacyLoggerImpl.verbose(TAG, Public("Disposing..."))

                // stop() is requested before the listeners are removed and the base class marks
                // the service disposed.
                this.stop(null)
                unregisterAllEvents()
                super.dispose()
                PrivacyLoggerImpl.info(TAG, Public("Disposed."))
            } else {
                PrivacyLoggerImpl.warning(TAG, Public("Already disposed."))
            }
        }
    }

    /**
     * The shared messages keep the logged text and the error reason identical for the same
     * condition.
     */
    companion object {
        private const val SERVICE_NOT_RUNNING = "Service not running."
        private const val NO_ACTIVE_PRESET = "No active preset."

        /**
         * Counts Unicode code points rather than UTF-16 chars. Example: "Café" counts 4. A name of
         * 22 emoji, each a surrogate pair, is 44 chars but 22 code points and passes. An empty
         * name counts 0 and fails.
         */
        fun validateName(name: String): SMError? =
            if (name.codePointCount(0, name.length) in (1..22))
                null
            else
                SMError.InvalidArgument(
                    InvalidArgumentReason.OutOfRange("Cannot rename, reason: The name argument is less than 1 character or greater than 22 characters."))
    }
}
