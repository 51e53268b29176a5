package com.galvemex.phonak.dsapp.views.hearingaids.presets

import android.app.Application
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty

/**
 * Clears a pending delete, registers a display name handler for every preset and posts the converted presets.
 */
internal class PresetKitCascadeHandler(
        private val presetViewModel: PresetViewModel
) : (RegistrationCascade<out PresetViewModel, PresetKitFeature>) -> Unit {
    override fun invoke(handle: RegistrationCascade<out PresetViewModel, PresetKitFeature>) {
        // The delete-in-progress state is cleared on every cascade, before handlers are registered
        // and the new preset list is posted.
        presetViewModel.clearDeleteInProgress()

        val target = handle.target

        for (preset in target.presets) {
            // A recurring display name handler is registered for every preset, including id -1
            // ones that never reach the posted list.
            handle.recurring(preset) {
                this.handle(PresetTrackableProperty.DISPLAY_NAME, consumer = PresetKitDisplayNameHandler(presetViewModel))
            }
        }
        // All presets are reloaded and converted on each change; presets with id -1 are skipped.
        presetViewModel.allPresets.postValue(target
                .presets
                .filter { it.id != -1 }.map { Preset(it, presetViewModel.hiPrivateLabel, presetViewModel.getApplication<Application>()) })
    }
}
