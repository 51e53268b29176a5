package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.createpreset

import com.galvemex.phonak.dsapp.views.remotecontrol.common.handle
import android.content.Context
import android.os.Bundle
import com.galvemex.distancesupport.model.factory.Factory
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.views.remotecontrol.common.NotifyIfValueChanged
import com.galvemex.phonak.dsapp.views.remotecontrol.common.delegates.WeakRefDelegate
import com.galvemex.phonak.dsapp.views.remotecontrol.common.description
import com.galvemex.phonak.dsapp.views.remotecontrol.manager.RCMANProperty
import com.galvemex.phonak.dsapp.views.remotecontrol.manager.RemoteControlManager
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.ViewModelImpl
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.PersistableAdjustmentFragment
import com.galvemex.phonak.dsapp.views.remotecontrol.views.createpreset.DeleteCustomPresetFragment
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.CustomPreset
import com.galvemex.phonak.dsapp.views.remotecontrol.common.handleNullable
import com.galvemex.phonak.dsapp.views.remotecontrol.common.present
import com.galvemex.remotecontrol.interfacemodel.BaseCascade
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.registrationCascade
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.RemoteControlModelState
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.common.HearingDeviceInfo
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.HiPrivateLabel
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeatureTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty
import java.lang.ref.WeakReference
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * [ViewModelImpl] for adding a custom preset or renaming an existing one.
 */
class CustomPresetEditViewModel(private val editMode: CustomPresetEditMode,
                                private val deletePreset: Preset?,
                                contextWeakRef: WeakReference<out Context?>) : ViewModelImpl<Unit>() {

    /**
     * The mode of the edit: adding a new tuning or editing the name of an existing one.
     */
    enum class CustomPresetEditMode {
        /**
         * For saving a new tuning
         */
        ADD,
        /**
         * For updating the name of an existing tuning
         */
        UPDATE
    }

    private var newPresetName: String? = null
    private var presetSaved: Boolean = false

    private var registrationCascade: BaseCascade<CustomPresetEditViewModel>? = null

    /**
     * The Android context
     */
    val context: Context? by WeakRefDelegate(contextWeakRef)

    /**
     * Pops back to a previous [Fragment]
     */
    var popBackStack: () -> Unit = { }

    /**
     * Enables or disables the save button
     */
    var handleSaveButtonEnabled: (Boolean) -> Unit = { }

    /**
     * Receives the text for the name edit field
     */
    var onEditNameStringPrepared: (String) -> Unit by object : ObservableProperty<(String) -> Unit>({ }) {
        // Assigning a new callback calls it at once with the current value, so a view gets its
        // text as soon as it subscribes.
        override fun afterChange(property: KProperty<*>, oldValue: (String) -> Unit, newValue: (String) -> Unit) {
            newValue(handleEditNameText())
        }
    }

    /**
     * Receives the string resource for the save button text
     */
    var onSaveButtonTextPrepared: (Int) -> Unit by object : ObservableProperty<(Int) -> Unit>({ }) {
        override fun afterChange(property: KProperty<*>, oldValue: (Int) -> Unit, newValue: (Int) -> Unit) {
            newValue(handleSaveButtonText())
        }
    }

    /**
     * Receives the spinner titles
     */
    var onSpinnerTextPrepared: (((Array<String>)?) -> Unit) by object : ObservableProperty<((Array<String>)?) -> Unit>({ }) {
        override fun afterChange(property: KProperty<*>, oldValue: ((Array<String>)?) -> Unit, newValue: ((Array<String>)?) -> Unit) {
            newValue(handleSpinnerText())
        }
    }

    /**
     * Receives the string resource for the program name title
     */
    var onProgramNameTextPrepared: (Int) -> Unit by object : ObservableProperty<(Int) -> Unit>({ }) {
        override fun afterChange(property: KProperty<*>, oldValue: (Int) -> Unit, newValue: (Int) -> Unit) {
            newValue(handleProgramNameText())
        }
    }

    /**
     * The device info
     */
    var deviceInfo: SideRelated.Individual<out HearingDeviceInfo?>? = null
        private set

    /**
     * The active preset
     */
    var activePreset: Preset? = null
        private set

    /**
     * The preset kit for the device in use
     */
    private var presetKit: PresetKitFeature? = null

    /**
     * The hi private label for the hearing devices.
     */
    private var hiPrivateLabel: HiPrivateLabel = HiPrivateLabel.NO

    /**
     * With a preset to delete, the screen returns to the delete screen, otherwise to the
     * adjustment screen.
     */
    val previousFragmentTag: String
        get() = if (deletePreset != null) DeleteCustomPresetFragment.TAG!! else PersistableAdjustmentFragment.TAG!!

    /**
     * Changes to the preset name push a fresh edit text through onEditNameStringPrepared.
     */
    private var presetName by NotifyIfValueChanged("", Unit, onValueChange = { onEditNameStringPrepared(handleEditNameText()) })

    private val initialName: String
        get() {
            val baseName = context?.getString(R.string.rc_save_program_textfield_text) ?: ""
            var index = 1;
            var name = "$baseName $index"
            // Tries "base 1", "base 2" and so on while index stays under 100. If every candidate
            // is taken, the last one built is returned without a further check. Without a context
            // the base name is empty and candidates look like " 1".
            while (index < 100 && !isNameAcceptable(name)) {
                name = "$baseName $index"
                index += 1
            }
            return name
        }

    private var enteredCustomPresetChange = false

    /**
     * Saves the preset with the given name.
     *
     * @param newPresetName The new name of the preset.
     */
    fun savePreset(newPresetName: String) {
        // Set before saving so that unregisterEvents does not cancel the custom preset change that
        // is being committed.
        presetSaved = true
        this.newPresetName = newPresetName
        loggerSetProgramNameSaved(newPresetName)
        when (editMode) {
            CustomPresetEditMode.ADD -> {
                // When the preset marked for deletion is the active one, it is renamed in place.
                // Otherwise a new custom preset is created from the active one, replacing
                // deletePreset if there is one.
                if (deletePreset?.id == activePreset?.id) {
                    (activePreset as CustomPreset).presetCustomization?.update(newPresetName)
                } else if (activePreset != null) {
                    val deleteIds = if (deletePreset != null) arrayListOf(deletePreset.id) else arrayListOf()
                    RemoteControlManager.instance.remoteControl?.presetKit?.value?.processMultipleCustomPresetsAsync(deleteIds, arrayListOf(newPresetName), newPresetName, null)
                }
            }
            CustomPresetEditMode.UPDATE -> {
                (activePreset as CustomPreset).presetCustomization?.update(newPresetName)
            }
        }
    }

    /**
     * Validates the name and tells the handler whether it is allowed to save.
     *
     * @param name              The name to save.
     */
    fun evaluateName(name: String) {
        val isNameAcceptable = isNameAcceptable(name)
        handleSaveButtonEnabled(isNameAcceptable)
    }

    /**
     * Logs the event that the user saved the preset name with analytics.
     */
    private fun loggerSetProgramNameSaved(newName: String) {
        val parameters = Bundle().apply {
            putString("ProgramNameSavedProgramNameKey", newName)
        }
        Factory.instance.logger.logEvent("ProgramNameSaved", parameters)
    }

    /**
     * Checks whether a name is acceptable for the current situation.
     *
     * @param newName   The name to check.
     *
     * @return Whether the name is acceptable.
     */
    private fun isNameAcceptable(newName: String): Boolean {
        // An empty presetKit makes every non-blank name unacceptable, because the final branch
        // compares against true. Names are compared with all spaces removed and case ignored, so
        // "My Tune" clashes with an existing "mytune".
        return when {
            newName.isBlank() -> false
            // Names cannot be rendered for comparison without a context, so every name is refused.
            context == null -> false
            // Keeping the current name while renaming is allowed. Otherwise the preset would match
            // its own entry in the preset list and the name would always be rejected.
            editMode == CustomPresetEditMode.UPDATE && newName == presetName -> true
            else -> presetKit?.presets?.none { it.displayName.description(context, hiPrivateLabel).replace(" ", "").equals(newName.replace(" ", ""), true) } == true
        }
    }

    /**
     * Handles the edit name string
     *
     * @return The edit name text
     */
    private fun handleEditNameText(): String {
        return if (editMode == CustomPresetEditMode.ADD) {
            initialName
        } else {
            presetName
        }
    }

    /**
     * Handles the save button text
     *
     * @return The save button text as an int
     */
    private fun handleSaveButtonText(): Int {
        return if (editMode == CustomPresetEditMode.ADD) {
            R.string.rc_save_program
        } else {
            R.string.rc_tuning_update
        }
    }

    /**
     * Handles the spinner text
     *
     * @return The spinner titles, or null without a context
     */
    private fun handleSpinnerText(): Array<String>? {
        return context?.resources?.getStringArray(if (editMode == CustomPresetEditMode.ADD) R.array.save_program_spinner_titles else R.array.updating_program_spinner_titles)
    }

    /**
     * Handles the program name text
     *
     * @return The program name text as an int
     */
    private fun handleProgramNameText(): Int {
        return if (editMode == CustomPresetEditMode.ADD) {
            R.string.rc_save_program_presetname_add_title
        } else {
            R.string.rc_save_program_presetname_edit_title
        }
    }

    override fun unregisterEvents() {
        super.unregisterEvents()
        // Leaving without saving discards the change begun in enterCustomPresetChange.
        if (!presetSaved) {
            activePreset?.customPresetCloneable?.cancelCustomPresetChange()
            enteredCustomPresetChange = false
        }
        registrationCascade?.unregister()
    }

    // Tracks the remote control and its active preset; pops back when they change or become unusable.
    override fun registerEvents() {
        registrationCascade(::registrationCascade) {
            recurring(RemoteControlManager.instance) {
                handle(RCMANProperty.RC_CONNECTION_STATE, false) { popBackStack() }
                handle(RCMANProperty.REMOTE_CONTROL) {
                    recurring(this.target.remoteControl) {
                        handleNullable(RemoteControlTrackableProperty.LAST_ERROR, false) { popBackStack() }
                        handle(RemoteControlTrackableProperty.DEVICE_INFO) {
                            deviceInfo = this.target!!.deviceInfo
                            // The private label of the left device wins, then the right one, and
                            // NO when neither has one.
                            hiPrivateLabel = this.target!!.deviceInfo?.lvalue?.privateLabel ?: this.target!!.deviceInfo?.rvalue?.privateLabel ?: HiPrivateLabel.NO
                        }
                        handle(RemoteControlTrackableProperty.PRESET_KIT, RemoteControlTrackableProperty.MODEL_STATE) {
                            // The kit is taken only when the model is ready and in sync with the
                            // hearing device. Until then the earlier value stays, and while it is
                            // null no name can be accepted.
                            if (this.target!!.modelState.any { it == RemoteControlModelState.READY_AND_IN_SYNC_WITH_HD }) {
                                presetKit = this.target!!.presetKit?.value
                            }
                            recurring(this.target!!.presetKit?.value) {
                                handle(PresetKitFeatureTrackableProperty.Active, false) { popBackStack() }
                                handleAny {
                                    activePreset = this.target!!.active
                                    recurring(this.target!!.active) {
                                        // Keeps presetName equal to the displayed original name.
                                        // In UPDATE mode it is both the edit field text and the
                                        // name that is always accepted.
                                        handle(PresetTrackableProperty.ORIGINAL_NAME) { presetName = this.target!!.originalName.description(context, hiPrivateLabel) }
                                        handle(PresetTrackableProperty.ORIGINAL_NAME, false) {
                                            // A blank original name pops back.
                                            if(this.target!!.originalName.description(context, hiPrivateLabel).isBlank()) {
                                                popBackStack()
                                            }
                                        }
                                        handle(PresetTrackableProperty.ADJUSTMENT_STATE, false) {
                                            // A stopped adjustment ends the editing screen.
                                            if (this.target!!.adjustmentState.isStopped) {
                                                popBackStack()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Runs on every preset kit update, but enterCustomPresetChange acts only
                        // once until the change is cancelled.
                        handle(RemoteControlTrackableProperty.PRESET_KIT) { enterCustomPresetChange(present) }
                    }
                }
            }
        }
    }

    /**
     * Enters the custom preset change on the active preset, once until the change is cancelled.
     */
    private fun enterCustomPresetChange(cascade: RegistrationCascade<out CustomPresetEditViewModel, RemoteControl>) {
        // The flag is set only when a cloneable active preset was found. A kit without one is
        // retried on the next PRESET_KIT update.
        if (!enteredCustomPresetChange)
            cascade.target.presetKit?.value?.active?.customPresetCloneable?.let {
                it.enterCustomPresetChange()
                enteredCustomPresetChange = true
            }
    }
}
