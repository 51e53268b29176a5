/*
 * Builds the display items for adjusting the active preset of a connected remote control and
 * writes slider changes back to that preset. Values flow up when the remote control, its preset
 * kit, the active preset or one of the preset's features fires a property change. The handlers
 * registered here then rebuild the matching display item, whose notifying delegate announces the
 * tracked property. Values flow down through the change listeners attached to each display item,
 * which log the step, write the new level and apply the preset's changes. Handler tokens are kept
 * in fields and a map, so each re-registration first removes the earlier handlers. start and stop
 * open and close the device's adjustment session around the base lifecycle.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.galvemex.distancesupport.model.factory.Factory
import com.galvemex.distancesupport.remotecontrol.RemoteControlConnectionManager
import com.galvemex.distancesupport.remotecontrol.RemoteControlConnectionObserver
import com.galvemex.distancesupport.remotecontrol.common.description
import com.galvemex.distancesupport.remotecontrol.common.nameToShow
import com.galvemex.distancesupport.remotecontrol.common.isOneOf
import com.galvemex.distancesupport.remotecontrol.common.oneConnectedWithModelState
import com.galvemex.distancesupport.remotecontrol.common.notifyOnChange
import com.galvemex.distancesupport.remotecontrol.common.preconditionFailure
import com.galvemex.distancesupport.remotecontrol.common.connection.ConnectionStatePair
import com.galvemex.distancesupport.remotecontrol.common.stringresources.stringRes
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.AdjustmentValue
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.AmbientBalanceDisplayItem
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.FrequenciesAdjustmentItem
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.ModifierTemplate
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.ModifierTemplateAdjustmentDisplayItem
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.NoiseReductionAdjustmentItem
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.SliderAdjustmentItem
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.TitleAdjustmentDisplayItem
import com.galvemex.remotecontrol.implementation.features.presetKit.presetFeatures.ModifierTemplateIdentifier
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.common.EventNotifierToken
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.Feature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.AdjustmentState
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.CustomPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FactoryPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FittedPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeatureTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.AutomatFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierTemplatesFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierTemplatesFeatureTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.SoundType
import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty

/** The removal token of a handler added to one of the remote control's events. */
private typealias EventHandlerToken = RecurringEvent<*>.EventHandlerToken

/** The build's presets carry no modifier templates. */
private val Preset.modifierTemplates: ModifierTemplatesFeature? get() = null

/** Ambient balance and tinnitus noiser are adjustable where the preset offers them. */
private val Preset.canModifyAmbientBalanceTinnitus: Boolean get() = ambientBalance != null || tinnitusNoiser != null

/**
 * View model behind the preset adjustment screen. The primary constructor leaves the remote
 * control, connection manager and preset kit null, so every path that reads them does nothing;
 * only the secondary constructor makes the model live. It observes connection changes as a
 * RemoteControlConnectionObserver and forwards them to onConnectionStatusChanged.
 */
class AdjustmentViewModel(
    notifierToken: EventNotifierToken<List<PresetAdjustmentViewModelTrackableProperty>>,
    val context: WeakReference<Context>,
) : ViewModelImpl<List<PresetAdjustmentViewModelTrackableProperty>>(notifierToken),
    RemoteControlConnectionObserver {

    /* ****************************************************************************************************************/
/* ***  Properties                                                                                             **/
/* ****************************************************************************************************************/

    /* ****************************************************************************************************************/
    // region Private fields

    private var remoteControl: RemoteControl? = null
    /**
     * Set only by the secondary constructor. performOperationOnCustomPreset checks it before
     * creating an edit view model, and registerEvents and unregisterEvents add and remove this
     * object as its observer.
     */
    private var connectionManager: RemoteControlConnectionManager? = null
    /**
     * Token of the handler on the remote control's propertyChanged, kept so unregisterEvents can
     * remove it.
     */
    private var remoteControlToken: EventHandlerToken? = null
    /**
     * Combined preset kit taken in initializePresetKit. It stays null unless the model state check
     * there passes; getActivePreset then returns null and every adjustment path becomes a no-op.
     */
    private var presetKit: PresetKitFeature? = null
    /**
     * Removed and reset by unregisterInternalEvents each time registerInternalEvents runs, so the
     * kit never holds two of this model's handlers.
     */
    private var presetKitEventHandlerToken: EventHandlerToken? = null
    /**
     * Non-null only when an active preset existed at registration; registerInternalEvents uses
     * that to decide whether feature handlers are added.
     */
    private var activePresetEventHandlerToken: EventHandlerToken? = null

    /**
     * One token per feature, keyed by the feature's runtime class. While a class has an entry,
     * tryRegisterForFeatureAndCallHandlerOnce skips any feature of that class, and only
     * unregisterInternalEvents clears the map.
     */
    private val activePresetFeaturesTokens = mutableMapOf<Class<out Feature<*, *>>, EventHandlerToken>()

    // endregion

    /* ****************************************************************************************************************/
    // region Public fields


    /* ****************************************************************************************************************/
    // region NotificationProperties

    var titleDI by notifyIfValueChanged<TitleAdjustmentDisplayItem?>(
        null,
        PresetAdjustmentViewModelTrackableProperty.TITLE_DI
    )
        private set

    /* ****************************************************************************************************************/

    /** Some presets supports this some not.
     * If no modifier templates are supported this di is null!
     * UI can react on this. */
    var modifierTemplateDI by notifyIfValueChanged<ModifierTemplateAdjustmentDisplayItem?>(
        null,
        PresetAdjustmentViewModelTrackableProperty.MODIFIER_TEMPLATES_DI
    )
        private set

    /* ****************************************************************************************************************/

    var frequencyDI by notifyIfValueChanged<FrequenciesAdjustmentItem?>(
        null,
        PresetAdjustmentViewModelTrackableProperty.FREQUENCY_DI
    )
        private set

    /* ****************************************************************************************************************/

    var volumeDI by notifyIfValueChanged<SliderAdjustmentItem?>(
        null,
        PresetAdjustmentViewModelTrackableProperty.VOLUME_DI
    )
        private set

    /* ****************************************************************************************************************/

    var focusAndNoiseReductionDI by notifyIfValueChanged<NoiseReductionAdjustmentItem?>(
        null,
        PresetAdjustmentViewModelTrackableProperty.FOCUS_NOISE_REDUCTION_DI
    )
        private set

    /* ****************************************************************************************************************/

    var softLoudSoundDI by notifyIfValueChanged<SliderAdjustmentItem?>(
        null,
        PresetAdjustmentViewModelTrackableProperty.SOFT_LOUD_SOUNDS_DI
    )
        private set

    /* ****************************************************************************************************************/

    var ambientBalanceDI by notifyIfValueChanged<AmbientBalanceDisplayItem?>(
        null,
        PresetAdjustmentViewModelTrackableProperty.AMBIENT_BALANCE_DI
    )
        private set

    /* ****************************************************************************************************************/

    var tinnitusNoiserDI by notifyIfValueChanged<SliderAdjustmentItem?>(
        null,
        PresetAdjustmentViewModelTrackableProperty.TINNITUS_NOISER_DI
    )
        private set

    /* ****************************************************************************************************************/

    var presetAddEnabled by notifyIfValueChanged(
        false,
        PresetAdjustmentViewModelTrackableProperty.PRESET_ADD_ENABLED
    )
        private set

    /* ****************************************************************************************************************/

    var presetUpdateEnabled by notifyIfValueChanged(
        false,
        PresetAdjustmentViewModelTrackableProperty.PRESET_UPDATE_ENABLED
    )
        private set

    /* ****************************************************************************************************************/

    private var presetAdjustmentEnabled by notifyIfValueChanged(
        false,
        PresetAdjustmentViewModelTrackableProperty.PRESET_ADJUSTMENT_ENABLED)

    // endregion

    /* ****************************************************************************************************************/
    // region Events

    var onViewModeShowPresetNameFragmentRequested: (CustomPresetEditViewModel) -> Unit =
        { _ ->
            preconditionFailure("onViewModeShowPresetNameFragmentRequested not set!")
        }

    /**
     * Called on every connection state change through onConnectionStateChanged, whatever the old
     * and new states are. The default reaches preconditionFailure, so the owner must assign it
     * before events are registered.
     */
    var onConnectionStatusChanged: () -> (Unit) = {
        preconditionFailure("onConnectionStatusChanged not set!")
    }

    /**
     * Invoked when the active preset changes, or when an adjustment session stops for one of the
     * reasons listed in onActivePresetPropertyChanged. The default reaches preconditionFailure, so
     * it must be assigned before events are registered.
     */
    var popBackStack: () -> (Unit) = {
        preconditionFailure("popBackStack not set!")
    }

    // endregion

    constructor(
        notifierToken: EventNotifierToken<List<PresetAdjustmentViewModelTrackableProperty>>,
        remoteControl: RemoteControl,
        connectionManager: RemoteControlConnectionManager,
        context: WeakReference<Context>,
    ) : this(notifierToken, context) {
        // Both must be set before initializePresetKit runs, because that method reads the remote
        // control's model state and preset kit.
        this.remoteControl = remoteControl
        this.connectionManager = connectionManager
        // Only the preset kit is resolved here. The active preset is read from it on every access
        // through getActivePreset, so a later change of active preset is seen without
        // reinitialising.
        initializePresetKit()
    }

/**
 * Handles a volume slider change. Logging compares the new value with the value volumeDI holds at
 * call time. The value is then written only to a combined level; an individual left/right level
 * goes to logOnIndividual and stays unchanged.
 */
private fun propagateVolumeDown(value: Float) {
    volumeDI?.value?.value?.let {
        loggerSetPressetAdjustment(
            value.toDouble(),
            it.toDouble(),
            "ProgramVolume",
            "ProgramVolumeKey",
            "ProgramVolumeIncrease",
            "ProgramVolumeDecrease",
            "ProgramVolumeProgramNameKey",
        "ProgramVolumeValueKey")
    }
    // Without an active preset or volume feature nothing is written, although the change may
    // already have been logged above.
    val level = getActivePreset()?.volume?.level ?: return

    // useUnpacked runs the lambda with the combined value; for side-split levels the method
    // reference logs the precondition error instead.
    useUnpacked(level, {
        assignIfValueChanged(it, value)
    }, Companion::logOnIndividual)
}

/**
 * Same steps as propagateVolumeDown for the bass level, with the old value read from frequencyDI's
 * bass entry and logged under the bass keys.
 */
private fun propagateBassDown(value: Float) {
    frequencyDI?.bassLevel?.value?.let {
        loggerSetPressetAdjustment(
            value.toDouble(),
            it.toDouble(),
            "FrequencyBass",
            "FrequencyBassKey",
            "FrequencyBassIncrease",
            "FrequencyBassDecrease",
            "FrequencyBassProgramNameKey",
            "FrequencyBassValueKey")
    }
    val level = getActivePreset()?.bass?.level ?: return
    useUnpacked(level, {
        assignIfValueChanged(it, value)
    }, Companion::logOnIndividual)
}

/**
 * Same steps for the middle level, with the old value taken from frequencyDI's middle entry.
 */
private fun propagateMiddleDown(value: Float) {
    frequencyDI?.middleLevel?.value?.let {
        loggerSetPressetAdjustment(
            value.toDouble(),
            it.toDouble(),
            "FrequencyMiddle",
            "FrequencyMiddleKey",
            "FrequencyMiddleIncrease",
            "FrequencyMiddleDecrease",
            "FrequencyMiddleProgramNameKey",
            "FrequencyMiddleValueKey")
    }
    val level = getActivePreset()?.middle?.level ?: return
    useUnpacked(level, {
        assignIfValueChanged(it, value)
    }, Companion::logOnIndividual)
}

/**
 * Same steps for the treble level, with the old value taken from frequencyDI's treble entry.
 */
private fun propagateTrebleDown(value: Float) {
    frequencyDI?.trebleLevel?.value?.let {
        loggerSetPressetAdjustment(
            value.toDouble(),
            it.toDouble(),
            "FrequencyTreble",
            "FrequencyTrebleKey",
            "FrequencyTrebleIncrease",
            "FrequencyTrebleDecrease",
            "FrequencyTrebleProgramNameKey",
            "FrequencyTrebleValueKey")
    }
    val level = getActivePreset()?.treble?.level ?: return
    useUnpacked(level, {
        assignIfValueChanged(it, value)
    }, Companion::logOnIndividual)
}

/**
 * Same steps for noise reduction; the old value comes from the nested noise reduction slider
 * inside focusAndNoiseReductionDI.
 */
private fun propagateNoiseReductionDown(value: Float) {
    focusAndNoiseReductionDI?.noiseReduction?.value?.value?.let {
        loggerSetPressetAdjustment(
            value.toDouble(),
            it.toDouble(),
            "NoiseReduction",
            "NoiseReductionKey",
            "NoiseReductionIncrease",
            "NoiseReductionDecrease",
            "NoiseReductionProgramNameKey",
            "NoiseReductionValueKey")
    }
    val level = getActivePreset()?.noiseReduction?.level ?: return
    useUnpacked(level, {
        assignIfValueChanged(it, value)
    }, Companion::logOnIndividual)
}

/**
 * Same steps for focus, reading the old value from the focus slider nested in
 * focusAndNoiseReductionDI.
 */
private fun propagateFocusDown(value: Float) {
    focusAndNoiseReductionDI?.focus?.value?.value?.let {
        loggerSetPressetAdjustment(
            value.toDouble(),
            it.toDouble(),
            "SpeachFocus",
            "SpeachFocusKey",
            "SpeachFocusIncrease",
            "SpeachFocusDecrease",
            "SpeachFocusProgramNameKey",
            "SpeachFocusValueKey")
    }
    val level = getActivePreset()?.focus?.level ?: return
    useUnpacked(level, {
        assignIfValueChanged(it, value)
    }, Companion::logOnIndividual)
}

/**
 * Same steps for the soft/loud sounds level and its slider item.
 */
private fun propagateSoftLoudSoundsDown(value: Float) {
    softLoudSoundDI?.value?.value?.let {
        loggerSetPressetAdjustment(
            value.toDouble(),
            it.toDouble(),
            "Dynamic",
            "DynamicKey",
            "DynamicIncrease",
            "DynamicDecrease",
            "DynamicProgramNameKey",
            "DynamicValueKey")
    }
    val level = getActivePreset()?.softLoudSounds?.level ?: return
    useUnpacked(level, {
        assignIfValueChanged(it, value)
    }, Companion::logOnIndividual)
}

/**
 * Same steps for ambient balance, whose display item exists only for presets offering ambient
 * balance or tinnitus.
 */
private fun propagateAmbientBalanceDown(value: Float) {
    ambientBalanceDI?.value?.value?.let {
        loggerSetPressetAdjustment(
            value.toDouble(),
            it.toDouble(),
            "AmbientBalance",
            "AmbientBalanceKey",
            "AmbientBalanceIncrease",
            "AmbientBalanceDecrease",
            "AmbientBalanceProgramNameKey",
            "AmbientBalanceValueKey")
    }
    val level = getActivePreset()?.ambientBalance?.level ?: return
    useUnpacked(level, {
        assignIfValueChanged(it, value)
    }, Companion::logOnIndividual)
}

/**
 * Same steps for the tinnitus noiser level and its slider item.
 */
private fun propagateTinnitusNoiserDown(value: Float) {
    tinnitusNoiserDI?.value?.value?.let {
        loggerSetPressetAdjustment(
            value.toDouble(),
            it.toDouble(),
            "Tinitus",
            "TinitusKey",
            "TinitusIncrease",
            "TinitusDecrease",
            "TinitusProgramNameKey",
            "TinitusValueKey")
    }
    val level = getActivePreset()?.tinnitusNoiser?.level ?: return
    useUnpacked(level, {
        assignIfValueChanged(it, value)
    }, Companion::logOnIndividual)
}

/**
 * Maps the three-way selection from the modifier template display item to the feature. -1 selects
 * the first available template, 0 deselects, and 1 selects the second. Any other number does
 * nothing, and so does a missing template at that index.
 */
private fun propagateSelectedModifierTemplateDown(selection: Int) {
    val modifierTemplatesFeature = getActivePreset()?.modifierTemplates

    // Without the feature the selection cannot be applied, so it is logged as an error and
    // dropped.
    if (modifierTemplatesFeature == null) {
        Log.e(TAG, "No modifier templates available on the active preset")
        return
    }

    when (selection) {
        -1 -> modifierTemplatesFeature.availableTemplates?.getOrNull(0)?.select()
        0 -> modifierTemplatesFeature.deselect()
        1 -> modifierTemplatesFeature.availableTemplates?.getOrNull(1)?.select()
    }
}

/**
 * Writes a slider value into a level and applies the active preset only when the value differs as
 * a Double. For example, 0.5f becomes 0.5 and matches a level of 0.5, so nothing is written or
 * applied. A repeated identical slider value therefore causes no applyChanges call.
 */
private fun assignIfValueChanged(
    level: Level,
    value: Float,
) {
    if (level.value != value.toDouble()) {
        level.value = value.toDouble()
        getActivePreset()?.applyChanges()
    }
}

/**
 * Requests the preset name screen in ADD mode; see performOperationOnCustomPreset.
 */
fun createCustomPreset() {
    performOperationOnCustomPreset(CustomPresetEditMode.ADD)
}

/**
 * Logs the ModifierUpdate event before requesting the name screen in UPDATE mode.
 */
fun updateCustomPreset() {
    loggerSetModifierUpdate()
    performOperationOnCustomPreset(CustomPresetEditMode.UPDATE)
}

/**
 * Needs an active preset and a connection manager. When both exist, a fresh
 * CustomPresetEditViewModel with its own notifier token is handed to
 * onViewModeShowPresetNameFragmentRequested.
 */
private fun performOperationOnCustomPreset(editMode: CustomPresetEditMode) {
    getActivePreset() ?: return
    if (connectionManager == null) {
        return
    }

    // remoteControl is non-null here, because the secondary constructor sets it together with
    // connectionManager.
    val viewModel = CustomPresetEditViewModel(
        EventNotifierToken(),
        editMode,
        remoteControl!!,
        connectionManager!!,
        context,
    )

    onViewModeShowPresetNameFragmentRequested(viewModel)

}

/**
 * Reads the kit's active preset on each call instead of caching it, so every method works on
 * whatever preset is active at that moment.
 */
private fun getActivePreset(): Preset? {
    return presetKit?.active
}

/**
 * Recomputes all three enable flags from the active preset; each assignment goes through that
 * flag's notifying delegate.
 */
fun updateEnableStates() {
    updatePresetAdjustmentEnabled()
    updatePresetUpdateEnabled()
    updatePresetAddEnabled()
}

/* ****************************************************************************************************************/
// region Event Propagation Logic (HAL to View (di))

override fun registerEvents() {
    // Removing first keeps repeated registerEvents calls from stacking a second handler on the
    // same event.
    unregisterEvents()

    // Only LAST_ERROR is acted on; see onRemoteControlPropertyChanged.
    remoteControlToken = remoteControl?.propertyChanged?.addRecurringHandler {
        onRemoteControlPropertyChanged(it.toList())
    }

    registerInternalEvents()

    // Added after the preset handlers, so connection changes reach onConnectionStatusChanged once
    // those handlers are in place.
    connectionManager?.registerObserver(this)
}

/**
 * Rebuilds the handlers on the preset kit, its active preset and the preset's features.
 * Unregistering first empties the feature token map. Every feature is therefore registered anew,
 * and each handler runs once with current values, refreshing all display items.
 */
private fun registerInternalEvents() {
    unregisterInternalEvents()

    presetKitEventHandlerToken = presetKit?.propertyChanged?.addRecurringHandler {
        onPresetKitPropertyChanged(it.toList())
    }

    activePresetEventHandlerToken = getActivePreset()?.propertyChanged?.addRecurringHandler {
        onActivePresetPropertyChanged(it.toList())
    }

    // A null token means there was no active preset or it offered no event, and then no feature
    // handlers are added.
    if (activePresetEventHandlerToken != null) {
        // there is an active preset available so register all needed events!
        registerEventsOnFeaturesInActivePreset()
    }
}

/**
 * Forwards a LAST_ERROR change as a single-property notification; other remote control properties
 * are ignored here.
 */
private fun onRemoteControlPropertyChanged(
    properties: List<RemoteControlTrackableProperty>,
) {
    if (properties.contains(RemoteControlTrackableProperty.LAST_ERROR)) {
        notifySingle(PresetAdjustmentViewModelTrackableProperty.LAST_ERROR)
    }
}

/**
 * A change of the active preset ends this screen through popBackStack. Any other kit change
 * rebuilds the internal handlers, since the active preset's features may have been replaced.
 */
private fun onPresetKitPropertyChanged(
    properties: List<PresetKitFeatureTrackableProperty>,
) {
    if (properties.contains(PresetKitFeatureTrackableProperty.Active)) {
        // if the active preset was changed we have to navigate back to the preset selection.
        popBackStack()
        return
    }

    // if the active preset didnt changed we have to ref-register all properties which may have changed!

    registerInternalEvents()
}

/**
 * Adds handlers only for features whose class has no token yet, so existing handlers are not run
 * again. Each changed property is then dispatched.
 */
private fun onActivePresetPropertyChanged(propertyChanged: List<PresetTrackableProperty>) {
    // if there are some changes on the active feature we have to ref-register all features!
    registerEventsOnFeaturesInActivePreset()

    propertyChanged.forEach {
        when (it) {
            PresetTrackableProperty.ORIGINAL_NAME,
            PresetTrackableProperty.DISPLAY_NAME,
            -> {
                // Both name properties feed the title, which combines the sound type and the
                // preset name.
                propagateSubtitleUp()
            }
            // A started session enables adjustment and calls updateReference on the preset. A
            // stopped session leaves the screen only for the stop reasons listed below.
            PresetTrackableProperty.ADJUSTMENT_STATE -> {
                getActivePreset()?.adjustmentState?.let {
                    when {
                        it.isStarted -> {
                            presetAdjustmentEnabled = it.isStarted
                            updatePresetAdjustmentEnabled()
                            updatePresetAddEnabled()
                            getActivePreset()?.updateReference()
                        }

                        it.isStopped -> {
                            presetAdjustmentEnabled = it.isStarted
                            updatePresetAdjustmentEnabled()
                            updatePresetAddEnabled()

                            // Only these stop reasons navigate back; any other stopped state keeps
                            // the screen open with the flags recomputed above.
                            if (it.isOneOf(
                                    *arrayOf(
                                        AdjustmentState.STOPPED_USER_REQUEST,
                                        AdjustmentState.STOPPED_GENERIC_FAULT,
                                        AdjustmentState.STOPPED_ACTIVE_PRESET_CHANGED,
                                        AdjustmentState.STOPPED_ACTIVE_PRESET_VOLUME_CHANGED,
                                        AdjustmentState.STOPPED_CONNECTION_FAILURE,
                                    )
                                )
                            ) {
                                popBackStack()
                            }
                        }
                    }
                }
            }
            // The update flag depends on hasResettableChanges, so it is re-evaluated when that
            // property changes.
            PresetTrackableProperty.HAS_RESETTABLE_CHANGES -> {
                updatePresetUpdateEnabled()
            }
            // The ambient balance item carries the streaming source type, so it is rebuilt with
            // the current level when the source changes. A side-split level reaches useUnpacked's
            // default individual handler, which logs an error.
            PresetTrackableProperty.STREAMING_SOURCE_TYPE -> {
                val level = getActivePreset()?.ambientBalance?.level
                if (level != null) {
                    useUnpacked(level, {
                        updateAmbientBalanceDisplayItem(it)
                    })
                }
            }
            else -> {}
        }
    }
}

/**
 * Registers one handler per feature present on the active preset and runs each once, so the
 * display items show current values right after registration. Bass, middle and treble share one
 * refresh because they form one display item; focus and noise reduction do the same.
 */
private fun registerEventsOnFeaturesInActivePreset() {
    // region Modifiers

    tryRegisterForFeatureAndCallHandlerOnce(getActivePreset()?.volume) {
        propagateVolumeUp()
    }

    tryRegisterForFeatureAndCallHandlerOnce(getActivePreset()?.bass) {
        propagateBassOrMiddleOrTrebleUp()
    }
    tryRegisterForFeatureAndCallHandlerOnce(getActivePreset()?.middle) {
        propagateBassOrMiddleOrTrebleUp()
    }
    tryRegisterForFeatureAndCallHandlerOnce(getActivePreset()?.treble) {
        propagateBassOrMiddleOrTrebleUp()
    }

    tryRegisterForFeatureAndCallHandlerOnce(getActivePreset()?.focus) {
        propagateNoiseReductionOrFocusUp()
    }
    tryRegisterForFeatureAndCallHandlerOnce(getActivePreset()?.noiseReduction) {
        propagateNoiseReductionOrFocusUp()
    }

    tryRegisterForFeatureAndCallHandlerOnce(getActivePreset()?.softLoudSounds) {
        propagateSoftLoudSoundsUp()
    }

    tryRegisterForFeatureAndCallHandlerOnce(getActivePreset()?.ambientBalance) {
        propagateAmbientBalanceUp()
    }

    tryRegisterForFeatureAndCallHandlerOnce(getActivePreset()?.tinnitusNoiser) {
        propagateTinnitusNoiserUp()
    }
    // endregion

    tryRegisterForFeatureAndCallHandlerOnce(getActivePreset()?.modifierTemplates) {
        propagateModifierTemplatesUp()
    }

    // Only fitted presets have an automat, and its changes refresh the title.
    tryRegisterForFeatureAndCallHandlerOnce((getActivePreset() as? FittedPreset)?.automat) {
        propagateSubtitleUp()
    }
}

// region Up Propagation
private fun propagateVolumeUp() {
    // Volume is shown only for a combined level; useUnpacked's default individual handler logs an
    // error otherwise.
    val level = getActivePreset()?.volume?.level ?: return

    useUnpacked(level, {
        updateVolumeDisplayItem(it)
    })
}

/**
 * The frequency item needs all three levels combined and non-null. If any level is side-split
 * nothing changes, and a null value returns early.
 */
private fun propagateBassOrMiddleOrTrebleUp() {
    val bass = getActivePreset()?.bass?.level
    val middle = getActivePreset()?.middle?.level
    val treble = getActivePreset()?.treble?.level

    if (bass is SideRelated.Combined && middle is SideRelated.Combined && treble is SideRelated.Combined) {
        updateFrequencyDisplayItem(bass.value ?: return, middle.value ?: return, treble.value ?: return)
    }
}

/**
 * Same rule for the focus and noise reduction pair: both must be combined and non-null.
 */
private fun propagateNoiseReductionOrFocusUp() {
    val noiseReduction = getActivePreset()?.noiseReduction?.level
    val focus = getActivePreset()?.focus?.level

    if (noiseReduction is SideRelated.Combined && focus is SideRelated.Combined) {
        updateFocusAndNoiseReductionDisplayItem(noiseReduction.value ?: return, focus.value ?: return)
    }
}

private fun propagateSoftLoudSoundsUp() {
    val softLoudSoundsLevel = getActivePreset()?.softLoudSounds?.level ?: return

    useUnpacked(softLoudSoundsLevel, {
        updateSoftLoudSoundDisplayItem(it)
    })
}

private fun propagateAmbientBalanceUp() {
    val ambientBalance = getActivePreset()?.ambientBalance?.level ?: return

    useUnpacked(ambientBalance, {
        updateAmbientBalanceDisplayItem(it)
    })
}

private fun propagateTinnitusNoiserUp() {
    val tinnitusNoiser = getActivePreset()?.tinnitusNoiser?.level ?: return

    useUnpacked(tinnitusNoiser, {
        updateTinnitusNoiserDisplayItem(it)
    })
}

/**
 * Only exactly two templates give a display item. Zero is logged as info, and any other count,
 * including a null list, is logged as an error.
 */
private fun propagateModifierTemplatesUp() {
    val availableTemplates = getActivePreset()?.modifierTemplates?.availableTemplates
    val selectedTemplate = getActivePreset()?.modifierTemplates?.selectedTemplate

    when (availableTemplates?.size) {
        2 -> {
            val availableToShow =
                ModifierTemplate(availableTemplates!![0].symbolicName, availableTemplates[0]) to
                    ModifierTemplate(availableTemplates[1].symbolicName, availableTemplates[1])

            // A missing selection counts as NONE, so template B gives 1 and no selection gives 0.
            // These numbers match the down path only while index 0 holds template A and index 1
            // holds template B.
            val selected = when (selectedTemplate?.id ?: ModifierTemplateIdentifier.NONE) {
                ModifierTemplateIdentifier.A -> -1
                ModifierTemplateIdentifier.B -> 1
                ModifierTemplateIdentifier.NONE -> 0
            }

            updateModifierTemplatesDisplayItem(
                availableToShow,
                selected
            )
        }
        0 -> Log.i(TAG, "propagateModifierTemplatesUp(): No modifierTemplates found.")

        else -> Log.e(TAG, "propagateModifierTemplatesUp(): Invalid number of modifierTemplates: ${availableTemplates?.size} expected 2.")
    }
}

/**
 * The title is the frozen sound type's text followed by the preset's display name in brackets. For
 * example, a sound type text of "Speech" and a name of "Home" give "Speech (Home)". With no frozen
 * sound type the title becomes " (Home)", and without a context it is "".
 */
private fun propagateSubtitleUp() {
    // update title with active sound type
    val automat = (getActivePreset() as? FittedPreset)?.automat ?: return
    val subtitle = automat.frozenSoundType?.let { getDescription(it) } ?: ""

    titleDI = TitleAdjustmentDisplayItem(
        "$subtitle${
        context.get()?.let {
            " (${getActivePreset()?.nameToShow?.description(it)})"
        } ?: ""
        }"
    )
}

/**
 * Null when the context has been collected, which turns the sound type part of the title into "".
 */
private fun getDescription(soundType: SoundType): String? {
    return context.get()?.getString(soundType.stringRes)
}
// endregion

// region Feature registration
private fun tryRegisterForFeatureAndCallHandlerOnce(feature: ModifierFeature<*, *>?, handler: () -> Unit) {
    if (feature != null && !activePresetFeaturesTokens.containsKey(feature::class.java)) {
        val token =  feature.propertyChanged?.addRecurringHandler {
            handler()
        }

        if (token != null) {
            activePresetFeaturesTokens[feature::class.java] = token
            handler()
        }
    }
}

/**
 * Same rule, but later events call the handler only when the selected template changed; the
 * initial call always runs.
 */
private fun tryRegisterForFeatureAndCallHandlerOnce(feature: ModifierTemplatesFeature?, handler: () -> Unit) {
    if (feature != null && !activePresetFeaturesTokens.containsKey(feature::class.java)) {
        val token = feature.propertyChanged?.addRecurringHandler {
            if (it.contains(ModifierTemplatesFeatureTrackableProperty.SelectedTemplate)) {
                handler()
            }
        }

        if (token != null) {
            activePresetFeaturesTokens[feature::class.java] = token
            handler()
        }
    }
}

/**
 * Automat variant with the same rule: register once per class, store the token, then call the
 * handler once.
 */
private fun tryRegisterForFeatureAndCallHandlerOnce(feature: AutomatFeature?, handler: () -> Unit) {
    if (feature != null && !activePresetFeaturesTokens.containsKey(feature::class.java)) {
        val token =  feature.propertyChanged?.addRecurringHandler {
            handler()
        }

        if (token != null) {
            activePresetFeaturesTokens[feature::class.java] = token

            handler()
        }
    }
}

// endregion

// endregion

override fun unregisterEvents() {
    // Removes this model's handlers in the same scopes registerEvents added them: remote control,
    // then kit, preset and features, then the connection observer.
    super.unregisterEvents()

    remoteControlToken?.remove()
    remoteControlToken = null

    unregisterInternalEvents()

    connectionManager?.unregisterObserver(this)
}

/**
 * Removes every stored token and clears the map, which lets the next registration run each feature
 * handler again.
 */
private fun unregisterInternalEvents() {
    presetKitEventHandlerToken?.remove()
    presetKitEventHandlerToken = null

    activePresetEventHandlerToken?.remove()
    activePresetEventHandlerToken = null

    activePresetFeaturesTokens.values.forEach {
        it.remove()
    }

    activePresetFeaturesTokens.clear()
}

/**
 * Both states are ignored; only the callback fires.
 */
override fun onConnectionStateChanged(oldState: ConnectionStatePair, newState: ConnectionStatePair) {
    onConnectionStatusChanged()
}

/* ****************************************************************************************************************/
// region Initialize

private fun initializePresetKit() {
    // Proceeds only when the model state is side-split and oneConnectedWithModelState holds on it;
    // otherwise presetKit stays null.
    val modelState = remoteControl?.modelState
    if (modelState !is SideRelated.Individual || !modelState.oneConnectedWithModelState()) {
        return
    }

    // The preset kit is read as a combined value, even though the model state checked above is
    // individual.
    presetKit = (remoteControl?.presetKit as SideRelated.Combined).value
}

/**
 * Decides which of two display item sets is built. A preset with ambient balance or tinnitus gets
 * only those two items; any other preset gets volume, frequency, focus with noise reduction, and
 * soft/loud sounds.
 */
private fun activePresetHasAmbientOrTinnitus(): Boolean =
    getActivePreset()?.canModifyAmbientBalanceTinnitus ?: false

// region DI update

private fun updateModifierTemplatesDisplayItem(
    templates: Pair<ModifierTemplate, ModifierTemplate>,
    selection: Int,
) {
    // The template item is built only for presets without ambient or tinnitus that are factory
    // presets or fitted presets with an automat; otherwise modifierTemplateDI keeps its previous
    // value.
    if (!activePresetHasAmbientOrTinnitus() && (getActivePreset() is FactoryPreset || (getActivePreset() as FittedPreset).automat != null)) {
        modifierTemplateDI = ModifierTemplateAdjustmentDisplayItem(
            templates.first,
            templates.second,
            selection
        ) {
            propagateSelectedModifierTemplateDown(it)
        }
    }
}

/**
 * Built only for ambient or tinnitus presets; for other presets tinnitusNoiserDI keeps its earlier
 * value.
 */
private fun updateTinnitusNoiserDisplayItem(level: Level) {
    if (!activePresetHasAmbientOrTinnitus()) {
        return
    }

    tinnitusNoiserDI = SliderAdjustmentItem(
        AdjustmentValue(level),) {
        propagateTinnitusNoiserDown(it)
    }
}

/**
 * Also carries the streaming source type read at this moment, which is why
 * onActivePresetPropertyChanged rebuilds the item when the source changes.
 */
private fun updateAmbientBalanceDisplayItem(level: Level) {
    if (!activePresetHasAmbientOrTinnitus()) {
        return
    }

    ambientBalanceDI = AmbientBalanceDisplayItem(
        AdjustmentValue(level),
        getActivePreset()?.streamingSourceType,
    ) {
        propagateAmbientBalanceDown(it)
    }
}

/**
 * Uses the opposite guard of the ambient and tinnitus items and is skipped when the preset has
 * either.
 */
private fun updateSoftLoudSoundDisplayItem(level: Level) {
    if (activePresetHasAmbientOrTinnitus()) {
        return
    }

    softLoudSoundDI = SliderAdjustmentItem(
        AdjustmentValue(level),
    ) {
        propagateSoftLoudSoundsDown(it)
    }
}

private fun updateFocusAndNoiseReductionDisplayItem(
    noiseReduction: Level,
    focus: Level,
) {
    if (activePresetHasAmbientOrTinnitus()) {
        return
    }

    // One item holding two sliders, each with its own down path.
    focusAndNoiseReductionDI = NoiseReductionAdjustmentItem(
        SliderAdjustmentItem(
            AdjustmentValue(noiseReduction),
        ) {
            propagateNoiseReductionDown(it)
        },
        SliderAdjustmentItem(
            AdjustmentValue(focus),
        ) {
            propagateFocusDown(it)
        }
    )
}

private fun updateFrequencyDisplayItem(bass: Level, middle: Level, treble: Level) {

    if (activePresetHasAmbientOrTinnitus()) {
        return
    }

    // Listeners are attached after construction, and each routes its slider to its own level.
    frequencyDI = FrequenciesAdjustmentItem(
        AdjustmentValue(bass),
        AdjustmentValue(middle),
        AdjustmentValue(treble)
    ).also { item ->
        item.bassChangeListener = {
            propagateBassDown(it)
        }

        item.middleChangeListener = {
            propagateMiddleDown(it)
        }

        item.trebleChangeListener = {
            propagateTrebleDown(it)
        }
    }
}

private fun updateVolumeDisplayItem(level: Level) {
    if (activePresetHasAmbientOrTinnitus()) {
        return
    }

    volumeDI = SliderAdjustmentItem(
        AdjustmentValue(level)
    ) {
        propagateVolumeDown(it)
    }
}
// endregion

// endregion

// region Life cycle
private fun startAdjustment() {
    // A session is started only when the preset allows it and its state reports stopped.
    if (getActivePreset()?.canStartAdjustment == true && getActivePreset()?.adjustmentState?.isStopped == true) {
        getActivePreset()?.startAdjustment()
    }

    // if preset is ambient or tinnitus we have to unmute the ambient and tinnitus noiser
    if (activePresetHasAmbientOrTinnitus()) {
        // Only a side-split mute level is handled. Each side whose muted flag is true or
        // unreadable is set to false, and the changes are applied once for both sides.
        var muteNeedsUpdate = false

        when (val muteLevels = getActivePreset()?.mute?.level) {
            is SideRelated.Individual -> {
                if (muteLevels.lvalue?.muted != false) {
                    muteLevels.lvalue?.muted = false
                    muteNeedsUpdate = true
                }

                if (muteLevels.rvalue?.muted != false) {
                    muteLevels.rvalue?.muted = false
                    muteNeedsUpdate = true
                }

                if (muteNeedsUpdate) {
                    getActivePreset()?.applyChanges()
                }
            }
        }
    }
}

/**
 * Stops only a running session and leaves other states alone.
 */
private fun stopAdjustment() {
    if (getActivePreset()?.adjustmentState?.isStarted == true) {
        getActivePreset()?.stopAdjustment()
    }
}

/**
 * The session starts before the base start runs; stop reverses this order.
 */
override fun start() {
    startAdjustment()
    super.start()
}

override fun stop() {
    stopAdjustment()
    super.stop()
}
// endregion

// region Update enable states
private fun updatePresetAdjustmentEnabled() {
    // Adjustment is enabled during a started session, and also for presets that offer ambient
    // balance or tinnitus, even without a session.
    presetAdjustmentEnabled = getActivePreset()?.adjustmentState == AdjustmentState.STARTED ||
        (getActivePreset()?.canModifyAmbientBalanceTinnitus ?: false)
}

/**
 * Updating needs all three conditions: a started session, a custom preset and changes that can be
 * reset.
 */
private fun updatePresetUpdateEnabled() {
    presetUpdateEnabled = getActivePreset()?.adjustmentState == AdjustmentState.STARTED &&
        getActivePreset() is CustomPreset &&
        (getActivePreset()?.hasResettableChanges ?: false)
}

private fun updatePresetAddEnabled() {
    // Adding a preset needs only a started session.
    presetAddEnabled = getActivePreset()?.adjustmentState == AdjustmentState.STARTED
}
// endregion

// region Generic notifications
fun notifySingle(property: PresetAdjustmentViewModelTrackableProperty) {
    // Sends a one-element list through the notifier token.
    Log.i(TAG, "notifySingle: $property")
    notifierToken.notify(listOf(property))
}

/**
 * Builds the delegate through notifyOnChange with this view model, the tracked property and a
 * logger. By default the logger writes the property name and new value at debug level.
 */
private fun <T> notifyIfValueChanged(
        initialValue: T,
        property: PresetAdjustmentViewModelTrackableProperty,
        logging: (T, PresetAdjustmentViewModelTrackableProperty) -> (Unit) = Companion::logPropertyChanged
): ReadWriteProperty<Any?, T> =
        notifyOnChange(initialValue, this, logging, property)
// endregion

/* ****************************************************************************************************************/
// region Logging preset updates

private fun loggerSetModifierUpdate() {
    // Logged only when a preset kit exists; a missing display name is logged as "".
    presetKit?.let {
        val active = it.active
        val parms = Bundle()
        parms.putString("ModifierUpdateProgramNameKey", active?.displayName?.toString() ?: "")
        Factory.instance.logger.logEvent("ModifierUpdate", parms)
    }
}

/**
 * Logs one analytics event when the value changed: the direction marker under programKey and the
 * absolute step under valueKey. For example, new 0.4 and old 0.6 give the decrease marker and a
 * step of about 0.2. Equal values log nothing, and the program name is "" when there is no display
 * name or context.
 */
private fun loggerSetPressetAdjustment(newVolumeValue: Double,
                                       oldVolumeValue: Double,
                                       eventName: String,
                                       programKey: String,
                                       valueIncrease: String,
                                       valueDecrease: String,
                                       programNameKey: String,
                                       valueKey: String) {
    presetKit?.let {
        val active = it.active
        val parms = Bundle()
        val programName = if (active?.displayName != null && context.get() != null) {
            active.displayName!!.description(context.get()!!)
        } else {
            ""
        }
        parms.putString(programNameKey, programName)
        if (newVolumeValue != oldVolumeValue){
            if (newVolumeValue < oldVolumeValue){
                parms.putString(programKey, valueDecrease)
            }else{
                parms.putString(programKey, valueIncrease)
            }
            parms.putDouble(valueKey,Math.abs(newVolumeValue - oldVolumeValue))

            Factory.instance.logger.logEvent(eventName, parms)
        }
    }
}

// endregion

companion object {
    private val TAG = AdjustmentViewModel::class.simpleName

    /**
     * Dispatches on the side split. Individual values go together to doForIndividual, and a
     * combined value goes to doForCombined only when it is non-null. Both defaults log the
     * precondition error, so callers pass the combined action explicitly.
     */
    private fun <T : Any> useUnpacked(
        related: SideRelated<T?>,
        doForCombined: (T) -> (Unit) = { logOnIndividual(it, it) },
        doForIndividual: (T?, T?) -> (Unit) = { left, right -> logOnIndividual(left, right) }
    ) {
        if (related is SideRelated.Individual<T?>) {
            doForIndividual(related.lvalue, related.rvalue)
        }

        if (related is SideRelated.Combined<T?>) {
            related.value?.let(doForCombined)
        }
    }

    /**
     * Ignores both values and logs one error line; used wherever only a combined level can be
     * written or shown.
     */
    internal fun <T> logOnIndividual(left: T, right: T) {
        Log.e(TAG, "preconditionFailure(): Only combined available")
    }

    /**
     * Default logger for the notifying properties, writing the property name and value at debug
     * level.
     */
    private fun<T> logPropertyChanged(value: T, property: PresetAdjustmentViewModelTrackableProperty) {
        Log.d(TAG, "PAUpdate: ${property.name} = $value")
    }

}

// endregion
}
