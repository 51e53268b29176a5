/*
 * Recomputes the view model's volume and modifier flags from the target preset each time a tracked
 * preset property changes.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty

internal class ActivePresetVolumeAdjustableHandler(private val viewModel: RemoteControlViewModel) : (RegistrationCascade<out RemoteControlViewModel, Preset>, Iterable<PresetTrackableProperty>) -> Unit {
    /**
     * Ignores changedProperties and recomputes both flags from the current preset, so any property change
     * refreshes them.
     */
    override fun invoke(cascade: RegistrationCascade<out RemoteControlViewModel, Preset>, changedProperties: Iterable<PresetTrackableProperty>) {
        // Volume control is offered only when vcVolume is present.
        viewModel.rcVolumeControl = cascade.target.vcVolume != null
        // This flag follows canStartAdjustment on its own, so it can be true even when vcVolume is
        // null.
        viewModel.rcModifiersAdjustable = cascade.target.canStartAdjustment
    }
}
