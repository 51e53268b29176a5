package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.galvemex.distancesupport.common.parameters.ParameterDefinition
import com.galvemex.distancesupport.model.factory.Factory
import com.galvemex.phonak.dsapp.views.remotecontrol.common.NotifyIfValueChanged
import com.galvemex.phonak.dsapp.views.remotecontrol.common.modifierTemplates
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierTemplatesFeatureTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.phonak.dsapp.views.remotecontrol.common.description
import com.galvemex.phonak.dsapp.views.remotecontrol.common.preferences.doNotShowPersistencyFeatureAvailablePopupAgain
import com.galvemex.phonak.dsapp.views.remotecontrol.common.stringresources.stringRes
import com.galvemex.phonak.dsapp.views.remotecontrol.manager.RemoteControlManager
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.dtos.AdjustmentValue
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.dtos.FrequenciesAdjustmentItem
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.dtos.ModifierTemplateAdjustmentDisplayItem
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.dtos.NoiseReductionAdjustmentItem
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.dtos.SliderAdjustmentItem
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.dtos.SubTitleAdjustmentDisplayItem
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.ModifierTemplate as ModifierTemplateItem
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.createpreset.CustomPresetEditViewModel
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.createpreset.DeleteCustomPresetViewModel
import com.galvemex.remotecontrol.implementation.features.presetKit.presetFeatures.ModifierTemplateIdentifier
import com.galvemex.remotecontrol.interfacemodel.RecurringHandler
import com.galvemex.remotecontrol.interfacemodel.doWithNotificationsDelayed
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.AdjustmentState
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.CustomPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FactoryPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FittedPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetName
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.ProgramType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierTemplatesFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.SoundType

import java.lang.ref.WeakReference

/**
 * Class representing the specific view model for an adjustable program.
 * It manages the states of all the view models shown inside the View
 *
 */
class PersistableAdjustmentViewModel(context: WeakReference<Context>) :
    BaseAdjustmentViewModel(false, context) {

    /**
     * All display items are published through NotifyIfValueChanged and can only be set here,
     * mostly from the propagate*Up methods.
     */
    var modifierTemplateDI: ModifierTemplateAdjustmentDisplayItem? by NotifyIfValueChanged(
        null,
        PAVMProperty.MODIFIER_TEMPLATES_DI
    )
        private set

    var frequencyDI: FrequenciesAdjustmentItem? by NotifyIfValueChanged(
        null,
        PAVMProperty.FREQUENCY_DI
    )
        private set

    var volumeDI: SliderAdjustmentItem? by NotifyIfValueChanged(
        null,
        PAVMProperty.VOLUME_DI
    )
        private set

    var focusAndNoiseReductionDI: NoiseReductionAdjustmentItem? by NotifyIfValueChanged(
        null,
        PAVMProperty.FOCUS_NOISE_REDUCTION_DI
    )
        private set

    var softLoudSoundDI: SliderAdjustmentItem? by NotifyIfValueChanged(
        null,
        PAVMProperty.SOFT_LOUD_SOUNDS_DI
    )
        private set

    var subTitleDI: SubTitleAdjustmentDisplayItem? by NotifyIfValueChanged(
        null,
        PAVMProperty.TITLE_DI
    )
        private set

    /**
     * Mirrors whether the active preset's adjustment state is exactly STARTED.
     */
    var adjustmentSessionStarted: Boolean by NotifyIfValueChanged(
        false,
        PAVMProperty.ADJUSTMENT_SESSION_STARTED
    )
        private set

    /**
     * Indicator whether or not the preset can be updated (reflects presence of resettable changes).
     */
    var presetUpdateEnabled: Boolean by NotifyIfValueChanged(
            false,
            PAVMProperty.PRESET_UPDATE_ENABLED
    )
        private set

    /**
     * View mode listener, used to launch a
     * custom preset edit page.
     */
    var onViewModeShowPresetNameFragmentRequested: (CustomPresetEditViewModel) -> Unit = {}

    /**
     * View mode listener, used to launch a
     * delete custom preset edit page.
     */
    var onViewModeDeleteCustomPresetFragmentRequested: (DeleteCustomPresetViewModel) -> Unit = {}

    /**
     * Returns the program type of the adjusted preset.
     */
    private val programType: ProgramType?
        get() = (activePreset?.originalName as? PresetName.Fitted)?.type

    /**
     * Indicates whether or not the persistency popup should be displayed:
     * the user has not selected 'Do Not Show Again' for the popup and
     * persistency is available for one of the hearing devices.
     */
    val shouldDisplaySupportsPersistencyPopup: Boolean
        get() {
            // A missing context makes this false. The popup needs the stored "do not show again"
            // flag to be exactly false and at least one device reporting persistency support; a
            // null deviceInfo also gives false.
            return (context ?: return false).doNotShowPersistencyFeatureAvailablePopupAgain == false
                && deviceInfo?.any { it?.supportsPersistency == true } == true
        }

    /**
     * Propagates a bass change from the view down to the active preset.
     *
     */
    private fun propagateBassDown(newValue: Float) = doWithNotificationsDelayed(
        arrayOf(activePreset?.bass, activePreset?.middle, activePreset?.treble)
    ) {
        // The block runs with notifications from this view model and the bass, middle and treble
        // features delayed, so one move of a slider is not reported piecemeal. The value currently
        // displayed is passed as the previous value.
        propagateFeatureDownAndLog(frequencyDI?.bassLevel?.value, newValue, activePreset?.bass, ParameterDefinition.AnalyticsConstants.FREQUENCY_BASS)
    }

    /**
     * Propagates a middle change from the view down to the active preset.
     *
     */
    private fun propagateMiddleDown(newValue: Float) = doWithNotificationsDelayed(
        arrayOf(activePreset?.bass, activePreset?.middle, activePreset?.treble)
    ) {
        propagateFeatureDownAndLog(frequencyDI?.middleLevel?.value, newValue, activePreset?.middle, ParameterDefinition.AnalyticsConstants.FREQUENCY_MIDDLE)
    }

    /**
     * Propagates a treble change from the view down to the active preset.
     *
     */
    private fun propagateTrebleDown(newValue: Float) = doWithNotificationsDelayed(
        arrayOf(activePreset?.bass, activePreset?.middle, activePreset?.treble)
    ) {
        propagateFeatureDownAndLog(frequencyDI?.trebleLevel?.value, newValue, activePreset?.treble, ParameterDefinition.AnalyticsConstants.FREQUENCY_TREBLE)
    }

    /**
     * Propagates a volume change from the view down to the active preset.
     *
     */
    private fun propagateVolumeDown(newValue: Float) {
        propagateFeatureDownAndLog(volumeDI?.value?.value, newValue, activePreset?.volume, ParameterDefinition.AnalyticsConstants.PROGRAM_VOLUME)
    }

    /**
     * Propagates a noise reduction change from the view down to the active preset.
     *
     */
    private fun propagateNoiseReductionDown(newValue: Float) {
        propagateFeatureDownAndLog(focusAndNoiseReductionDI?.noiseReduction?.value?.value, newValue, activePreset?.noiseReduction, ParameterDefinition.AnalyticsConstants.NOISE_REDUCTION)
    }

    /**
     * Propagates a focus change from the view down to the active preset.
     *
     */
    private fun propagateFocusDown(newValue: Float) {
        propagateFeatureDownAndLog(focusAndNoiseReductionDI?.focus?.value?.value, newValue, activePreset?.focus, ParameterDefinition.AnalyticsConstants.SPEECH_FOCUS)
    }

    /**
     * Propagates a soft loud sounds change from the view down to the active preset.
     *
     */
    private fun propagateSoftLoudSoundsDown(newValue: Float) {
        propagateFeatureDownAndLog(softLoudSoundDI?.value?.value, newValue, activePreset?.softLoudSounds, ParameterDefinition.AnalyticsConstants.DYNAMIC)
    }

    /**
     * Selection is encoded as -1 for the first available template, 1 for the second and 0 for
     * none. It must match the mapping in propagateModifierTemplatesUp. Any other value is ignored,
     * and a null modifierTemplates feature does nothing.
     */
    private fun propagateSelectedModifierTemplateDown(selection: Int) {
        activePreset?.modifierTemplates?.also {
            when (selection) {
                0 -> it.deselect()
                -1 -> {
                    val modifierTemplate = it.availableTemplates.orEmpty()[0]
                    modifierTemplate.select()
                }
                1 -> {
                    val modifierTemplate = it.availableTemplates.orEmpty()[1]
                    modifierTemplate.select()
                }
            }
        }
    }

    /**
     * Notify the view model from the hearing device side that the bass has been modified
     * internally i.e. from an other control on the device side such as an automat.
     *
     */
    fun propagateBassOrMiddleOrTrebleUp() {
        // bass up
        val bass = activePreset?.bass?.level?.value ?: return

        // middle up
        val middle = activePreset?.middle?.level?.value ?: return

        // treble up
        val treble = activePreset?.treble?.level?.value ?: return

        // Reached only when bass, middle and treble all have a level. If any one is missing,
        // frequencyDI is left as it was. A change to any of the three rebuilds the whole item.
        updateFrequencyDisplayItem(bass = bass, middle = middle, treble = treble)
    }

    /**
     * Notify the view model from the hearing device side that the noise reduction has been modified
     * internally i.e. from an other control on the device side such as an automat.
     *
     */
    fun propagateNoiseReductionOrFocusUp() {
        // noiseReduction up
        val noiseReduction = activePreset?.noiseReduction?.level?.value ?: return

        // focus up (optional)
        val focus = activePreset?.focus?.level?.value

        // A noise reduction level is required. A missing focus level still updates the item but
        // leaves out its focus slider.
        updateFocusAndNoiseReductionDisplayItem(noiseReduction = noiseReduction, focus = focus)
    }

    /**
     * Notify the view model from the hearing device side that the modifier templates have been modified
     * internally i.e. from an other control on the device side such as an automat.
     *
     * @param modifierTemplates that have been modified
     */
    fun propagateModifierTemplatesUp(modifierTemplates: ModifierTemplatesFeature) {

        val availableModifierTemplates = modifierTemplates.availableTemplates.orEmpty()
        val availableModifierTemplatesModifier = availableModifierTemplates.size
        val selectedModifierTemplate = modifierTemplates.selectedTemplate

        // Only exactly two templates build a display item. With 0 or any other count,
        // modifierTemplateDI keeps its previous value.
        when (availableModifierTemplatesModifier) {
            0 -> Log.d(TAG, "propagateModifierTemplatesUp(): No modifierTemplates found.")
            2 -> {
                val templates =
                    ModifierTemplateItem(
                        availableModifierTemplates[0].symbolicName,
                        availableModifierTemplates[0]
                    ) to ModifierTemplateItem(
                        availableModifierTemplates[1].symbolicName,
                        availableModifierTemplates[1]
                    )

                // Template A maps to -1, B to 1, and NONE or no selection to 0.
                // propagateSelectedModifierTemplateDown decodes these values back.
                val index = when (selectedModifierTemplate?.id) {
                    ModifierTemplateIdentifier.A -> -1
                    ModifierTemplateIdentifier.B -> 1
                    ModifierTemplateIdentifier.NONE -> 0
                    null -> 0
                }

                updateModifierTemplatesDisplayItem(
                    templates = templates,
                    selection = index
                )
            }
            else -> Log.e(
                TAG,
                "propagateModifierTemplatesUp(): Invalid number of modifierTemplates: ${availableModifierTemplates.size} expected 2."
            )
        }
    }

    private fun updateModifierTemplatesDisplayItem(
        templates: Pair<ModifierTemplateItem, ModifierTemplateItem>,
        selection: Int
    ) {
        // The selector is hidden (null) unless the preset is a FactoryPreset or a FittedPreset
        // with an automat.
        modifierTemplateDI =
            if ((activePreset !is FactoryPreset) && (activePreset as? FittedPreset)?.automat == null)
                null
            else
                ModifierTemplateAdjustmentDisplayItem(
                    left = templates.first,
                    right = templates.second,
                    selected = selection,
                    listener = ::propagateSelectedModifierTemplateDown
                )
    }

    /**
     * Notify the view model from the hearing device side that the level of soft loud sounds has been modified
     * internally i.e. from an other control on the device side such as an automat.
     *
     * @param level soft loud sounds that has been modified
     */
    fun propagateSoftLoudSoundUp(level: Level) {
        // Each update builds a new item, so NotifyIfValueChanged can report it. Changes from the
        // view go back through propagateSoftLoudSoundsDown.
        softLoudSoundDI =
            SliderAdjustmentItem(
                value = AdjustmentValue(level),
                listener = ::propagateSoftLoudSoundsDown
            )
    }

    private fun updateFocusAndNoiseReductionDisplayItem(noiseReduction: Level, focus: Level?) {
        focusAndNoiseReductionDI = NoiseReductionAdjustmentItem(
            SliderAdjustmentItem(
                value = AdjustmentValue(noiseReduction),
                listener = ::propagateNoiseReductionDown
            ),
            focus?.let {
                // Present only when the preset has a focus level, otherwise the focus part is
                // null.
                SliderAdjustmentItem(
                    value = AdjustmentValue(it),
                    listener = ::propagateFocusDown
                )
            }
        )
    }

    private fun updateFrequencyDisplayItem(bass: Level, middle: Level, treble: Level) {
        frequencyDI = FrequenciesAdjustmentItem(
            AdjustmentValue(bass),
            AdjustmentValue(middle),
            AdjustmentValue(treble),
            ::propagateBassDown,
            ::propagateMiddleDown,
            ::propagateTrebleDown
        )
    }

    /**
     * Notify the view model from the hearing device side that the volume has been modified.
     *
     * @param level volume that has been modified
     */
    fun propagateVolumeUp(level: Level) {
        volumeDI =
            SliderAdjustmentItem(
                value = AdjustmentValue(level),
                listener = ::propagateVolumeDown
            )
    }

    /**
     * Creates a custom preset, or requests the delete custom preset page
     * when a custom preset limit has been reached.
     *
     */
    fun createCustomPreset() {
        RemoteControlManager.instance
            .remoteControl
            ?.presetKit
            ?.value?.let { presetKitFeature ->
                when {
                    // The per-base-program limit is checked before the overall custom preset
                    // limit. A new preset is only offered when both deletable lists are empty.
                    // Without a remote control or preset kit, nothing happens.
                    presetKitFeature.deletablePresetsOnExceedingBaseProgramLimit.isNotEmpty() -> {
                        showDeleteCustomPresetPage(
                            programIds = presetKitFeature.deletablePresetsOnExceedingBaseProgramLimit,
                            launchMode = DeleteCustomPresetViewModel.LaunchMode.HAS_REACHED_CUSTOM_PRESET_PER_BASE_PROGRAM_LIMIT
                        )
                    }
                    presetKitFeature.deletablePresetsOnExceedingCustomPresetLimit.isNotEmpty() -> {
                        showDeleteCustomPresetPage(
                            programIds = presetKitFeature.deletablePresetsOnExceedingCustomPresetLimit,
                            launchMode = DeleteCustomPresetViewModel.LaunchMode.HAS_REACHED_CUSTOM_PRESET_LIMIT
                        )
                    }
                    else -> performOperationOnCustomPreset(
                        customPresetAction = CustomPresetEditViewModel.CustomPresetEditMode.ADD
                    )
                }
            }
    }

    /** Emits an event to show the delete custom preset page.
     *
     * @param programIds the list of presets IDs
     * @param launchMode the launch mode
     */
    private fun showDeleteCustomPresetPage(
        programIds: List<Int>,
        launchMode: DeleteCustomPresetViewModel.LaunchMode
    ) {
        Log.d(TAG, "showDeleteCustomPresetPage(): ProgramType=$programType")
        onViewModeDeleteCustomPresetFragmentRequested(
            DeleteCustomPresetViewModel(
                contextWeakRef,
                programIds,
                launchMode
            )
        )
    }

    /**
     * Update the state of the preset update flag, which indicates whether or not the preset can be updated.
     */
    private fun updatePresetUpdateEnabled() {
        // True only while the adjustment is exactly STARTED on a CustomPreset that has resettable
        // changes. A null active preset gives false.
        presetUpdateEnabled = activePreset?.adjustmentState == AdjustmentState.STARTED &&
                activePreset is CustomPreset && activePreset?.hasResettableChanges == true
    }

    /**
     * Modify the content of a customPreset.
     *
     */
    fun updateCustomPreset() {
        // The event is logged when the edit page is requested, before any update is made.
        loggerSetModifierUpdate()
        performOperationOnCustomPreset(CustomPresetEditViewModel.CustomPresetEditMode.UPDATE)
    }

    /**
     * Requests the custom preset edit page for the given mode if there is an active preset.
     *
     * @param customPresetAction Add or Modify mode.
     */
    private fun performOperationOnCustomPreset(customPresetAction: CustomPresetEditViewModel.CustomPresetEditMode) {
        // No page is requested without an active preset. The edit view model gets no origin base
        // program id.
        activePreset?.also {
            onViewModeShowPresetNameFragmentRequested(
                CustomPresetEditViewModel(
                    editMode = customPresetAction,
                    deletePreset = null,
                    contextWeakRef = contextWeakRef
                )
            )
        }
    }

    /**
     * Logs a modification to a CustomPreset modifier.
     */
    private fun loggerSetModifierUpdate() {
        // Nothing is logged when there is no active preset.
        val preset: Preset = activePreset ?: return
        val parameters = Bundle()
        parameters.putString(ADJUSTMENT_UPDATE_PROGRAM_NAME_KEY, preset.displayName.toString())
        Factory.instance.logger.logEvent(ADJUSTMENT_UPDATE, parameters)
    }

    override fun RecurringHandler<out BaseAdjustmentViewModel, Preset?, PresetTrackableProperty>.registerHandlersOnActivePreset() {

        // The subtitle depends on both names, so it is rebuilt whenever either name or the
        // resettable-changes state changes.
        handle(
            PresetTrackableProperty.ORIGINAL_NAME,
            PresetTrackableProperty.DISPLAY_NAME,
            PresetTrackableProperty.HAS_RESETTABLE_CHANGES,
            handler = { propagateTitlesUp() }
        )

        // Inside each recurringAny, target is the feature passed in, so target.level is that
        // feature's own level. Null features, such as a preset without focus or a non-fitted
        // preset's automat, are passed as null.
        handle(PresetTrackableProperty.HAS_RESETTABLE_CHANGES) {
            recurringAny(target!!.volume, handler = { target!!.level?.value?.let { level -> propagateVolumeUp(level) } })
            recurringAny(target!!.bass, handler = { propagateBassOrMiddleOrTrebleUp() })
            recurringAny(target!!.middle, handler = { propagateBassOrMiddleOrTrebleUp() })
            recurringAny(target!!.treble, handler = { propagateBassOrMiddleOrTrebleUp() })
            recurringAny(target!!.focus, handler = { propagateNoiseReductionOrFocusUp() })
            recurringAny(
                target!!.noiseReduction,
                handler = { propagateNoiseReductionOrFocusUp() }
            )
            recurringAny(
                target!!.softLoudSounds,
                handler = { target!!.level?.value?.let { level -> propagateSoftLoudSoundUp(level) } }
            )
            @Suppress("UNCHECKED_CAST")
            recurringAny(
                target!!.modifierTemplates as Cascadeable<ModifierTemplatesFeatureTrackableProperty, RecurringEvent<ModifierTemplatesFeatureTrackableProperty>>?,
                handler = { propagateModifierTemplatesUp(target as ModifierTemplatesFeature) }
            )
            // The subtitle shows the automat's frozen sound type, so automat changes must refresh
            // it.
            recurringAny(
                (target as? FittedPreset)?.automat,
                handler = { propagateTitlesUp() }
            )
        }

        // updateReference runs when the adjustment counts as started. adjustmentSessionStarted is
        // true only for exactly STARTED.
        handle(PresetTrackableProperty.ADJUSTMENT_STATE) {
            if (target!!.adjustmentState.isStarted)
                target!!.updateReference()
            adjustmentSessionStarted = target!!.adjustmentState == AdjustmentState.STARTED
        }

        // A stopped adjustment leaves this screen.
        handle(PresetTrackableProperty.ADJUSTMENT_STATE) {
            if (target!!.adjustmentState.isStopped)
                popBackStack()
        }

        handleNullable(
            PresetTrackableProperty.HAS_RESETTABLE_CHANGES,
            handler = {
                updatePresetUpdateEnabled()
            }
        )
    }

    fun propagateTitlesUp() {
        // With an automat, the title reads as sound type followed by the preset name in
        // parentheses, for example "Music (Program 1)". A missing sound type gives " (Program 1)".
        // Without an automat the title is only the name, or an empty string when no name can be
        // resolved.
        subTitleDI = (activePreset as? FittedPreset)?.automat?.let {
            SubTitleAdjustmentDisplayItem(
                subtitle = "${it.frozenSoundType?.getDescription().orEmpty()} (${activePreset?.displayName?.description(
                    context,
                    hiPrivateLabel
                ).orEmpty()})"
            )
        } ?: SubTitleAdjustmentDisplayItem(
            subtitle = "${activePreset?.displayName?.description(
                context,
                hiPrivateLabel
            ).orEmpty()}"
        )
    }

    /**
     * Returns null once the context is gone, which the title renders as an empty string.
     */
    private fun SoundType.getDescription(): String? = context?.getString(this.stringRes)

    /**
     * The order matters here. The base class starts first, then pending changes are applied, and
     * an adjustment is started only when the preset allows it.
     */
    override fun start() {
        super.start()

        activePreset?.mute?.doWithNotificationsDelayed { }

        // apply pending changes
        activePreset?.applyChanges()

        if (activePreset?.canStartAdjustment == true) {
            activePreset?.startAdjustment()
        }
    }

    /**
     * The adjustment is stopped before the base class teardown runs.
     */
    override fun stop() {
        activePreset?.stopAdjustment()

        super.stop()
    }

    companion object {
        private val TAG = PersistableAdjustmentViewModel::class.simpleName
        /**
         * These are the analytics event name and parameter key used by loggerSetModifierUpdate.
         */
        private const val ADJUSTMENT_UPDATE = "ModifierUpdate"
        private const val ADJUSTMENT_UPDATE_PROGRAM_NAME_KEY = "ModifierUpdateProgramNameKey"
    }
}
