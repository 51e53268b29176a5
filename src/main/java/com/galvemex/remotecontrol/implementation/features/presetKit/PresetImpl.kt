/*
 * Mirrors one remote-control preset as an observable preset model and turns user edits of its
 * sound modifiers into tuning-service calls. Construction and update(from) copy the preset's id,
 * names and per-side modifier levels into change-notifying properties, then rebuild the modifier
 * features from those levels. Tuning-observer callbacks are posted to the handler, where they
 * drive adjustmentState and the references the features reset to. Preset bus events, isActive and
 * pending start or stop requests together decide canStartAdjustment. Changes flow out through
 * applyChanges, which sends one ModifierValues map per applicable side.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit

import android.os.Handler

import com.galvemex.remotecontrol.AdjustmentStoppedReason
import com.galvemex.remotecontrol.Level
import com.galvemex.remotecontrol.ModifierLevels
import com.galvemex.remotecontrol.ModifierValues
import com.galvemex.remotecontrol.Modifiers
import com.galvemex.remotecontrol.Preset as RCPreset
import com.galvemex.remotecontrol.PresetDeleteStatus
import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.PresetType
import com.galvemex.remotecontrol.ProgramType as RCProgramType
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.StreamingSourceInfo
import com.galvemex.remotecontrol.Tristate
import com.galvemex.remotecontrol.TuningObserver
import com.galvemex.remotecontrol.TuningService
import com.galvemex.remotecontrol.glue.helper.deglued
import com.galvemex.remotecontrol.glue.helper.glued
import com.galvemex.remotecontrol.interfacemodel.common.containsAnyOf
import com.galvemex.remotecontrol.implementation.features.presetKit.common.ReDelegate
import com.galvemex.remotecontrol.implementation.common.doOnNotEqual
import com.galvemex.remotecontrol.implementation.features.preset.CustomPresetCloneableFeatureImpl
import com.galvemex.remotecontrol.implementation.features.preset.LevelImpl
import com.galvemex.remotecontrol.implementation.features.preset.ModifierFeatureImpl
import com.galvemex.remotecontrol.implementation.features.preset.ModifierFeatureImpl.CombinedModifierFeatureImpl
import com.galvemex.remotecontrol.implementation.features.preset.ModifierFeatureImpl.IndividualModifierFeatureImpl
import com.galvemex.remotecontrol.implementation.features.preset.featureTypes.MuteState
import com.galvemex.remotecontrol.implementation.remotecontrol.CallCompletedCallbackImpl
import com.galvemex.remotecontrol.implementation.remotecontrol.PreemptiveCallCompletedCallbackImpl
import com.galvemex.remotecontrol.interfacemodel.BaseCascade
import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.doWithoutNotifications
import com.galvemex.remotecontrol.interfacemodel.registrationCascade
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.common.Copyable
import com.galvemex.remotecontrol.interfacemodel.features.common.Updatable
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.AdjustmentState
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetName
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.ProgramType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.StreamingSourceType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level as FeatureLevel
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierFeature
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Public

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KMutableProperty0

/**
 * Base class for preset implementations. Keeps the state common to all presets in sync with the remote control preset.
 *
 * @property handler a [Handler] on which the tuning callbacks are applied
 */
abstract class PresetImpl internal constructor(
    rcPreset: RCPreset,
    protected var presetRcPrivateKitService: PresetKitService,
    protected var presetTuningService: TuningService,
    applicableSides: Set<Side>,
    adjustmentEnabled: Boolean,
    private val presetBus: PresetBus,
    private val handler: Handler,
    internal val appLogger: PrivacyAppLoggerAccess,
) : Preset, Updatable<RCPreset>, TuningObserver {
    /**
     * Observers of this preset subscribe here; every notifyOnNotEqual property and the private
     * doOnNotEqual flags are built on this event, and updateModifierFeatures batches its
     * notifications through its delayChangeNotifications flag.
     */
    override var propertyChanged = RecurringEvent<PresetTrackableProperty>()

    /**
     * Filled by registrationCascade in init with the preset bus subscription;
     * unregisterFromPresetBus unregisters it, so it stays null only until init has run.
     */
    internal var cascade: BaseCascade<PresetImpl>? = null

    /**
     * Levels shared by all combined features: the left side's levels, or the right side's when the
     * left is null. It must be assigned before rawModifierLevels, whose change block rebuilds the
     * features only when this is non-null.
     */
    internal var rawCombinedModifierLevels: ModifierLevels? = null

    /**
     * Each notifyOnNotEqual property fires its PresetTrackableProperty only when a new value
     * differs from the stored one, so update(from) can reassign all of them and observers hear
     * only real changes.
     */
    override var id: Int by notifyOnNotEqual(
        rcPreset.id, PresetTrackableProperty.ID
    )

    override var canActivate: Boolean by notifyOnNotEqual(
        false, PresetTrackableProperty.CAN_ACTIVATE
    )

    override var streamingSourceType: StreamingSourceType? by notifyOnNotEqual(
        rcPreset.streamingSourceInfo?.streamingSourceType?.unboxed?.deglued,
        PresetTrackableProperty.STREAMING_SOURCE_TYPE
    )

    /**
     * Declared as val, so these three keep the values read from the constructor's preset;
     * update(from) doesn't refresh them.
     */
    override val baseProgramType: ProgramType by notifyOnNotEqual(
        rcPreset.programInstanceKey.programType.deglued, PresetTrackableProperty.BASE_PROGRAM_TYPE
    )

    override val baseProgramId: Int by notifyOnNotEqual(
        rcPreset.baseProgramId, PresetTrackableProperty.BASE_PROGRAM
    )

    override val instanceKey: Int by notifyOnNotEqual(
        rcPreset.programInstanceKey.instanceKey.toInt(), PresetTrackableProperty.INSTANCE_KEY
    )

    /**
     * Derived state, written only by updateCanStartAdjustment, which recomputes it from five
     * flags.
     */
    override var canStartAdjustment: Boolean by notifyOnNotEqual(
        false, PresetTrackableProperty.CAN_START_ADJUSTMENT
    )

    override var adjustmentState: AdjustmentState by notifyOnNotEqual(
        AdjustmentState.STOPPED_UNDEFINED, PresetTrackableProperty.ADJUSTMENT_STATE
    )

    override var deleteStatus: PresetDeleteStatus by notifyOnNotEqual(
        PresetDeleteStatus.DELETABLE, PresetTrackableProperty.DELETE_STATUS
    )

    override var adjustmentBaseProgramType: ProgramType? by notifyOnNotEqual(
        null, PresetTrackableProperty.ADJUSTMENT_BASE_PROGRAM_TYPE
    )

    override var hasResettableChanges: Boolean by notifyOnNotEqual(
        false, PresetTrackableProperty.HAS_RESETTABLE_CHANGES
    )

    /**
     * Must be declared before displayName, whose initializer falls back to originalName when the
     * preset has no custom display name.
     */
    override var originalName: PresetName by notifyOnNotEqual(
        rcPreset.toPresetName(rcPreset.streamingSourceInfo), PresetTrackableProperty.ORIGINAL_NAME
    )

    /**
     * Delegates.observable runs its block on every assignment, even an equal one, so setting
     * isActive always recomputes canStartAdjustment; unlike the others, this property raises no
     * PresetTrackableProperty itself.
     */
    override var isActive: Boolean by Delegates.observable(
        false
    ) { _, _, _ ->
        updateCanStartAdjustment()
    }

    /**
     * A custom display name wins; otherwise the name derived by toPresetName is shown.
     */
    override var displayName: PresetName by notifyOnNotEqual(
        rcPreset.displayName?.let { PresetName.Custom(it) } ?: originalName, PresetTrackableProperty.DISPLAY_NAME
    )

    /**
     * Read once from the constructor's preset; update(from) leaves it unchanged, so the eAdjust
     * check in canStartAdjustment keeps this value for the object's life.
     */
    private val supportsEAdjust: Boolean = rcPreset.supportsEAdjust

    // True while a requested start or stop of the adjustment session is pending
    private var stopAdjustmentExpected: Boolean by propertyChanged.doOnNotEqual(
        false
    ) {
        updateCanStartAdjustment()
    }

    // True between the preset bus announcing an active preset change and the change itself
    private var changePresetExpected: Boolean by propertyChanged.doOnNotEqual(
        false
    ) {
        updateCanStartAdjustment()
    }

    // Enabled and disabled through the preset bus
    private var adjustmentEnabled: Boolean by propertyChanged.doOnNotEqual(
        adjustmentEnabled
    ) {
        updateCanStartAdjustment()
    }

    /**
     * Left and right levels as one pair, so a change on either side counts as one change. Its
     * block skips the rebuild while rawCombinedModifierLevels is still null, since
     * updateModifierFeatures requires it.
     */
    private var rawModifierLevels: Pair<ModifierLevels?, ModifierLevels?> by propertyChanged.doOnNotEqual(
        null to null
    ) {
        if (rawCombinedModifierLevels != null) updateModifierFeatures()
    }

    /**
     * Set from the preset bus; a change rebuilds all features, because the individual features
     * read only the sides listed here and applyModifierFeaturesChanges sends values only for these
     * sides.
     */
    private var applicableSides: Set<Side> by propertyChanged.doOnNotEqual(
        applicableSides
    ) {
        updateModifierFeatures()
    }

    /**
     * True when the combined levels contain any of the seven persisted modifiers; a change
     * recomputes canStartAdjustment.
     */
    private var hasModifierFeaturesAvailable: Boolean by propertyChanged.doOnNotEqual(
        false
    ) {
        updateCanStartAdjustment()
    }

    /**
     * Store for the seven persisted features below; updateReference, resetChangesToReference and
     * onModifierFeatureChanged walk its values, and only this map is rolled back when a session
     * stops without user success.
     */
    private var persistedModifierFeatures: MutableMap<in String, ModifierFeatureImpl<*, *>?> = mutableMapOf()

    /**
     * Event every feature built here reports to; the handler added in init folds these reports
     * into hasResettableChanges.
     */
    private val modifierFeaturePropertyChanged = RecurringEvent<InternalModifierFeatureTrackableProperty>()

    /**
     * Delegate for persisted features, using persistedModifierFeatures as its store. The onSet
     * check compares by identity, so replacing a feature object with a new one raises
     * HAS_RESETTABLE_CHANGES, while updating the same object in place does not.
     */
    private fun <F : ModifierFeatureImpl<*, *>> persistedMFMapRD(): ReDelegate<F?> =
        ReDelegate(null, persistedModifierFeatures) {
            if (it.first !== it.second) propertyChanged.notify(PresetTrackableProperty.HAS_RESETTABLE_CHANGES)
        }

    override fun allPersistedModifiersEnabled(areEnabled: Tristate) {
        // Intentionally empty.
    }

    override var volume: CombinedModifierFeatureImpl<LevelImpl, Level>? by persistedMFMapRD()
    override var bass: CombinedModifierFeatureImpl<LevelImpl, Level>? by persistedMFMapRD()
    override var middle: CombinedModifierFeatureImpl<LevelImpl, Level>? by persistedMFMapRD()
    override var treble: CombinedModifierFeatureImpl<LevelImpl, Level>? by persistedMFMapRD()
    override var noiseReduction: CombinedModifierFeatureImpl<LevelImpl, Level>? by persistedMFMapRD()
    override var focus: CombinedModifierFeatureImpl<LevelImpl, Level>? by persistedMFMapRD()
    override var softLoudSounds: CombinedModifierFeatureImpl<LevelImpl, Level>? by persistedMFMapRD()

    /**
     * Store for the volatile features. Their references are renewed on every rebuild in
     * updateModifierFeatures, and resetChangesToReference doesn't touch them.
     */
    private var volatileModifierFeatures: MutableMap<in String, ModifierFeatureImpl<*, *>?> = mutableMapOf()

    // Replacing a volatile feature doesn't notify HAS_RESETTABLE_CHANGES
    private fun <F : ModifierFeatureImpl<*, *>> volatileMFMapRD(onSet: ((Pair<F?, F?>) -> Unit)? = null) =
        ReDelegate(null, volatileModifierFeatures, onSet)

    override var vcVolume: IndividualModifierFeatureImpl<LevelImpl, Level>? by volatileMFMapRD()
    /**
     * These delegates compare old and new by equals and raise the matching CAN_MODIFY property,
     * e.g. when a feature appears or is set to null during a rebuild.
     */
    override var progressiveLevels: IndividualModifierFeatureImpl<LevelImpl, Level>? by volatileMFMapRD {
        if (it.first != it.second) propertyChanged.notify(PresetTrackableProperty.CAN_MODIFY_PROGRESSIVE_LEVELS)
    }
    override var mute: IndividualModifierFeatureImpl<MuteState, Level>? by volatileMFMapRD()
    override var ambientBalance: CombinedModifierFeatureImpl<LevelImpl, Level>? by volatileMFMapRD {
        if (it.first != it.second) propertyChanged.notify(PresetTrackableProperty.CAN_MODIFY_AMBIENT_BALANCE)
    }
    override var tinnitusNoiser: CombinedModifierFeatureImpl<LevelImpl, Level>? by volatileMFMapRD {
        if (it.first != it.second) propertyChanged.notify(PresetTrackableProperty.CAN_MODIFY_TINNITUS)
    }
    override var crosBalance: CombinedModifierFeatureImpl<LevelImpl, Level>? by volatileMFMapRD {
        if (it.first != it.second) propertyChanged.notify(PresetTrackableProperty.CAN_MODIFY_CROS_BALANCE)
    }

    /**
     * Only presets whose remote-control counterpart reports canSave get a clone feature; for all
     * others it is null.
     */
    override var customPresetCloneable: CustomPresetCloneableFeatureImpl? =
        if (rcPreset.canSave) CustomPresetCloneableFeatureImpl(presetRcPrivateKitService, rcPreset.id, handler)
        else null

    /**
     * Subscribes to the preset bus first, then seeds the levels so the features exist before the
     * modifier feature handler starts adding up resettable changes.
     */
    init {
        registrationCascade(::cascade) {
            recurringAny(presetBus) {
                // The checks form an else-if chain, so only the first matching property in a
                // notification is handled. A set holding both EXPECT_ACTIVE_PRESET_CHANGE and
                // ACTIVE_PRESET_CHANGED sets changePresetExpected to true and ignores the second.
                if (it.contains(PresetBusTrackableProperty.EXPECT_ACTIVE_PRESET_CHANGE)) {
                    this@PresetImpl.changePresetExpected = true
                } else if (it.contains(PresetBusTrackableProperty.ACTIVE_PRESET_CHANGED)) {
                    this@PresetImpl.changePresetExpected = false
                } else if (it.contains(PresetBusTrackableProperty.APPLICABLE_SIDES_CHANGED)) {
                    this@PresetImpl.applicableSides = presetBus.applicableSides
                } else if (it.contains(PresetBusTrackableProperty.DISABLE_ADJUSTMENT)) {
                    this@PresetImpl.adjustmentEnabled = false
                } else if (it.contains(PresetBusTrackableProperty.ENABLE_ADJUSTMENT)) {
                    this@PresetImpl.adjustmentEnabled = true
                }
            }
        }
        // Runs after registration. Combined modifiers hold one level for both sides; it is read
        // from the left side, or the right one when there is no left device. Setting the raw
        // levels then builds the modifier features; if both sides are null, nothing fires.
        rawCombinedModifierLevels = rcPreset.leftModifierLevels ?: rcPreset.rightModifierLevels
        rawModifierLevels = rcPreset.leftModifierLevels to rcPreset.rightModifierLevels
        // Added last, after the initial rebuild above has created the features.
        modifierFeaturePropertyChanged.addRecurringHandler(::onModifierFeatureChanged)
    }

    /**
     * The new name isn't set locally; it arrives when a later update(from) brings the renamed
     * preset, and the callback only reports completion of the call.
     */
    override fun rename(newName: String, onCompleted: (() -> Unit)?) {
        presetRcPrivateKitService.renamePresetAsync(
            id, newName, CallCompletedCallbackImpl(onCompleted)
        )
    }

    /**
     * Activates this preset on the device. The caller must check canActivate first, because
     * require throws IllegalArgumentException when it is false.
     */
    override fun activate(
        silent: Boolean,
        onCompleted: (() -> Unit)?,
        onPreemted: (() -> Unit)?
    ) {
        require(canActivate)

        // Announce the switch on the preset bus before a running adjustment session of another preset is stopped
        presetBus.notifyPrepareForExpectedPresetSwitch()
        // Only when switching away from another preset: the running session belongs to that preset
        // and is stopped with ACTIVE_PRESET_CHANGE, with no completion callback.
        if (!isActive)
            presetTuningService.stopAdjustmentSessionAsync(AdjustmentStoppedReason.ACTIVE_PRESET_CHANGE, null)

        // onCompleted runs when the activation finishes, onPreemted when it is preempted; isActive
        // isn't changed here.
        presetRcPrivateKitService.activatePresetAsync(id,
            silent,
            PreemptiveCallCompletedCallbackImpl(
                onCompleted,
                onPreemted
            )
        )
    }

    /**
     * Tuning callbacks may arrive on another thread; each one posts its work to the handler so all
     * state changes happen there in order.
     */
    override fun adjustmentSessionStarted(
        activePreset: RCPreset,
        programTypeOfAdjustedSituation: RCProgramType
    ) {
        handler.post {
            stopAdjustmentExpected = false
            update(activePreset)

            // Runs after update so the reference taken is the one the session starts from; a later
            // stop for a reason other than user success resets persisted features back to these
            // levels.
            updateReference()
            adjustmentBaseProgramType = programTypeOfAdjustedSituation.deglued
            // Set last so observers that react to STARTED already see the new
            // adjustmentBaseProgramType.
            adjustmentState = AdjustmentState.STARTED
        }
    }

    /**
     * Refreshes the preset and the adjusted program type while leaving adjustmentState as it is.
     */
    override fun adjustedSituationChanged(
        activePreset: RCPreset,
        programTypeOfAdjustedSituation: RCProgramType
    ) {
        handler.post {
            update(activePreset)

            adjustmentBaseProgramType = programTypeOfAdjustedSituation.deglued
        }
    }

    /**
     * The stop reason becomes the new adjustmentState, clearing the pending flag so
     * canStartAdjustment can turn true again.
     */
    override fun adjustmentSessionStopped(reason: AdjustmentStoppedReason) {
        handler.post {
            stopAdjustmentExpected = false
            adjustmentBaseProgramType = null
            adjustmentState = reason.deglued

            // Any stop other than USER_REQUEST_SUCCESS discards the session's persisted edits and
            // sends the reference values back to the device.
            if (reason != AdjustmentStoppedReason.USER_REQUEST_SUCCESS)
                resetChangesToReference()
        }
    }

    /**
     * Observers receive the failure reason as adjustmentState before the silent reset below.
     */
    override fun startAdjustmentSessionFailed(reason: AdjustmentStoppedReason) {
        handler.post {
            stopAdjustmentExpected = false
            adjustmentState = reason.deglued

            // Reset without notifying observers, they keep the failure state
            doWithoutNotifications {
                adjustmentState = AdjustmentState.STOPPED_UNDEFINED
            }
        }
    }

    /**
     * Does nothing for an inactive preset. This object is passed as the TuningObserver, so the
     * outcome comes back through adjustmentSessionStarted or startAdjustmentSessionFailed.
     */
    override fun startAdjustment() {
        if (isActive) {
            // Reset without notifying observers before a new session is requested. Blocks
            // canStartAdjustment until the session start succeeds or fails, so a second start can't
            // be requested meanwhile; unannounced, as the adjustment starting is no loss of it.
            doWithoutNotifications {
                adjustmentState = AdjustmentState.STOPPED_UNDEFINED
                stopAdjustmentExpected = true
            }
            presetTuningService.startAdjustmentSessionAsync(this)
        }
    }

    /**
     * Stops a session only when this preset is active and a session is running or its start or
     * stop is still pending; in every other case the callback runs at once.
     */
    override fun stopAdjustment(reason: AdjustmentState, onCompleted: (() -> Unit)?) {
        if (isActive && (stopAdjustmentExpected || adjustmentState == AdjustmentState.STARTED)) {
            // A session is running or its start or stop is still pending
            stopAdjustmentExpected = true
            presetTuningService.stopAdjustmentSessionAsync(
                reason.glued,
                CallCompletedCallbackImpl(onCompleted)
            )
        } else {
            // Invoked synchronously before the pending flag is cleared.
            onCompleted?.invoke()
            stopAdjustmentExpected = false
        }
    }

    /**
     * Internal so the flag delegates and the isActive observer can call it after each change.
     */
    internal fun updateCanStartAdjustment() {
        val previous = canStartAdjustment

        // Example: an active preset supporting eAdjust with adjustment enabled still gets false
        // while changePresetExpected is true, i.e. between the bus announcing a preset switch and
        // the switch itself.
        canStartAdjustment =
            supportsEAdjust && adjustmentEnabled && isActive && !stopAdjustmentExpected && !changePresetExpected

        // Only the active preset logs, keeping the debug log to the preset a user can adjust.
        if (isActive)
            appLogger.logMessage(
                MessageSeverity.DEBUG,
                "PresetImpl",
                Public(
                    "updateCanStartAdjustment - Preset: $displayName, PresetId: $id" +
                        "\ncanStartAdjustment changed from $previous to $canStartAdjustment" +
                        "\nMust all be true: adjustmentEnabled: $adjustmentEnabled; isActive: $isActive; supportsEAdjust: $supportsEAdjust;" +
                        "\nMust all be false: stopAdjustmentExpected: $stopAdjustmentExpected; changePresetExpected: $changePresetExpected;"
                )
            )
    }

    /**
     * Sends all current modifier values to the device, first stopping a running session when any
     * volatile modifier has unsaved edits.
     */
    override fun applyChanges() {
        // Changes of a volatile modifier stop a running adjustment session
        val shouldStopAdjustment = ((vcVolume?.hasResettableChanges == true ||
            progressiveLevels?.hasResettableChanges == true ||
            tinnitusNoiser?.hasResettableChanges == true ||
            mute?.hasResettableChanges == true ||
            ambientBalance?.hasResettableChanges == true ||
            crosBalance?.hasResettableChanges == true) &&
            adjustmentState == AdjustmentState.STARTED)

        // The stop is requested without a completion callback; applyModifierFeaturesChanges runs
        // right after, without waiting for the stop.
        if (shouldStopAdjustment) {
            stopAdjustment(AdjustmentState.STOPPED_ACTIVE_PRESET_VOLUME_CHANGED)
        }

        // then apply changes
        applyModifierFeaturesChanges()
    }

    /**
     * Sends one ModifierValues per side in applicableSides and null for the other; with
     * applicableSides = {RIGHT}, the left argument is null and only right-side values are sent.
     */
    private fun applyModifierFeaturesChanges() {
        presetTuningService.setAndActivateModifierValuesAsync(
            id,
            if (applicableSides.contains(Side.LEFT)) createModifierValues(
                side = Side.LEFT
            ) else null,
            if (applicableSides.contains(Side.RIGHT)) createModifierValues(
                side = Side.RIGHT
            ) else null
        )
    }

    /**
     * Makes the current values of the persisted features their new reference; with no resettable
     * changes there is nothing to move and the loop is skipped.
     */
    override fun updateReference() {
        appLogger.logMessage(
            MessageSeverity.DEBUG,
            "PresetImpl",
            Public("""updateReference: PresetId: $id, updateReference() hasResettableChanges:${hasResettableChanges}""")
        )
        // hasResettableChanges also counts volatile features, so a volatile edit alone still runs
        // this loop over the persisted map.
        if (hasResettableChanges) {
            persistedModifierFeatures.values.forEach {
                it?.updateReference()
            }
        }
    }

    /**
     * Rolls persisted features back to their references and sends the result to the device; does
     * nothing when hasResettableChanges is false.
     */
    override fun resetChangesToReference() {
        appLogger.logMessage(
            MessageSeverity.DEBUG,
            "PresetImpl",
            Public("""resetChangesToReference: PresetId: $id, resetChangesToReference() hasResettableChanges:${hasResettableChanges}""")
        )
        if (hasResettableChanges) {
            persistedModifierFeatures.values.forEach {
                it?.resetChangesToReference()
            }
            // Sends values of volatile features too, since createModifierValues reads every
            // feature.
            applyModifierFeaturesChanges()
        }
    }

    /**
     * Copies a newer remote-control preset into this object. Its levels must hold at least one
     * side, since updateModifierFeatures requires combined levels.
     */
    override fun update(from: RCPreset) {
        id = from.id
        originalName = from.toPresetName(from.streamingSourceInfo)
        displayName = from.displayName?.let { PresetName.Custom(it) } ?: originalName
        rawCombinedModifierLevels = from.leftModifierLevels ?: from.rightModifierLevels
        rawModifierLevels = from.leftModifierLevels to from.rightModifierLevels
        // Called unconditionally, so features rebuild even when the raw level pair compares equal
        // to the stored one.
        updateModifierFeatures()
    }

    /**
     * Kinds of reports the modifier features send through modifierFeaturePropertyChanged;
     * onModifierFeatureChanged recounts resettable changes for every one of the five.
     */
    enum class InternalModifierFeatureTrackableProperty {
        REGISTERED,
        VALUE_CHANGED,
        SUB_VALUE_CHANGED,
        RESET_TO_REFERENCE,
        UPDATED_REFERENCE,
    }

    /**
     * Runs the block with change notifications of propertyChanged delayed, so a full rebuild
     * reaches observers in one batch instead of one notification per feature.
     */
    private fun doWithPresetNotificationsDelayed(block: PresetImpl.() -> Unit) {
        propertyChanged.delayChangeNotifications = true
        block(this)
        propertyChanged.delayChangeNotifications = false
    }

    /**
     * Rebuilds or updates every modifier feature from the raw levels: combined features from the
     * shared levels, individual ones from each applicable side.
     */
    internal fun updateModifierFeatures() {
        val (leftModifierLevels, rightModifierLevels) = rawModifierLevels
        val combinedModifierLevels = rawCombinedModifierLevels
        // Throws IllegalArgumentException when neither side has levels.
        require(combinedModifierLevels != null)
        doWithPresetNotificationsDelayed {
            updateCombinedFeature(
                ::volume, combinedModifierLevels.data, Modifiers.VOLUME, VolumeLevelFactory
            )

            updateCombinedFeature(
                ::bass, combinedModifierLevels.data, Modifiers.BASS, BassLevelFactory
            )

            updateCombinedFeature(
                ::middle, combinedModifierLevels.data, Modifiers.MIDDLE, MiddleLevelFactory
            )

            updateCombinedFeature(
                ::treble, combinedModifierLevels.data, Modifiers.TREBLE, TrebleLevelFactory
            )

            updateCombinedFeature(
                ::noiseReduction, combinedModifierLevels.data, Modifiers.NOISE_REDUCTION, NoiseReductionLevelFactory
            )

            updateCombinedFeature(
                ::focus, combinedModifierLevels.data, Modifiers.FOCUS, FocusLevelFactory
            )

            updateCombinedFeature(
                ::softLoudSounds, combinedModifierLevels.data, Modifiers.SOFT_LOUD_SOUNDS, SoftLoudSoundsLevelFactory
            )

            // Counts only the seven persisted modifiers; the volatile ones don't make adjustment
            // possible.
            hasModifierFeaturesAvailable = combinedModifierLevels.data.run {
                containsKey(Modifiers.VOLUME) || containsKey(Modifiers.BASS) || containsKey(Modifiers.MIDDLE) || containsKey(
                    Modifiers.TREBLE
                ) || containsKey(Modifiers.NOISE_REDUCTION) || containsKey(Modifiers.FOCUS) || containsKey(
                    Modifiers.SOFT_LOUD_SOUNDS
                )
            }

            updateCombinedFeature(
                ::tinnitusNoiser,
                combinedModifierLevels.data,
                Modifiers.TINNITUS_NOISER,
                TinnitusNoiserLevelFactory,
            ) {
                // Hidden while the combined VC volume has no steps
                (combinedModifierLevels.data[Modifiers.VC_VOLUME]?.numSteps ?: 0) == 0
            }
            // Each volatile feature takes its just-updated values as reference, so levels coming
            // from the device never count as resettable changes.
            tinnitusNoiser?.updateReference()

            updateCombinedFeature(
                ::ambientBalance,
                combinedModifierLevels.data,
                Modifiers.AMBIENT_BALANCE,
                AmbientBalanceLevelFactory,
            ) {
                (combinedModifierLevels.data[Modifiers.VC_VOLUME]?.numSteps ?: 0) == 0
            }
            ambientBalance?.updateReference()

            // Mute has no extra hiding rule; it is null only when no applicable side has a MUTE
            // level.
            updateIndividualFeature(
                ::mute,
                leftModifierLevels?.data,
                rightModifierLevels?.data,
                Modifiers.MUTE,
                MuteStateFactory,
            )
            mute?.updateReference()

            updateIndividualFeature(
                ::vcVolume,
                leftModifierLevels?.data,
                rightModifierLevels?.data,
                Modifiers.VC_VOLUME,
                VcVolumeLevelFactory,
            ) {
                (combinedModifierLevels.data[Modifiers.VC_VOLUME]?.numSteps ?: 0) == 0
            }
            vcVolume?.updateReference()

            updateIndividualFeature(
                ::progressiveLevels,
                leftModifierLevels?.data,
                rightModifierLevels?.data,
                Modifiers.PROGRESSIVE_LEVELS,
                ProgressiveLevelsFactory
            ) {
                // Hidden when neither side has progressive level steps
                (leftModifierLevels?.data?.get(Modifiers.PROGRESSIVE_LEVELS)?.numSteps ?: 0) == 0
                        && (rightModifierLevels?.data?.get(Modifiers.PROGRESSIVE_LEVELS)?.numSteps ?: 0) == 0
            }
            progressiveLevels?.updateReference()

            updateCombinedFeature(
                ::crosBalance,
                combinedModifierLevels.data,
                Modifiers.CROS_BALANCE,
                CrosBalanceLevelFactory,
            ) {
                (combinedModifierLevels.data[Modifiers.CROS_BALANCE]?.numSteps ?: 0) == 0
            }
            crosBalance?.updateReference()
        }
    }

    /**
     * Keeps one combined feature in step with the source map: updated in place when it already
     * exists, created when missing, cleared otherwise. additionalReasonToBeNull lets callers hide
     * a feature whose key is present.
     */
    private fun <V, U, K : Any> updateCombinedFeature(
        feature: KMutableProperty0<CombinedModifierFeatureImpl<V, U>?>,
        source: HashMap<K, U>?,
        key: K,
        mapper: (U) -> V,
        additionalReasonToBeNull: () -> Boolean = { false },
    ) where V : Cascadeable<Unit, RecurringEvent<Unit>>, V : Copyable<out V> {
        // Example: with VC_VOLUME at 0 steps, the tinnitus check returns true, so tinnitusNoiser
        // is set to null even though its key is present.
        if (source != null && source.containsKey(key) && !additionalReasonToBeNull()) {
            // apply returns the non-null feature, so the block after the elvis operator runs only
            // when no feature exists yet.
            feature.get()?.apply {
                update(SideRelated.Combined(source[key]!!))
            } ?: {
                // A new feature is built with the mapper and wired to
                // modifierFeaturePropertyChanged; setting it through the property reference goes
                // through its delegate, which raises that delegate's notifications.
                val side = SideRelated.Combined(source[key]!!)
                feature.set(
                    CombinedModifierFeatureImpl(
                        side, mapper, modifierFeaturePropertyChanged,
                    )
                )
            }()
        } else {
            // Setting null also passes through the delegate, e.g. raising
            // CAN_MODIFY_AMBIENT_BALANCE when a present ambient balance disappears.
            feature.set(null)
        }
    }

    /**
     * Like updateCombinedFeature, but keeps a value per side and considers a side only when it is
     * in applicableSides.
     */
    private fun <V, U, K : Any> updateIndividualFeature(
        feature: KMutableProperty0<IndividualModifierFeatureImpl<V, U>?>,
        leftSource: HashMap<K, U>?,
        rightSource: HashMap<K, U>?,
        key: K,
        mapper: (U) -> V,
        additionalReasonToBeNull: () -> Boolean = { false },
    ) where V : Cascadeable<Unit, RecurringEvent<Unit>>, V : Copyable<out V> {
        // Example: with applicableSides = {LEFT} and a right-side MUTE level, right stays null and
        // the feature holds the left value only.
        val left = if (applicableSides.contains(Side.LEFT) && leftSource != null && leftSource.containsKey(key)) leftSource[key]
        else null
        val right =
            if (applicableSides.contains(Side.RIGHT) && rightSource != null && rightSource.containsKey(key)) rightSource[key]
            else null
        // A feature exists when at least one applicable side has the key; the missing side is
        // passed as null.
        if ((left == null && right == null) || additionalReasonToBeNull()) {
            feature.set(null)
        } else {
            feature.get()?.apply {
                update(SideRelated.Individual(left as U, right as U))
            } ?: {
                feature.set(
                    IndividualModifierFeatureImpl(
                        SideRelated.Individual(
                            left as U, right as U
                        ), mapper, modifierFeaturePropertyChanged
                    )
                )
            }()
        }
    }

    /**
     * Ends the preset bus subscription made in init; preset bus events no longer reach this preset
     * afterwards.
     */
    internal fun unregisterFromPresetBus() {
        cascade?.unregister()
    }

    /**
     * Recomputes hasResettableChanges whenever a feature reports a change of value, reference or
     * registration.
     */
    internal fun onModifierFeatureChanged(properties: Set<InternalModifierFeatureTrackableProperty>) {
        // The list names all five enum values, so any non-empty set of properties takes this
        // branch.
        if (properties.containsAnyOf(
                InternalModifierFeatureTrackableProperty.REGISTERED,
                InternalModifierFeatureTrackableProperty.SUB_VALUE_CHANGED,
                InternalModifierFeatureTrackableProperty.VALUE_CHANGED,
                InternalModifierFeatureTrackableProperty.RESET_TO_REFERENCE,
                InternalModifierFeatureTrackableProperty.UPDATED_REFERENCE,
            )
        ) {
            // Features set to null count as unchanged.
            val persistedModifierFeaturesWithChanges =
                persistedModifierFeatures.values.filter {
                    it?.hasResettableChanges ?: false
                }

            val volatileModifierFeaturesWithChanges =
                volatileModifierFeatures.values.filter {
                    it?.hasResettableChanges ?: false
                }

            appLogger.logMessage(
                MessageSeverity.VERBOSE,
                "PresetImpl",
                Public(
                    """onModifierFeatureChanged: PresetId: $id, onModifierFeatureChanged() properties:${properties.map { it.name }}
                    |persistedModifierFeaturesWithChanges:(${persistedModifierFeaturesWithChanges.map { it?.toString() }})
                    |volatileModifierFeaturesWithChanges:${volatileModifierFeaturesWithChanges.map { it?.toString() }}.""".trimMargin()
                )
            )

            // True when any persisted or volatile feature differs from its reference; the delegate
            // notifies HAS_RESETTABLE_CHANGES only when this result flips.
            hasResettableChanges = persistedModifierFeaturesWithChanges.isNotEmpty() || volatileModifierFeaturesWithChanges.isNotEmpty()
        }
    }

    /**
     * Equality is id and both names only; two objects with different modifier levels or activation
     * state still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other is PresetImpl && id == other.id && originalName == other.originalName && displayName == other.displayName)
    }

    /**
     * Hashes the same three fields equals compares, folding each in with the usual 31 multiplier,
     * so equal presets hash alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + originalName.hashCode()
        result = 31 * result + displayName.hashCode()
        return result
    }

    override fun toString(): String {
        return "PresetId: $id, CanActivate: $canActivate, DisplayName: $displayName, IsActive: $isActive"
    }

    /**
     * Builds a delegate that stores init and, when a different value is set, notifies all given
     * properties together.
     */
    private fun <T> notifyOnNotEqual(init: T, vararg properties: PresetTrackableProperty): ReadWriteProperty<Any, T> =
        propertyChanged.doOnNotEqual(init) {
            propertyChanged.notify(*properties)
        }

    companion object {
        /**
         * Derives the name from the preset type: factory presets by their factory type, custom
         * presets by their display name, fitted presets by program type plus optional streaming
         * source type and instance number.
         */
        private fun RCPreset.toPresetName(streamingSourceInfo: StreamingSourceInfo?): PresetName = when (presetType) {
            PresetType.FACTORY_PRESET -> PresetName.Factory(factoryPresetType.unboxed.deglued)
            PresetType.CUSTOM_PRESET -> {
                PresetName.Custom(displayName ?: "")
            }
            PresetType.FITTED_PRESET -> {
                PresetName.Fitted(
                    programInstanceKey.programType.deglued,
                    streamingSourceInfo?.streamingSourceType?.unboxed?.deglued,
                    streamingSourceInfo?.streamingSourceInstanceNr,
                )
            }
        }

        /**
         * Reads one side's value from a feature's level; a null feature or level yields null, and
         * the cast to V is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <T : ModifierFeature<out V, *>?, V> T.sidedValue(side: Side): V? {
            return when (side) {
                Side.RIGHT -> {
                    (this?.level?.defactoRValue as V?)
                }
                Side.LEFT -> {
                    (this?.level?.defactoLValue as V?)
                }
            }
        }

        /**
         * Creates a ModifierValues object, used when we apply changes from a preset
         */
        private fun Preset.createModifierValues(side: Side) = ModifierValues(
            HashMap<Modifiers, Double>().apply {
                // Each modifier is put only when its feature exists and has a value for this side;
                // absent modifiers are left out of the map rather than sent as zero.
                if (volume.sidedValue<_, FeatureLevel>(side) != null) {
                    put(Modifiers.VOLUME, volume.sidedValue<_, FeatureLevel>(side)!!.value)
                }
                if (bass.sidedValue<_, FeatureLevel>(side) != null) {
                    put(Modifiers.BASS, bass.sidedValue<_, FeatureLevel>(side)!!.value)
                }
                if (middle.sidedValue<_, FeatureLevel>(side) != null) {
                    put(Modifiers.MIDDLE, middle.sidedValue<_, FeatureLevel>(side)!!.value)
                }
                if (treble.sidedValue<_, FeatureLevel>(side) != null) {
                    put(Modifiers.TREBLE, treble.sidedValue<_, FeatureLevel>(side)!!.value)
                }
                if (noiseReduction.sidedValue<_, FeatureLevel>(side) != null) {
                    put(Modifiers.NOISE_REDUCTION, noiseReduction.sidedValue<_, FeatureLevel>(side)!!.value)
                }
                if (focus.sidedValue<_, FeatureLevel>(side) != null) {
                    put(Modifiers.FOCUS, focus.sidedValue<_, FeatureLevel>(side)!!.value)
                }
                if (softLoudSounds.sidedValue<_, FeatureLevel>(side) != null) {
                    put(Modifiers.SOFT_LOUD_SOUNDS, softLoudSounds.sidedValue<_, FeatureLevel>(side)!!.value)
                }
                if (vcVolume.sidedValue<_, FeatureLevel>(side) != null) {
                    put(Modifiers.VC_VOLUME, vcVolume.sidedValue<_, FeatureLevel>(side)!!.value)
                }
                if (progressiveLevels.sidedValue<_, FeatureLevel>(side) != null) {
                    put(Modifiers.PROGRESSIVE_LEVELS, progressiveLevels.sidedValue<_, FeatureLevel>(side)!!.value)
                }
                if (ambientBalance.sidedValue<_, FeatureLevel>(side) != null) {
                    put(Modifiers.AMBIENT_BALANCE, ambientBalance.sidedValue<_, FeatureLevel>(side)!!.value)
                }
                if (tinnitusNoiser.sidedValue<_, FeatureLevel>(side) != null) {
                    put(Modifiers.TINNITUS_NOISER, tinnitusNoiser.sidedValue<_, FeatureLevel>(side)!!.value)
                }
                // Mute holds a MuteState instead of a level, so its number comes from
                // djinniLevelValue rather than value.
                if (mute.sidedValue<_, MuteState>(side) != null) {
                    put(Modifiers.MUTE, mute.sidedValue<_, MuteState>(side)!!.djinniLevelValue)
                }
                if (crosBalance.sidedValue<_, FeatureLevel>(side) != null) {
                    put(Modifiers.CROS_BALANCE, crosBalance.sidedValue<_, FeatureLevel>(side)!!.value)
                }
            }
        )
    }
}
