/*
 * Passes each preset-kit callback to the view model's toggle-sequence ordering propagation, making
 * one call per invocation.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature

internal class PresetKitTogSeqOrderingHandler(private val viewModel: RemoteControlViewModel) : (RegistrationCascade<out RemoteControlViewModel, PresetKitFeature>) -> Unit {
    override fun invoke(cascade: RegistrationCascade<out RemoteControlViewModel, PresetKitFeature>) {
        // The whole cascade goes through, so the view model can reach the kit feature from it.
        viewModel.propagateTogSeqOrderingUp(cascade)
    }
}
