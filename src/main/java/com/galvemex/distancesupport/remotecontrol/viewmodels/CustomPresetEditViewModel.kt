/*
 * Backs a screen that names a new custom preset, or renames the active one, on the remote
 * control's preset kit. At construction it reads the active preset from the combined preset kit
 * and loads its name. Each view callback, once assigned, is called at once with the current text
 * or string resource. registerEvents starts a custom-preset change session and listens to the
 * preset, the kit and the connection. unregisterEvents cancels that session unless savePreset ran
 * first, then drops all listeners.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

import android.content.Context
import android.os.Bundle

import com.galvemex.distancesupport.model.factory.Factory
import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.distancesupport.remotecontrol.RemoteControlConnectionManager
import com.galvemex.distancesupport.remotecontrol.RemoteControlConnectionObserver
import com.galvemex.distancesupport.remotecontrol.common.oneConnectedWithModelState
import com.galvemex.distancesupport.remotecontrol.common.connection.ConnectionStatePair
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.RemoteControlModelState
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.common.EventNotifierToken
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.CustomPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeatureTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetName
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty

import java.lang.ref.WeakReference

import kotlin.properties.Delegates

/**
 * Acts as a connection observer only to forward connection changes to the view callback; the
 * Context is held weakly and is used only for the default-name resource string.
 */
class CustomPresetEditViewModel(notifierToken: EventNotifierToken<Unit>,
                                private val editMode: CustomPresetEditMode,
                                private val remoteControl: RemoteControl,
                                private val connectionManager: RemoteControlConnectionManager,
                                private val context: WeakReference<Context>) : ViewModelImpl<Unit>(notifierToken), RemoteControlConnectionObserver {

    /**
     * Assigned only when one side is connected; otherwise the read in init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presetKit: PresetKitFeature

    /**
     * Only a real change notifies the token and pushes edit-name text to the view; in ADD mode the
     * pushed text is the generated default name, not this value.
     */
    var presetName: String  by Delegates.observable("") { _, oldValue, newValue ->
        if (oldValue != newValue) {
            notifierToken.notify(Unit)
            onEditNameStringPrepared(handleEditNameText())
        }
    }

    /**
     * Captured once in init; when the kit's active preset changes, the screen pops back instead of
     * refreshing this.
     */
    private var activePreset: Preset? = null

    //view properties
    var onConnectionStatusChanged: () -> Unit = { }
    var popBackStack: () -> Unit = { }
    var handleSaveButtonEnabled: (Boolean) -> Unit = { }

    /**
     * Assigning a callback calls it immediately with the current text, so the view needs no
     * separate request for the initial value.
     */
    var onEditNameStringPrepared: (String) -> Unit by Delegates.observable({ }) { _, _, newValue ->
        newValue(handleEditNameText())
    }

    var onSaveButtonTextPrepared: (Int) -> Unit by Delegates.observable({ }) { _, _, newValue ->
        newValue(handleSaveButtonText())
    }

    var onProgramNameTextPrepared: (Int) -> Unit by Delegates.observable({ }) { _, _, newValue ->
        newValue(handleProgramNameText())
    }

    // Listener
    private var presetEventHandlerToken: RecurringEvent<*>.EventHandlerToken? = null
    private var presetKitEventHandlerToken: RecurringEvent<*>.EventHandlerToken? = null
    private var activePresetEventHandlerToken: RecurringEvent<*>.EventHandlerToken? = null
    /**
     * Decides whether unregisterEvents cancels the change session; registerEvents resets it to
     * false.
     */
    private var presetSaved: Boolean = false

    init {
        // Must run before presetKit.active is read; originalName is then forced non-null. Setting
        // presetName here also fires the observer with the default no-op callback.
        initializePresetKit()
        activePreset = presetKit.active
        presetName = loadPresetName(activePreset?.originalName!!)
    }

    // Save preset
    fun savePreset(newPresetName: String) {
        // Set before unregisterEvents so the pending change is not cancelled.
        presetSaved = true

        loggerSetProgramNameSaved(newPresetName)
        unregisterEvents()

        // ADD clones the active preset as a new custom preset. UPDATE casts the active preset to
        // CustomPreset, which throws if it is not custom.
        when(editMode)
        {
            CustomPresetEditMode.ADD -> activePreset?.customPresetCloneable?.cloneAsCustomPreset(newPresetName)
            CustomPresetEditMode.UPDATE -> {(activePreset as CustomPreset).presetCustomization?.update(newPresetName)}
        }
    }

    fun evaluateName(name: String) {
        handleSaveButtonEnabled(isNameAcceptable(name))
    }

    // Logger
    private fun loggerSetProgramNameSaved(newName: String) {
        val params = Bundle()
        params.putString("ProgramNameSavedProgramNameKey", newName)
        Factory.instance.logger.logEvent("ProgramNameSaved", params)
    }

    /**
     * Rejects a name that matches any preset's displayed name exactly or once spaces are removed.
     * For example, candidate "MyProg" is rejected when "My Prog" exists. A blank name is rejected.
     * With a null preset list, only the blank check applies.
     */
    private fun isNameAcceptable(name: String): Boolean {
        presetKit.presets?.forEach {
            val existingNameTrimmed = it.displayName?.let { name -> loadPresetName(name).replace(" ", "") }
            val nameTrimmed = name.replace(" ", "")
            val presetNameEqualsName = it.displayName?.let { name -> loadPresetName(name) } == name
            val presetNameTrimmedEqualsNameTrimmed = existingNameTrimmed == nameTrimmed

            if (presetNameEqualsName || presetNameTrimmedEqualsNameTrimmed) return false
        }
        return name.isNotBlank()
    }

    private fun initializePresetKit() {
        // Unchecked cast; presetKit stays uninitialized when no side is connected.
        val modelState = remoteControl.modelState as SideRelated.Individual<RemoteControlModelState>

        if (modelState.oneConnectedWithModelState()) {
            presetKit = (remoteControl.presetKit as SideRelated.Combined<PresetKitFeature>).value
        }
    }

    internal fun handleEditNameText(): String {
        return when(editMode) {
            CustomPresetEditMode.ADD -> getInitialName()
            else -> presetName
        }
    }

    internal fun handleSaveButtonText(): Int {
        return when(editMode) {
            CustomPresetEditMode.ADD -> R.string.rc_save_program
            else -> R.string.rc_tuning_update
        }
    }

    internal fun handleProgramNameText(): Int {
        return when(editMode) {
            CustomPresetEditMode.ADD -> R.string.rc_save_program_presetname_add_title
            else -> R.string.rc_save_program_presetname_edit_title
        }
    }

    /**
     * Both states are ignored; the view re-reads what it needs.
     */
    override fun onConnectionStateChanged(oldState: ConnectionStatePair, newState: ConnectionStatePair) {
        onConnectionStatusChanged()
    }

    override fun registerEvents() {
        // Two handlers go on the same propertyChanged event: this one reloads the name, and the
        // one below watches the adjustment state.
        presetEventHandlerToken = activePreset?.propertyChanged?.addRecurringHandler { onPresetPropertyChanged(it.toList()) }
        presetSaved = false
        // Opens the change session that unregisterEvents cancels unless the preset was saved.
        activePreset?.customPresetCloneable?.enterCustomPresetChange()
        presetKitEventHandlerToken = presetKit.propertyChanged?.addRecurringHandler { onPresetKitPropertyChanged(it.toList()) }
        activePresetEventHandlerToken = activePreset?.propertyChanged?.addRecurringHandler { onActivePresetPropertyChanged(it.toList()) }

        connectionManager.registerObserver(this)
    }

    override fun unregisterEvents() {
        if (!presetSaved) { activePreset?.customPresetCloneable?.cancelCustomPresetChange() }

        activePresetEventHandlerToken?.remove()
        activePresetEventHandlerToken = null

        presetKitEventHandlerToken?.remove()
        presetKitEventHandlerToken = null

        presetEventHandlerToken?.remove()
        presetEventHandlerToken = null


        connectionManager.unregisterObserver(this)
    }

    private fun onActivePresetPropertyChanged(propertyChanged: List<PresetTrackableProperty>) {
        propertyChanged.forEach {
            when (it) {
                // A stopped adjustment closes the screen; popBackStack runs once per matching
                // entry in the list.
                PresetTrackableProperty.ADJUSTMENT_STATE -> {
                    if (activePreset?.adjustmentState?.isStopped == true) {
                        popBackStack()
                    }
                }
                else -> return@forEach
            }
        }
    }

    /**
     * Any kit change other than Active tears down all handlers and the observer and calls
     * registerEvents again. This also resets presetSaved and re-enters the custom-preset change.
     */
    private fun onPresetKitPropertyChanged(propertyChanged: List<PresetKitFeatureTrackableProperty>) {
        // Pop back on program change
        if (propertyChanged.contains(PresetKitFeatureTrackableProperty.Active)) {
            popBackStack()
        } else {
            activePresetEventHandlerToken?.remove()
            presetKitEventHandlerToken?.remove()
            presetEventHandlerToken?.remove()
            connectionManager.unregisterObserver(this)
            registerEvents()
        }
    }

    // Program Names
    private fun getInitialName(iteration: Int = 0): String {

        // Iteration 0 and 1 both give suffix 1 on the first try; later tries give iteration + 1.
        // With two custom presets and "Text 1" taken, the next candidate is "Text 2".
        val numberAddedToName = if (iteration > 0) iteration + 1 else 1

        val programName = when {
            // The numeric suffix is added only when custom presets already exist; otherwise the
            // bare resource text is used.
            getNumberOfCustomPresets() > 0 -> "${context.get()?.getString(R.string.rc_save_program_textfield_text)} $numberAddedToName"
            else -> context.get()?.getString(R.string.rc_save_program_textfield_text).toString()
        }

        // Retries with the next suffix until a name is accepted. After iteration 100 the last
        // candidate is returned whether or not it is acceptable.
        if (!isNameAcceptable(programName) && iteration < 100) return getInitialName(iteration + 1)

        return programName
    }

    private fun getNumberOfCustomPresets(): Int {
        return presetKit.customPresets?.size ?: 0
    }

    /**
     * Factory and fitted names come from the type's toString, custom names from the stored string,
     * and any other kind gives an empty string.
     */
    private fun loadPresetName(presetName: PresetName): String {

        return when (presetName) {
            is PresetName.Factory -> presetName.type.toString()
            is PresetName.Fitted -> presetName.type.toString()
            is PresetName.Custom -> presetName.name
            else -> ""
        }
    }

    private fun onPresetPropertyChanged(propertyChanged: List<PresetTrackableProperty>) {
        // Only an original-name change reloads the name; the setter then pushes it to the view.
        if (propertyChanged.contains(PresetTrackableProperty.ORIGINAL_NAME)) {
            presetName = loadPresetName(activePreset?.originalName!!)
        }
    }
}
