/*
 * Tracks the remote control's connection, device info and preset kit through one nested
 * registration cascade, and turns the custom presets whose ids are in programIds into display
 * presets in programList. registerEvents must run before programList, hiPrivateLabel or presetKit
 * hold anything, and unregisterEvents tears the cascade down. setPresetToDelete picks one preset
 * from the tracked kit, and navigateToCustomPresetEditView then opens the edit screen in ADD mode
 * with that preset.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.createpreset

import com.galvemex.phonak.dsapp.views.remotecontrol.common.handle
import android.content.Context
import com.galvemex.phonak.dsapp.views.remotecontrol.common.NotifyIfValueChanged
import com.galvemex.phonak.dsapp.views.remotecontrol.common.baseProgramName
import com.galvemex.phonak.dsapp.views.remotecontrol.common.delegates.WeakRefDelegate
import com.galvemex.phonak.dsapp.views.remotecontrol.common.description
import com.galvemex.phonak.dsapp.views.remotecontrol.common.fuckingUselessMarketingShitAutoPresetAppendix
import com.galvemex.phonak.dsapp.views.remotecontrol.common.isDeletable
import com.galvemex.phonak.dsapp.views.remotecontrol.common.toPresetType
import com.galvemex.phonak.dsapp.views.remotecontrol.manager.RCMANProperty
import com.galvemex.phonak.dsapp.views.remotecontrol.manager.RemoteControlManager
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.ViewModelImpl
import com.galvemex.phonak.dsapp.views.remotecontrol.views.RemoteControlNavigator
import com.galvemex.phonak.dsapp.views.remotecontrol.views.createpreset.CustomPresetEditFragment
import com.galvemex.phonak.dsapp.views.remotecontrol.views.createpreset.DeleteCustomPresetFragment
import com.galvemex.remotecontrol.interfacemodel.BaseCascade
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.CustomPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.HiPrivateLabel
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeatureTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.registrationCascade
import java.lang.ref.WeakReference

class DeleteCustomPresetViewModel(
    private val contextWeakRef: WeakReference<Context>,
    internal val programIds: List<Int>,
    val launchMode: LaunchMode
) :
    ViewModelImpl<Unit>() {

    /**
     * Read through the weak reference, so this is null once the Context has been collected, and
     * the name lookups below get that null as is.
     */
    val context: Context? by WeakRefDelegate(contextWeakRef)

    /**
     * Filled in by the registrationCascade builder through its property reference; it stays null
     * until registerEvents runs, so an earlier unregisterEvents does nothing.
     */
    internal var registrationCascade: BaseCascade<DeleteCustomPresetViewModel>? = null

    /**
     * Stays NO until device info is handled, so names built before then use NO.
     */
    internal var hiPrivateLabel: HiPrivateLabel = HiPrivateLabel.NO
    /**
     * Starts empty and is only ever replaced as a whole list, each time the kit's presets are
     * handled.
     */
    var programList: List<com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset>
            by NotifyIfValueChanged(listOf())

    /**
     * Cached from the PRESET_KIT handler so setPresetToDelete can search the current kit.
     */
    internal var presetKit: PresetKitFeature? = null
    /**
     * A no-op by default; the owner must assign it, or the connection handler below does nothing.
     */
    var popBackStack: () -> Unit = {}

    enum class LaunchMode {
        HAS_REACHED_CUSTOM_PRESET_LIMIT,
        HAS_REACHED_CUSTOM_PRESET_PER_BASE_PROGRAM_LIMIT
    }

    override fun registerEvents() {
        registrationCascade(::registrationCascade) {

            recurring(RemoteControlManager.instance) {

                handle(RCMANProperty.RC_CONNECTION_STATE, false) {
                    popBackStack.invoke()
                }

                handle(RCMANProperty.REMOTE_CONTROL) {

                    // Nested under REMOTE_CONTROL, so device info and presets are always read from
                    // the current remote control object.
                    recurring(target.remoteControl) {

                        handle(RemoteControlTrackableProperty.DEVICE_INFO) {
                            // Left side first, then right side, otherwise no private label
                            hiPrivateLabel = target!!.deviceInfo?.lvalue?.privateLabel ?: target!!.deviceInfo?.rvalue?.privateLabel ?: HiPrivateLabel.NO
                        }

                        handle(RemoteControlTrackableProperty.PRESET_KIT) {
                            presetKit = target!!.presetKit?.value

                            // Tracks the kit itself, so any change to its presets rebuilds
                            // programList.
                            recurring(target!!.presetKit?.value) {
                                handle(PresetKitFeatureTrackableProperty.Presets){
                                    // Keeps the order of customPresets, not of programIds, and
                                    // drops ids that match nothing; for example, programIds [3, 7]
                                    // over custom ids [7, 5, 3] gives presets 7 then 3. Every name
                                    // is resolved with the label known at that moment.
                                    programList = target!!.customPresets
                                        .filter { customPreset -> programIds.contains(customPreset.id) }
                                        .map { customPresetToRemove ->
                                            com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset(
                                                id = customPresetToRemove.id,
                                                type = customPresetToRemove.toPresetType,
                                                displayName = customPresetToRemove.displayName.description(context, hiPrivateLabel),
                                                originalName = customPresetToRemove.originalName.description(context, hiPrivateLabel),
                                                fuckingUselessMarketingShitAutoPresetAppendix = customPresetToRemove.displayName.fuckingUselessMarketingShitAutoPresetAppendix(context),
                                                basePresetName = customPresetToRemove.baseProgramName(context, hiPrivateLabel),
                                                deletable = customPresetToRemove.isDeletable(),
                                                active = customPresetToRemove.isActive
                                            )
                                        }

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun unregisterEvents() {
        // Safe call, so calling this before registerEvents has no effect.
        registrationCascade?.unregister()
    }

    /**
     * Null until setPresetToDelete finds a deletable custom preset, and reset to null when it does
     * not.
     */
    private var deletePreset: Preset? = null
    fun navigateToCustomPresetEditView() {
        // Passes deletePreset as is, so a null reaches the edit view model if no preset was
        // accepted; the context must be a RemoteControlNavigator for the cast below.
        val editPresetViewModel = CustomPresetEditViewModel(CustomPresetEditViewModel.CustomPresetEditMode.ADD, deletePreset, contextWeakRef)
        (context as RemoteControlNavigator).navigateToFragment(CustomPresetEditFragment().apply {
            vm = editPresetViewModel
        }, DeleteCustomPresetFragment.TAG!!)
    }

    // Only a custom preset that may be deleted is kept
    fun setPresetToDelete(id: Int){
        // single requires exactly one preset with this id, and an id of -1 never matches; a null
        // presetKit makes the receiver of run null, so the result is null.
        deletePreset = presetKit?.presets?.single { it.id != -1 && it.id == id }.run {
            if (this is CustomPreset && this.presetCustomization?.canDelete == true) {
                this
            } else {
                null
            }
        }
    }
}
