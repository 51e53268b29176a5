/*
 * Keeps the remote-control screen's state in sync with the preset kit of the connected hearing
 * devices and sends the screen's choices back to it. Changes from the devices arrive through
 * registration cascades and run through the propagate…Up methods, which turn them into view DTOs
 * stored in delegated properties that notify RCVMProperty keys. View calls run through the
 * propagate…Down methods, which write into the active preset and then call applyChanges.
 * Properties are chained through their delegate blocks: activePreset drives activePresetValid,
 * which recomputes the adjustability flags, and the inline error set picks the single inline error
 * and its message id.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import android.content.Context
import android.util.Log
import com.galvemex.mobilecore.OpenOptions
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.views.remotecontrol.common.present
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.phonak.dsapp.views.remotecontrol.common.handleNullable
import com.galvemex.phonak.dsapp.views.remotecontrol.common.modifierTemplates
import com.galvemex.phonak.dsapp.views.remotecontrol.common.DoIfValueChanged
import com.galvemex.phonak.dsapp.views.remotecontrol.common.NotifyIfValueChanged
import com.galvemex.phonak.dsapp.views.remotecontrol.common.ensureIndividual
import com.galvemex.phonak.dsapp.views.remotecontrol.common.isAtLeastOneHIReadyAndInSync
import com.galvemex.phonak.dsapp.views.remotecontrol.common.isOneOf
import com.galvemex.phonak.dsapp.views.remotecontrol.common.toPresetType
import com.galvemex.phonak.dsapp.views.remotecontrol.common.typeNotSupported
import com.galvemex.phonak.dsapp.views.remotecontrol.common.connection.ConnectionState
import com.galvemex.phonak.dsapp.views.remotecontrol.common.connection.ConnectionStatePair
import com.galvemex.phonak.dsapp.views.remotecontrol.manager.RemoteControlManager
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.ViewModelImpl
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.ModifierTemplate
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.PresetType
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Volume
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.toStepBasedRange
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.ErrorCode
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.ErrorCodeCategory
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.InlineError
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.PopupErrorMessage
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.ToggleMessageState
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.toErrorCode
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets.controls.SliderViewMode
import com.galvemex.remotecontrol.BatteryState
import com.galvemex.remotecontrol.interfacemodel.features.batterystate.BatteryStateFeature
import com.galvemex.remotecontrol.implementation.features.preset.featureTypes.MuteState
import com.galvemex.remotecontrol.interfacemodel.BaseCascade
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.common.HearingDeviceInfo
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlErrorCode
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlWarningCode
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.common.getLower
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.AdjustmentState
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FactoryPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.HiPrivateLabel
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeatureTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.IndividualModifierFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierTemplatesFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierTemplatesFeatureTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.registrationCascade
import kotlin.properties.Delegates
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset as RcPreset

/**
 * Takes its Context only to build Preset DTOs. State that depends on the device is empty or false
 * until the cascade started by registerEvents reaches propagatePresetKitUp with a device that is
 * ready and in sync.
 */
class RemoteControlViewModel(val context: Context) : ViewModelImpl<RCVMProperty>() {

    companion object {
        val TAG = RemoteControlViewModel::class.simpleName

        /**
         * Time in milliseconds that a virtual combined volume stays on screen before the
         * individual values the devices reported replace it.
         */
        private const val VirtualUpdateDelay = 2000L

        /**
         * Maps an inline error to its string resource. NO_ERROR maps to 0, which is the value
         * inlineErrorMessageId uses when there is no message.
         */
        private fun getInlineMessageId(value : InlineError) : Int {
            return when(value) {
                InlineError.HI_ADJUSTED_MANUALLY -> R.string.rc_errorstatus_hi_adjusted_manually
                InlineError.CONNECTION_FAILED -> R.string.rc_errorstatus_connection_failed
                InlineError.UNKNOWN -> R.string.rc_errorstatus_unknown_error
                InlineError.NO_ERROR -> 0
            }
        }

        /**
         * Finds which side changed by comparing it with the volume shown before, and returns the
         * other side's new value. Example: before Individual(5, 5), after Individual(5, 7): the
         * left values match, so 7 is returned. Example: before Combined(5), after Individual(7,
         * 5): the right value matches, so 7 is returned. With no earlier volume it falls back to
         * getLower of the new pair.
         */
        private fun getChangedVolume(before: SideRelated<Volume?>?,
                                      after: SideRelated.Individual<out Volume?>): Volume? {
            return when {
                before is SideRelated.Individual ->
                    if (after.lvalue?.equalsRelative(before.lvalue) == true) after.rvalue else after.lvalue
                before is SideRelated.Combined ->
                    if (after.rvalue?.equalsRelative(before.value) == true) after.lvalue else after.rvalue
                before == null -> after.getLower()
                // Note: at this point before != null
                else -> typeNotSupported(before)
            }
        }

        /**
         * Builds a Volume from a device Level: the step value, the nominal value and the range
         * converted to step units. A null level, meaning that side is absent or unsupported, gives
         * null.
         */
        private fun toVolume(level: Level?): Volume? {
            if (level == null) { return null }
            return Volume(level.valueInSteps.toFloat(), level.nominalValue.toFloat(), level.range.toStepBasedRange())
        }
    }

    /**
     * Holds the cascade that registerEvents creates, so unregisterEvents can tear it down. It
     * stays null until registration.
     */
    var registrationCascade: BaseCascade<RemoteControlViewModel>? = null
    var deviceInfo: SideRelated.Individual<out HearingDeviceInfo?>? = null

    /**
     * The connection to both sides is requested before the base class starts.
     */
    override fun start() {
        establishConnectionBoth()
        super.start()
    }

    /**
     * Does nothing while there is no preset kit or no active preset.
     */
    fun stopAdjustmentSession() {
        presetKit?.active?.stopAdjustment()
    }

    /** Handling of presets coming from the view. */
    fun setActivePresetFromView(preset: Preset) {
        // Throws IllegalArgumentException while the preset list is empty, because
        // presetActivationEnabled follows presets.isNotEmpty(). Selecting the preset that is
        // already active returns at once.
        require(presetActivationEnabled)
        if (preset == activePreset)
            return
        // The passed preset is matched by id, as it need not be an element of the list.
        val matched = presets.firstOrNull{it.id == preset.id}
        // A preset id the view sends that is not in the current list also throws here.
        require(matched != null)
        loggerSetProgramSelected(matched)
        // The DTO is matched back to the kit's preset by id. If the kit has no such preset, for
        // example because no kit is set yet, the selection is logged but nothing is activated.
        val targetPreset = presetKit?.presets?.firstOrNull{it.id == matched.id}
        if (targetPreset != null)
            targetPreset.activate(false)
    }

    /** Handling of mute from the view. */
    fun setMuteFromView(muted: Boolean) {
        // One value for both sides, so muting from the view always affects left and right
        // together.
        propagateMuteDown(SideRelated.Individual(muted, muted))
    }

    // Changes the volume slider mode.
    fun setVolumeSliderModeFromView(newMode: SliderViewMode) {
        loggerSetSlider(newMode)
        // Switching to the mode already in use does nothing, not even a volume write.
        if (activePresetMode != newMode) {
            Log.i(TAG, "ModeUpdate: setVolumeSliderMode() set newMode to ${newMode.name}")
            when (newMode) {
                SliderViewMode.INDIVIDUAL -> {
                    // A pending delayed volume assignment is cancelled so it cannot bring back the
                    // individual values after the user has split the slider.
                    cancelPropagateVolumeUpTimeTrapTask()
                    (activePresetVolume as? SideRelated.Combined<Volume>)?.split()
                }
                SliderViewMode.COMBINED -> {
                    // Going to combined mode writes the lower side's value to both sides. A
                    // missing side is keyed as Float.MAX_VALUE so it never wins. Example: left 3,
                    // right 6 sends Individual(3, 3) down with combine = true. With no volume yet,
                    // nothing is sent.
                    activePresetVolume?.getLower { it?.value ?: Float.MAX_VALUE }?.value?.let {
                        propagateVolumeDown(SideRelated.Individual(it, it), true)
                    }
                }
            }
            activePresetMode = newMode
        }
    }

    // Handling of floats coming from the view.
    fun setCombinedVcVolumeFromView(v: Float) { propagateVolumeDown(SideRelated.Individual(v, v), false) }
    /**
     * A null side is left untouched by propagateVolumeDown, so each slider only writes its own
     * device.
     */
    fun setLeftVcVolumeFromView(v: Float) { propagateVolumeDown(SideRelated.Individual(v, null), false) }
    fun setRightVcVolumeFromView(v: Float) { propagateVolumeDown(SideRelated.Individual(null, v), false) }

    /** Modifier Templates - Sets Template from the view. */
    fun setSelectedModifierTemplateFromView(selection: Int)
            = propagateSelectedModifierTemplateDown(selection)

    // Functions for starting cascades.
    override fun unregisterEvents() { registrationCascade?.unregister() }
    /**
     * Registers the recurring handler on the RemoteControlManager singleton and stores the new
     * cascade in registrationCascade through the property reference.
     */
    override fun registerEvents() { registrationCascade(::registrationCascade) { recurring(RemoteControlManager.instance) { RcManagerRecurringLambda(this@RemoteControlViewModel)(this) }}}

    /**
     *  Sets the presetKit and tracks its properties, once at least one hearing device is ready and in sync.
     */
    fun propagatePresetKitUp(cascade: RegistrationCascade<out RemoteControlViewModel, RemoteControl>) {
        // Returns early while no hearing device is ready and in sync. An earlier presetKit is not
        // cleared in that case.
        if (!cascade.target.modelState.isAtLeastOneHIReadyAndInSync())
            return
        // presetKit is vetoable, so assigning the same kit again leaves the property as it is.
        presetKit = cascade.target.presetKit?.value
        // Each tracked property gets its own handler. Active is handled twice: once to raise the
        // toggle message, and once through handleNullable so the per-preset trackers are also set
        // up when the active preset is null.
        cascade.recurring(cascade.target.presetKit?.value) {
            handle(PresetKitFeatureTrackableProperty.Presets) { handlePresetsChanged(present) }
            handle(PresetKitFeatureTrackableProperty.ToggleSequenceOrdering) { propagateTogSeqOrderingUp(present) }
            handle(PresetKitFeatureTrackableProperty.CustomPresetInToggle) { propagateCSInToggleUp(present) }
            handle(PresetKitFeatureTrackableProperty.Active) { propagateToggleMessageUp(present) }
            handleNullable(PresetKitFeatureTrackableProperty.Active) { handleActivePresetChanged(this) }
        }
    }

    /**
     * Sets the toggle message if the active preset is a custom one, the hearing devices support persistency
     * and there is a custom preset in toggle.
     */
    fun propagateToggleMessageUp(cascade: RegistrationCascade<out RemoteControlViewModel, PresetKitFeature>) {
        // This only ever raises the state to TOGGLE_AVAILABLE. It is cleared by
        // clearToggleMessageFromView, and TOGGLE_FULL is set by the warning handler.
        cascade.target.active?.apply {
            if (this.toPresetType == PresetType.CUSTOM && hiSupportsPersistency && cascade.target.customPresetInToggle != null)
                toggleMessageState = ToggleMessageState.TOGGLE_AVAILABLE
        }
    }

    fun propagateTogSeqOrderingUp(cascade: RegistrationCascade<out RemoteControlViewModel, PresetKitFeature>) {
        // Keeps the kit's toggle order. Ids with no matching activatable preset in presets are
        // dropped.
        toggleSequenceOrdering = cascade.target.toggleSequenceOrdering.mapNotNull { id -> presets.firstOrNull { it.id == id } }
    }

    fun propagateCSInToggleUp(cascade: RegistrationCascade<out RemoteControlViewModel, PresetKitFeature>) {
        // Null when the kit reports no custom preset in toggle.
        customPresetInToggle = cascade.target.customPresetInToggle?.let { Preset(it, hiPrivateLabel, context) }
    }


    /** Active Preset. */
    fun propagateActivePresetUp(cascade: RegistrationCascade<out RemoteControlViewModel, RcPreset>) {
        // Looked up by id in the filtered presets list, so an active preset that cannot be
        // activated shows as null, which also clears activePresetValid.
        activePreset = presets.firstOrNull { it.id == cascade.target.id }
    }

    fun handlePresetsChanged(cascade: RegistrationCascade<out RemoteControlViewModel, PresetKitFeature>) {
        propagatePresetsUp(cascade)
        // Registers a tracker on every preset so that renames or id changes rebuild the DTO list.
        // invokeInitially = false because propagatePresetsUp has just run.
        for (p in cascade.target.presets) {
            cascade.recurring(p) {
                handleNullable(PresetTrackableProperty.ID, PresetTrackableProperty.ORIGINAL_NAME, PresetTrackableProperty.DISPLAY_NAME, invokeInitially = false) { propagatePresetsUp(cascade) }
            }
        }
    }

    fun propagatePresetsUp(cascade: RegistrationCascade<out RemoteControlViewModel, PresetKitFeature>) {
        // Only presets whose canActivate is true become DTOs. Setting presets also switches
        // presetActivationEnabled through the delegate block.
        presets = cascade.target.presets.filter { it.canActivate }.map { Preset(it, hiPrivateLabel, context) }
        // Unlike propagateTogSeqOrderingUp, this keeps the order of the presets list rather than
        // the kit's toggle order.
        toggleSequenceOrdering = presets.filter { cascade.target.toggleSequenceOrdering.contains(it.id) }
        // presets must be set before this lookup, because activePreset is resolved from the new
        // list.
        activePreset = presets.firstOrNull { it.id == cascade.target.active?.id }
    }

    fun handleActivePresetChanged(cascade: RegistrationCascade<out RemoteControlViewModel, PresetKitFeature?>) {
        // The trackers are tied to the active preset current at this time. A new active preset
        // makes the Active handler call this again for it.
        cascade.recurring(cascade.target?.active) {
            handle(PresetTrackableProperty.ADJUSTMENT_STATE) { propagateActivePresetUp(present) }
            handle(PresetTrackableProperty.ADJUSTMENT_STATE, PresetTrackableProperty.CAN_START_ADJUSTMENT) { propagateAdjustmentStateErrorUp(present) }
            // The flags are true when the preset exposes the feature object. Their delegates then
            // recompute the matching activePreset…Adjustable flags.
            handle(PresetTrackableProperty.CAN_MODIFY_AMBIENT_BALANCE) { rcAmbientBalanceAdjustable = target?.ambientBalance != null }
            handle(PresetTrackableProperty.CAN_MODIFY_TINNITUS) { rcTinnitusAdjustable = target?.tinnitusNoiser != null }
            handleAny { ActivePresetVolumeAdjustableHandler(this@RemoteControlViewModel)(present, it) }
        }
        // Volume and mute are tracked as whole features, so any change to them feeds
        // propagateVolumeUp or propagateMuteUp.
        cascade.recurringAny(cascade.target?.active?.vcVolume) { propagateVolumeUp(present) }
        cascade.recurringAny(cascade.target?.active?.mute) { propagateMuteUp(present) }
        // The cast lets the modifier-templates feature be tracked with its own trackable property
        // type. The handlers tolerate a null feature.
        @Suppress("UNCHECKED_CAST")
        cascade.recurring(cascade.target?.active?.modifierTemplates as Cascadeable<ModifierTemplatesFeatureTrackableProperty, RecurringEvent<ModifierTemplatesFeatureTrackableProperty>>?) {
            handleNullable(ModifierTemplatesFeatureTrackableProperty.AvailableTemplates) { propagateAvailableModifierTemplatesUp() }
            handleNullable(ModifierTemplatesFeatureTrackableProperty.SelectedTemplate) { propagateSelectedModifierTemplateUp(this as RegistrationCascade<out RemoteControlViewModel, ModifierTemplatesFeature?>) }
        }
    }

    fun propagateAdjustmentStateErrorUp(cascade: RegistrationCascade<out RemoteControlViewModel, RcPreset>) {
        // Example: adjustment is allowed and the state is STOPPED_ACTIVE_PRESET_VOLUME_CHANGED, so
        // HI_ADJUSTED_MANUALLY is added. Any other state removes it. Both paths go through
        // inlineErrors, which updates the shown inline error.
        if (cascade.target.canStartAdjustment
                && cascade.target.adjustmentState.isOneOf(AdjustmentState.STOPPED_ACTIVE_PRESET_CHANGED, AdjustmentState.STOPPED_ACTIVE_PRESET_VOLUME_CHANGED))
            inlineErrors = inlineErrors + InlineError.HI_ADJUSTED_MANUALLY
        else
            inlineErrors = inlineErrors - InlineError.HI_ADJUSTED_MANUALLY
    }

    fun propagateSelectedModifierTemplateUp(cascade: RegistrationCascade<out RemoteControlViewModel, ModifierTemplatesFeature?>) {
        val currentlySelected = cascade.target?.selectedTemplate
        val available = activePresetModifierTemplates.map { it.template }
        val index = available.indexOf(currentlySelected)
        // The index into the available list is turned into the view's three-way value: index 0
        // gives -1, index 1 gives 1, and anything else, including not found (-1) or a null
        // selection, gives 0. This mirrors propagateSelectedModifierTemplateDown, where -1 means
        // first and 1 means last.
        activePresetSelectedModifierTemplate = when (index) {
            0    -> -1
            1    -> 1
            else -> 0
        }
    }

    fun propagateAvailableModifierTemplatesUp() {
        val preset = presetKit?.active
        if (preset is FactoryPreset) {
            // Only factory presets offer templates. If a factory preset has no modifier-templates
            // feature, the previous list is kept.
            preset.modifierTemplates?.let { modifierTemplatesFeature ->
                activePresetModifierTemplates = modifierTemplatesFeature.availableTemplates.orEmpty().map { ModifierTemplate(it.symbolicName, it) }
            }
        } else {
            // A non-factory or missing active preset clears the template list.
            activePresetModifierTemplates = ArrayList()
        }
    }

    private fun propagateMuteUp(cascade: RegistrationCascade<out RemoteControlViewModel, IndividualModifierFeature<out MuteState, Unit>>) {
        // Each side is mapped on its own, so a side with no level becomes null in the pair.
        this.activePresetMute = cascade.target.level.map { it?.muted }
    }

    fun propagateLastErrorUp(cascade: RegistrationCascade<out RemoteControlViewModel, RemoteControl>) {
        // The handleable error is read per side as its value. A null pair means the error was
        // cleared.
        val errorSR = cascade.target?.handleableError?.map { it?.value }
        when (errorSR) {
            null -> { Log.d(TAG, "ErrorHandling: Cleaned error"); clearPopUpErrorMessage() }
            is SideRelated.Individual -> {
                // Requires at least one non-null side. This also guarantees that the require in
                // handlePopupErrorMessage holds.
                if (errorSR.all(null)) {
                    Log.d(TAG, "ErrorHandling: Cleaned error")
                    clearPopUpErrorMessage()
                } else {
                    Log.e(TAG, "ErrorHandling: Encountered error: ${errorSR.lvalue?.messages}|${errorSR.rvalue?.messages}")
                    // Assigning a non-null popup tears down both connections through the
                    // popupErrorMessage delegate block. A communication error also tears down the
                    // affected side directly.
                    popupErrorMessage = handlePopupErrorMessage(errorSR.lvalue?.code, errorSR.rvalue?.code)
                    checkForCommunicationError(errorSR.lvalue?.code, errorSR.rvalue?.code)
                }
            }
            is SideRelated.Combined -> {
                Log.e(TAG, "ErrorHandling: Encountered error: ${errorSR.value?.messages}")
                // A Combined error with a null value sets the popup to null, which has the same
                // effect as clearing it.
                popupErrorMessage = errorSR.value?.code?.let { handlePopupErrorMessage(it.toErrorCode().category) }
                checkForCommunicationError(errorSR.value?.code)
            }
        }
    }

    fun propagateLastWarningUp(cascade: RegistrationCascade<out RemoteControlViewModel, RemoteControl>) {
        val warningCodeSR = cascade.target?.handleableWarning?.map { it?.value }
        when (warningCodeSR) {
            null -> { Log.d(TAG, "WarningHandling: Cleaned warning"); clearWarningMessage() }
            is SideRelated.Individual -> {
                if (warningCodeSR.all(null)) {
                    Log.d(TAG, "WarningHandling: Cleaned warning")
                    clearWarningMessage()
                } else{
                    Log.e(TAG, "Warning Handling: Encountered warning: ${warningCodeSR.lvalue?.messages}|${warningCodeSR.rvalue?.messages}")
                    popupWarningMessage = handlePopupWarningMessage(warningCodeSR.lvalue?.code, warningCodeSR.rvalue?.code)
                } }
            is SideRelated.Combined -> {
                // A Combined warning with no code leaves the previous warning popup as it is.
                val warningCode = warningCodeSR.value?.code
                if (warningCode != null) {
                    Log.e(TAG, "Warning Handling: Encountered warning: ${warningCodeSR.value?.messages}")
                    popupWarningMessage = handlePopupWarningMessage(warningCode)
                }
            }
        }
    }

    fun propagateBatteryStateUp(cascade: RegistrationCascade<out RemoteControlViewModel, RemoteControl>) {
        // A null state clears the stored battery state. Otherwise the whole pair is stored from
        // inside doOnNotNullValues rather than directly.
        cascade.target.batteryState.let { batteryStateSR ->
            if (batteryStateSR == null) { hiBatteryState = null }
            else { batteryStateSR.doOnNotNullValues { hiBatteryState = batteryStateSR } }
         }
    }

    /** Enables the volume control only for a valid active preset whose volume can be controlled. */
    private fun propagateVolumeControlUp() {
        activePresetVolumeControlEnabled = activePresetValid && rcVolumeControl
    }

    private fun propagateTinnitusAdjustmentUp() { activePresetTinnitusAdjustable = activePresetValid && rcTinnitusAdjustable }

    /**
     * Ambient balance and modifier adjustment also need every side connected, while volume and
     * tinnitus need only a valid active preset.
     */
    private fun propagateAmbientBalanceAdjustmentUp() { activePresetAmbientBalanceAdjustable = activePresetValid && rcAmbientBalanceAdjustable && allHIsConnected }

    private fun propagateModifiersAdjustmentUp() {
        activePresetModifiersAdjustable = activePresetValid && rcModifiersAdjustable && allHIsConnected
    }

    /**
     * Called when activePresetValid changes, because every flag depends on it.
     */
    private fun propagateAnyAdjustmentUp() {
        propagateVolumeControlUp()
        propagateTinnitusAdjustmentUp()
        propagateAmbientBalanceAdjustmentUp()
        propagateModifiersAdjustmentUp()
    }

    private fun logPropagateVolumeUp(updateType: String, old: String, new : String? = old) =
            Log.i(TAG, "PropagateVolumeUp: updateVolume() performs $updateType update from $old to $new")

    /** Handles the first time(initial) assignment of activePresetVolume */
    private fun updateVolumeInitially(model: RemoteControlViewModel, combinedVolume: SideRelated<Volume?>?) {
        // Only reached when activePresetVolume is null and the new volume differs from it, so the
        // new volume is non-null here.
        logPropagateVolumeUp("initial","null", model.activePresetVolume?.javaClass?.simpleName)
        // The slider mode follows the shape of the first report. Because activePresetVolume is
        // still null, switching to COMBINED sends nothing down to the devices.
        model.setVolumeSliderModeFromView(when (combinedVolume) {
            is SideRelated.Individual -> SliderViewMode.INDIVIDUAL
            is SideRelated.Combined -> SliderViewMode.COMBINED
            else -> typeNotSupported(combinedVolume)
        })
        model.activePresetVolume = combinedVolume
    }

    /** Handles Individual update = no need for calculation, just assign the Individual. */
    private fun updateVolumeInIndividualMode(model: RemoteControlViewModel, combinedVolume: SideRelated<Volume?>?) {
        logPropagateVolumeUp("direct","Individual")
        model.loggerSetVolumePreparation(combinedVolume)
        // In individual mode a Combined report is turned into an Individual one, so the two
        // sliders always get per-side values.
        model.activePresetVolume = combinedVolume?.ensureIndividual()
    }

    /** Handles both Combined direct update as well as such update, which is a feedback of "combined" Virtual sent to remote control. */
    private fun updateVolumeInCombinedMode(model: RemoteControlViewModel, combinedVolume: SideRelated<Volume?>?) {
        // Option 1: up-coming changes are Individual => need for calculation to assign them into activePresetVolume.
        if (combinedVolume is SideRelated.Individual) {
            // An individual report while the slider is combined, for example one side updated
            // before the other, is first shown as a combined value of the side that changed.
            val newVol = getChangedVolume(model.activePresetVolume, combinedVolume)
            if (newVol != null) {
                model.loggerSetVolumePreparation(combinedVolume)
                logPropagateVolumeUp(updateType = "virtual", old = "Combined", new = "Virtual-Combined")
                model.activePresetVolume = SideRelated.Combined(newVol)
                // After VirtualUpdateDelay the real per-side values replace the virtual one. The
                // next volume report, a move of the slider or a switch to individual mode cancels
                // this job.
                model.activePresetVolumeTimeTrapTask = GlobalScope.launch {
                    delay(VirtualUpdateDelay)
                    model.activePresetVolume = combinedVolume
                }
            } else {
                // If no changed side can be found, the report is shown as it is, which can mean
                // individual values under a combined slider.
                logPropagateVolumeUp("failover-direct", "Combined", combinedVolume.javaClass.simpleName)
                model.activePresetVolume = combinedVolume
            }
        }
        // Option 2: up-coming changes are Combined => just assign them into activePresetVolume.
        else if (combinedVolume is SideRelated.Combined) {
            logPropagateVolumeUp("virtual","Combined")
            model.loggerSetVolumePreparation(combinedVolume)
            model.activePresetVolume = combinedVolume
        }
    }

    private fun propagateVolumeUp(cascade: RegistrationCascade<out RemoteControlViewModel, IndividualModifierFeature<out Level, Unit>>) {
        // Any pending delayed assignment is dropped first, so it cannot overwrite the newer
        // report.
        if (activePresetVolumeTimeTrapTask?.isActive == true) {
            activePresetVolumeTimeTrapTask?.cancel()
        }
        Log.i(TAG, "PropagateVolumeUp: updateVolume() canceled the time trap task")
        val combinedVolume = constructVolumeSR(cascade.target.level)

        // The order matters. The equality check comes first, so a null report equal to a null
        // volume never reaches updateVolumeInitially, and the mode checks run only once a volume
        // exists.
        when {
            activePresetVolume == combinedVolume -> Log.i(TAG, "PropagateVolumeUp: Update brings no changes")
            activePresetVolume == null -> updateVolumeInitially(this, combinedVolume)
            activePresetMode == SliderViewMode.COMBINED -> updateVolumeInCombinedMode(this, combinedVolume)
            activePresetMode == SliderViewMode.INDIVIDUAL -> updateVolumeInIndividualMode(this, combinedVolume)
            else -> Log.e(TAG, "PropagateVolumeUp: this should never happen")
        }
    }

    /**
     * Turns the per-side levels into the slider's shape. Both sides missing gives null. One side
     * missing gives Combined of the present side when every side is connected, otherwise an
     * Individual with a null side. Both present and relatively equal gives Combined. Example: left
     * 4 steps, right 4 steps gives Combined(left).
     */
    private fun constructVolumeSR(levels: SideRelated.Individual<out Level?>): SideRelated<Volume?>? {
        val volumeLeft = toVolume(levels.lvalue)
        val volumeRight = toVolume(levels.rvalue)
        return when {
            // Both sides are not supported
            ((volumeLeft ?: volumeRight) == null) -> null
            // At least one side is supported
            // Only if both sides are supported:
            //      if (levels.lvalue equal levels.rvalue) => SideRelated.Combined(levels)
            //      if (levels.lvalue <> levels.rvalue) => SideRelated.Individual(levels)
            (volumeLeft == null || volumeRight == null) -> if (allHIsConnected) SideRelated.Combined(volumeLeft ?: volumeRight!!) else SideRelated.Individual(volumeLeft, volumeRight)
            // volumeRight is non-null here, because the previous branch catches either side being
            // null.
            volumeLeft.equalsRelative(volumeRight!!) -> SideRelated.Combined(volumeLeft)
            else -> SideRelated.Individual(volumeLeft, volumeRight)
        }
    }

    /** Tears down the connection of each side reporting a communication error. */
    private fun checkForCommunicationError(rcErrorCodeLeft: RemoteControlErrorCode?, rcErrorCodeRight: RemoteControlErrorCode?) {
        // Each side is checked on its own, so an error on one side tears down only that side's
        // connection.
        if(rcErrorCodeLeft?.toErrorCode() == ErrorCode.COMMUNICATION_ERROR) {
            RemoteControlManager.instance.tearDownLeftConnection()
        }
        if(rcErrorCodeRight?.toErrorCode() == ErrorCode.COMMUNICATION_ERROR) {
            RemoteControlManager.instance.tearDownRightConnection()
        }
    }

    /**
     * A combined communication error tears down both connections.
     */
    private fun checkForCommunicationError(rcErrorCode: RemoteControlErrorCode?) {
        if(rcErrorCode?.toErrorCode() == ErrorCode.COMMUNICATION_ERROR) {
            disconnectBoth()
        }
    }

    private fun handlePopupErrorMessage(rcErrorCodeLeft: RemoteControlErrorCode?, rcErrorCodeRight: RemoteControlErrorCode?): PopupErrorMessage? {
        // Throws IllegalArgumentException when both codes are null. Callers only pass pairs that
        // have at least one non-null side.
        require(rcErrorCodeLeft != null || rcErrorCodeRight != null)
        return if(rcErrorCodeLeft != null && rcErrorCodeRight != null) {
            handlePopupErrorMessagePriority(rcErrorCodeLeft.toErrorCode().category, rcErrorCodeRight.toErrorCode().category)
        } else if(rcErrorCodeLeft != null) {
            handlePopupErrorMessage(rcErrorCodeLeft.toErrorCode().category)
        } else if(rcErrorCodeRight != null) {
            handlePopupErrorMessage(rcErrorCodeRight.toErrorCode().category)
        } else {
            throw IllegalStateException()
        }
    }

    private fun handlePopupErrorMessagePriority(errorCodeLeft: ErrorCodeCategory, errorCodeRight: ErrorCodeCategory): PopupErrorMessage? {
        // On a tie in priority, the left category is used. Example: both sides
        // PERSISTENCY_WRITE_ERROR turns into PERSISTENCY_WRITE_BINAURAL_ERROR, which shows the
        // saving-failed body text instead of the one-side body text.
        return if(errorCodeLeft.priority == errorCodeRight.priority) {
            val errorcode = if(errorCodeLeft == ErrorCodeCategory.PERSISTENCY_WRITE_ERROR) {
                ErrorCodeCategory.PERSISTENCY_WRITE_BINAURAL_ERROR
            } else {
                errorCodeLeft
            }
            handlePopupErrorMessage(errorcode)
        } else if(errorCodeLeft.priority > errorCodeRight.priority){
            handlePopupErrorMessage(errorCodeLeft)
        } else {
            handlePopupErrorMessage(errorCodeRight)
        }
    }

    private fun handlePopupErrorMessage(category: ErrorCodeCategory) = when (category) {
        ErrorCodeCategory.NO_ERROR -> null
        ErrorCodeCategory.INTERNAL_ERROR -> PopupErrorMessage(
            R.string.rc_popuperror_internal_error_title,
            R.string.rc_popuperror_internal_error_message,
            R.string.rc_popuperror_internal_error_buttontext
        )
        ErrorCodeCategory.NON_SYMMETRICAL_EADJUST_SUPPORT_ERROR -> PopupErrorMessage(
            R.string.rc_popuperror_incompatible_his_title,
            R.string.rc_popuperror_incompatible_his_message,
            R.string.rc_popuperror_incompatible_his_buttontext
        )
        ErrorCodeCategory.NO_INTERNET_ERROR -> PopupErrorMessage(
            R.string.rc_popuperror_no_internet_connection_title,
            R.string.rc_popuperror_no_internet_connection_message,
            R.string.rc_popuperror_no_internet_connection_buttontext
        )
        ErrorCodeCategory.BATTERY_LOW_ERROR -> PopupErrorMessage(
            R.string.rc_popuperror_hi_battery_low_title,
            R.string.rc_popuperror_hi_battery_low_message,
            R.string.rc_popuperror_hi_battery_low_buttontext
        )
        ErrorCodeCategory.PERSISTENCY_READ_ERROR -> PopupErrorMessage(
            R.string.rc_popuperror_incompatible_his_title,
            R.string.rc_popuperror_incompatible_his_message,
            R.string.rc_popuperror_incompatible_his_buttontext
        )
        ErrorCodeCategory.FITTING_STATE_ERROR -> PopupErrorMessage(
            R.string.rc_popuperror_internal_error_title,
            R.string.rc_popuperror_internal_error_message,
            R.string.rc_popuperror_internal_error_buttontext
        )
        // This category has no string resources, only the trailing flag set.
        ErrorCodeCategory.PERSISTENCY_SCHEMA_ERROR -> PopupErrorMessage(0, 0, 0, true)
        ErrorCodeCategory.PERSISTENCY_WRITE_ERROR -> PopupErrorMessage(
            R.string.rc_saving_failed_title,
            R.string.rc_saving_failed_unsync_body,
            R.string.rc_saving_failed_button
        )
        ErrorCodeCategory.PERSISTENCY_WRITE_BINAURAL_ERROR -> PopupErrorMessage(
            R.string.rc_saving_failed_title,
            R.string.rc_saving_failed_body,
            R.string.rc_saving_failed_button
        )
    }

    private fun handlePopupWarningMessage(
        rcWarningCodeLeft: RemoteControlWarningCode?,
        rcWarningCodeRight: RemoteControlWarningCode?
    ): PopupErrorMessage? {
        // Mirrors the error selection, but priority is the enum ordinal of the warning code.
        return if (rcWarningCodeLeft != null && rcWarningCodeRight != null) {
            handleWarningErrorMessagePriority(rcWarningCodeLeft, rcWarningCodeRight)
        } else if (rcWarningCodeLeft != null) {
            handlePopupWarningMessage(rcWarningCodeLeft)
        } else if (rcWarningCodeRight != null) {
            handlePopupWarningMessage(rcWarningCodeRight)
        } else {
            throw IllegalStateException()
        }
    }

    private fun handleWarningErrorMessagePriority(warningCodeLeft: RemoteControlWarningCode, warningCodeRight: RemoteControlWarningCode): PopupErrorMessage? {
        // Uses >=, so equal codes on both sides resolve to the left one, and a higher ordinal
        // wins.
        return if(warningCodeLeft.ordinal >= warningCodeRight.ordinal) {
            handlePopupWarningMessage(warningCodeLeft)
        } else {
            handlePopupWarningMessage(warningCodeRight)
        }
    }

    private fun handlePopupWarningMessage(category: RemoteControlWarningCode) = when(category) {
        // No messages are shown for these warning codes
        RemoteControlWarningCode.CUSTOM_PRESETS_FULL,
        RemoteControlWarningCode.BINAURAL_MISMATCH_RESOLUTION,
        RemoteControlWarningCode.EXTERNAL_DEVICE_MODIFIED_PRESETS,
        RemoteControlWarningCode.CUSTOM_PRESETS_FULL_FOR_BASE_PROGRAM,
        RemoteControlWarningCode.EXCEEDING_PRESETS_DELETED,
        RemoteControlWarningCode.INITIALIZATION_FROM_FITTING_FAILED -> null

        // A full toggle is shown through toggleMessageState instead of a popup, so this branch
        // changes state as a side effect and returns null.
        RemoteControlWarningCode.TOGGLE_FULL -> {
            toggleMessageState = ToggleMessageState.TOGGLE_FULL
            null
        }
        RemoteControlWarningCode.PRESETS_PERSISTENCY_READ_FAILURE -> PopupErrorMessage(
            R.string.rc_popuperror_data_error_title,
            R.string.rc_popuperror_data_error_body,
            R.string.rc_popuperror_data_error_button
        )
    }

    private fun updateInlineErrors() {
        // Of all pending inline errors, the one with the smallest ordinal is shown. An empty set
        // shows NO_ERROR.
        inlineError = inlineErrors.minByOrNull { it.ordinal } ?: InlineError.NO_ERROR
    }

    // Functions for interaction with the view.
    fun clearPopUpErrorMessage() {
        popupErrorMessage = null
    }

    fun clearWarningMessage() {
        popupWarningMessage = null
    }

    fun clearToggleMessageFromView() {
        toggleMessageState = ToggleMessageState.NONE
    }

    fun clearInlineErrorMessage() {
        // Removes only the error being shown. The change to the set then brings up the next one
        // through updateInlineErrors.
        inlineErrors.minByOrNull { it.ordinal }?.let { inlineErrors = inlineErrors - it }
    }

    /** Notifies every property once a handler has been registered. */
    override fun onRegisteredHandler(registeredHandlers: Int) {
        // Notifies every property key on each registration, whatever the count, so a newly
        // registered handler gets the current state at once.
        RCVMProperty.values().forEach { notifierToken.notify(it) }
    }

    /** Methods for (=dis)connection. */
    fun establishConnectionBoth() {
        // Standard connection mode is used for both sides. Any later teardown goes through the
        // same manager singleton.
        RemoteControlManager.instance.establishConnection(OpenOptions.ConnectionMode.Standard)
    }

    private fun disconnectBoth() {
        RemoteControlManager.instance.tearDownConnection()
    }

    // Sends Template from view down to remote control.
    private fun propagateSelectedModifierTemplateDown(selection : Int) {
        // -1 selects the first available template, 1 the last, and 0 deselects. Any other value
        // does nothing. Nothing is written when there is no active preset or template feature.
        when(selection) {
            -1 -> {
                val templates = presetKit?.active?.modifierTemplates
                val template = templates?.availableTemplates?.firstOrNull()
                template?.select()
            }
            0 -> {
                presetKit?.active?.modifierTemplates?.deselect()
            }
            1 -> {
                val templates = presetKit?.active?.modifierTemplates
                val template = templates?.availableTemplates?.lastOrNull()
                template?.select()
            }
        }
    }

    /** Sets Mute, commits it down the tree. */
    private fun propagateMuteDown(mute: SideRelated.Individual<Boolean>) {
        // Both sides are written inside the delayed-notification block, so listeners see one
        // change instead of one per side.
        presetKit?.active?.mute?.doWithNotificationsDelayed { feature ->
            val level = feature.level
            loggerSetMute(mute.lvalue, mute.rvalue)
            // A null side in the request leaves that device's mute state unchanged.
            mute.lvalue?.let { level.lvalue?.muted = it }
            mute.rvalue?.let { level.rvalue?.muted = it }
        }
        // Commits the mute write to the devices. propagateVolumeDown calls applyChanges again
        // after this.
        presetKit?.active?.applyChanges()
    }

    /** Sets volume, commits it down the tree. */
    private fun propagateVolumeDown(volume: SideRelated.Individual<out Float?>, combine: Boolean) {
        // The user's change has priority over a pending virtual-to-individual switch.
        cancelPropagateVolumeUpTimeTrapTask()
        presetKit?.active?.vcVolume?.doWithNotificationsDelayed { feature ->
            volume.lvalue?.let { feature.level.lvalue?.valueInSteps = it.toInt().toDouble() }
            volume.rvalue?.let { feature.level.rvalue?.valueInSteps = it.toInt().toDouble() }
        }

        // Moving the volume while a side is muted also updates mute, and only when at least one
        // side is muted.
        activePresetMute?.apply {
            if (any { it == true }) {
                val leftMuted = this.defactoLValue == true
                val rightMuted = this.defactoRValue == true
                val leftEqualsRight =  (leftMuted && rightMuted)
                // For a combined move, both sides stay muted only if both were muted. Example:
                // mute (true, false) sends (false, false), which unmutes the left side. For a
                // one-side move, the moved side is unmuted and the other keeps its state. Example:
                // left moved with (true, true) sends (false, true).
                val propagateLeft = when {
                    combine -> leftEqualsRight
                    volume.lvalue != null -> false
                    else -> leftMuted
                }
                val propagateRight =  when {
                    combine -> leftEqualsRight
                    volume.rvalue != null -> false
                    else -> rightMuted
                }
                propagateMuteDown(SideRelated.Individual(propagateLeft, propagateRight))
            }
        }
        // Commits the volume write, and any mute write it caused, to the active preset.
        presetKit?.active?.applyChanges()
    }

    private fun cancelPropagateVolumeUpTimeTrapTask() {
        if (activePresetVolumeTimeTrapTask?.isActive == true) {
            Log.i(TAG, "PropagateVolumeDown: setActivePresetVolumeValue() canceled the time trap task")
            activePresetVolumeTimeTrapTask?.cancel()
        }
    }

    /**
     * Feature block
     */
    var presetKit: PresetKitFeature? by Delegates.vetoable(null) { _, oldValue, newValue -> oldValue != newValue }
        private set

    /**
     * Passed to every Preset DTO that is built.
     */
    internal var hiPrivateLabel : HiPrivateLabel = HiPrivateLabel.NO

    /** Delayed assignment of the volume reported by the hearing devices after a virtual combined update. */
    private var activePresetVolumeTimeTrapTask : Job? = null

    /** presets and related properties. */
    var presets by NotifyIfValueChanged(initialValue = emptyList<Preset>(), trigger = arrayOf(RCVMProperty.PRESETS)) { presetActivationEnabled = isNotEmpty() }
        private set

    /**
     * Shares the PRESETS key with presets and customPresetInToggle, so any of them changing
     * refreshes the same view part.
     */
    var toggleSequenceOrdering by NotifyIfValueChanged(initialValue = emptyList<Preset>(), trigger = arrayOf(RCVMProperty.PRESETS))
        private set

    /**
     * The delegate block keeps activePresetValid in step. A null active preset disables every
     * adjustment flag.
     */
    var activePreset : Preset? by NotifyIfValueChanged(initialValue = null, trigger = arrayOf(RCVMProperty.ACTIVE_PRESET)) { activePresetValid = activePreset != null }
        private set
    private var customPresetInToggle: Preset? by NotifyIfValueChanged(initialValue = null, trigger = arrayOf(RCVMProperty.PRESETS))

    /**
     * Not exposed to the view. Its changes only recompute the four derived enablement flags.
     */
    private var activePresetValid : Boolean by DoIfValueChanged(initialValue = false) { propagateAnyAdjustmentUp() }

    /**
     * Derived from activePresetValid, rcModifiersAdjustable and allHIsConnected.
     */
    var activePresetModifiersAdjustable: Boolean by NotifyIfValueChanged(false, arrayOf(RCVMProperty.ACTIVE_PRESET_MODIFIERS_ADJUSTABLE))
        private set

    var activePresetAmbientBalanceAdjustable: Boolean by NotifyIfValueChanged(false, arrayOf(RCVMProperty.ACTIVE_PRESET_AMBIENT_BALANCE_ADJUSTABLE))
        private set

    var activePresetTinnitusAdjustable: Boolean by NotifyIfValueChanged(false, arrayOf(RCVMProperty.ACTIVE_PRESET_TINNITUS_ADJUSTABLE))
        private set

    /**
     * Volume Control
     */
    var rcVolumeControl: Boolean by DoIfValueChanged(false) { propagateVolumeControlUp() }

    /**
     * The rc… flags report what the active preset supports. The view reads only the derived
     * activePreset… flags.
     */
    var rcTinnitusAdjustable: Boolean by DoIfValueChanged(false) { propagateTinnitusAdjustmentUp() }

    /**
     * Set from the CAN_MODIFY_AMBIENT_BALANCE handler in handleActivePresetChanged.
     */
    var rcAmbientBalanceAdjustable: Boolean by DoIfValueChanged(false) { propagateAmbientBalanceAdjustmentUp() }

    /**
     * Only recomputes the modifier flag when it is changed, and it stays false unless assigned.
     */
    var rcModifiersAdjustable: Boolean by DoIfValueChanged(false) { propagateModifiersAdjustmentUp() }


    // Sets only volume value.
    var activePresetVolume : SideRelated<Volume?>? by NotifyIfValueChanged(initialValue = null, trigger = arrayOf(RCVMProperty.ACTIVE_PRESET_VOLUME))
        internal set

    /**
     * Notifies SLIDER_ENABLEMENT, which presetActivationEnabled and hiConnectionState also notify.
     */
    var activePresetVolumeControlEnabled: Boolean by NotifyIfValueChanged(false, arrayOf(RCVMProperty.SLIDER_ENABLEMENT))
        private set


    /**
     * Starts as COMBINED. Only setVolumeSliderModeFromView changes it, including the call made
     * from updateVolumeInitially.
     */
    var activePresetMode : SliderViewMode by NotifyIfValueChanged(initialValue = SliderViewMode.COMBINED, trigger = arrayOf(RCVMProperty.ACTIVE_PRESET_MODE))
        private set

    /**
     * Read by propagateVolumeDown to decide which sides to unmute.
     */
    var activePresetMute : SideRelated<Boolean?>? by NotifyIfValueChanged(initialValue = null, trigger = arrayOf(RCVMProperty.ACTIVE_PRESET_MUTE))
        private set

    /**
     * Pairs each template's symbolic name with the template itself. Its order gives the indexes
     * used for the selection value.
     */
    var activePresetModifierTemplates : List<ModifierTemplate> by NotifyIfValueChanged(initialValue = ArrayList(), trigger = arrayOf(RCVMProperty.ACTIVE_PRESET_MODIFIER_TEMPLATES))
        private set

    /** -1 for the first available template, 1 for the last one, 0 if none is selected. */
    var activePresetSelectedModifierTemplate : Int by NotifyIfValueChanged(initialValue = 0, trigger = arrayOf(RCVMProperty.ACTIVE_PRESET_SELECTED_MODIFIER_TEMPLATE))
        private set

    /**
     * Set from the presets delegate block. When false, setActivePresetFromView throws.
     */
    var presetActivationEnabled: Boolean by NotifyIfValueChanged(false, arrayOf(RCVMProperty.PRESET_ACTIVATION_ENABLED, RCVMProperty.SLIDER_ENABLEMENT))
        private set

    /**
     * Informations
     */
    private var allHIsConnected: Boolean by DoIfValueChanged(false) {
        // Tinnitus adjustment does not depend on connection state, so its flag is not recomputed
        // here.
        propagateAmbientBalanceAdjustmentUp()
        propagateModifiersAdjustmentUp()
        propagateVolumeControlUp()
    }

    /**
     * The block receives the new pair as this and the previous pair as oldState.
     */
    var hiConnectionState : ConnectionStatePair by NotifyIfValueChanged(ConnectionState.NONE to ConnectionState.NONE, arrayOf(RCVMProperty.HI_CONNECTION_STATE, RCVMProperty.SLIDER_ENABLEMENT)) { oldState ->
        inlineErrors = if (!isBinauralError && !isMonauralError && !gotAnyDisconnected(oldState))
            inlineErrors - InlineError.CONNECTION_FAILED
        else
            inlineErrors + InlineError.CONNECTION_FAILED
        // Derived from the transition between the previous and the new state pair.
        shouldShowConnectingMessage = isAnyConnecting(oldState)
        loggerSetConnectionState(this)
        // Recomputes the connection-dependent flags through the allHIsConnected delegate block.
        allHIsConnected = all(ConnectionState.RC_CONNECTED, ConnectionState.NO_DEVICE)
    }
        internal set

    /**
     * Set by propagateBatteryStateUp. It is null when the device reports no battery state.
     */
    var hiBatteryState : SideRelated.Individual<out BatteryStateFeature?>? by NotifyIfValueChanged(initialValue = null, trigger = arrayOf(RCVMProperty.HI_BATTERY_STATE))
        internal set

    var popupErrorMessage: PopupErrorMessage? by NotifyIfValueChanged(initialValue = null, trigger = arrayOf(RCVMProperty.POPUP_ERROR_MESSAGE)) {
        // Any popup error tears down both connections. Clearing the popup does not reconnect.
        if(this != null) {
            disconnectBoth()
        }
    }
        private set

    /**
     * Unlike popupErrorMessage, a warning popup does not disconnect.
     */
    var popupWarningMessage: PopupErrorMessage? by NotifyIfValueChanged(initialValue = null, trigger = arrayOf(RCVMProperty.POPUP_WARNING_MESSAGE))
        private set

    /**
     * Raised by propagateToggleMessageUp and by the TOGGLE_FULL warning. It is reset only from the
     * view.
     */
    var toggleMessageState by NotifyIfValueChanged(initialValue = ToggleMessageState.NONE, trigger = arrayOf(RCVMProperty.TOGGLE_MESSAGE))
        private set

    var shouldShowConnectingMessage: Boolean by NotifyIfValueChanged(false, arrayOf(RCVMProperty.SHOULD_SHOW_CONNECTING_MSG))
        private set

    /**
     * Read by propagateToggleMessageUp. Until it is set to true, TOGGLE_AVAILABLE is never raised.
     */
    var hiSupportsPersistency by NotifyIfValueChanged(initialValue = false, trigger = arrayOf(RCVMProperty.HI_SUPPORTS_PERSISTENCY))
        internal set

    /**
     * Holds every pending inline error. Each change picks the shown one again through
     * updateInlineErrors.
     */
    private var inlineErrors: Set<InlineError> by DoIfValueChanged(initialValue = emptySet()) { updateInlineErrors() }

    /**
     * Not notified itself. It only updates inlineErrorMessageId, which the view observes.
     */
    var inlineError by DoIfValueChanged(InlineError.NO_ERROR) { inlineErrorMessageId = getInlineMessageId(this) }
        private set

    /**
     * 0 means no inline message, matching NO_ERROR in getInlineMessageId.
     */
    var inlineErrorMessageId by NotifyIfValueChanged(0, arrayOf(RCVMProperty.INLINE_ERROR_MESSAGE))
        private set
}
