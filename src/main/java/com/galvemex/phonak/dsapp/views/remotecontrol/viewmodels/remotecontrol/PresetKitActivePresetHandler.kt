/*
 * Forwards each active-preset callback, with its full cascade, to the view model's active-preset
 * propagation.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset

internal class PresetKitActivePresetHandler(private val viewModel: RemoteControlViewModel) : (RegistrationCascade<out RemoteControlViewModel, Preset>) -> Unit {
    /**
     * No preset data is read here, and the view model decides what to take from the cascade.
     */
    override fun invoke(cascade: RegistrationCascade<out RemoteControlViewModel, Preset>) = viewModel.propagateActivePresetUp(cascade)
}
