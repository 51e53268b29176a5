/*
 * Bridges preset property changes to a full presets refresh: whichever preset changed, the view
 * model re-propagates the preset-kit cascade captured at construction.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty

internal class PresetsChangedHandler(
    private val viewModel: RemoteControlViewModel,
    private val presetKitCascade: RegistrationCascade<out RemoteControlViewModel, PresetKitFeature>
) : (RegistrationCascade<out RemoteControlViewModel, Preset>, Iterable<PresetTrackableProperty>) -> Unit {
    /**
     * The preset cascade and changedProperties are both ignored, and only the stored
     * presetKitCascade is used, so any change to any preset reruns the same refresh.
     */
    override fun invoke(cascade: RegistrationCascade<out RemoteControlViewModel, Preset>, changedProperties: Iterable<PresetTrackableProperty>) = viewModel.propagatePresetsUp(presetKitCascade)
}
