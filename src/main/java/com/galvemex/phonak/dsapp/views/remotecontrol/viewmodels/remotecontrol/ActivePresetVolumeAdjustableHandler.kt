package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty

internal class ActivePresetVolumeAdjustableHandler(private val viewModel: RemoteControlViewModel) : (RegistrationCascade<out RemoteControlViewModel, Preset>, Iterable<PresetTrackableProperty>) -> Unit {
    /**
     * Ignores p2 and recomputes both flags from the current preset, so any property change
     * refreshes them.
     */
    override fun invoke(p1: RegistrationCascade<out RemoteControlViewModel, Preset>, p2: Iterable<PresetTrackableProperty>) {
        // Only whether vcVolume is present matters, never its value.
        viewModel.rcVolumeControl = p1.target.vcVolume != null
        viewModel.rcModifiersAdjustable = p1.target.canStartAdjustment
    }
}
