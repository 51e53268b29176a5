/*
 * Answers each preset-kit callback with two view model updates, one through propagateCSInToggleUp
 * and one through propagateToggleMessageUp.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature

internal class PresetKitToggleHandler(private val viewModel: RemoteControlViewModel) : (RegistrationCascade<out RemoteControlViewModel, PresetKitFeature>) -> Unit {
    override fun invoke(cascade: RegistrationCascade<out RemoteControlViewModel, PresetKitFeature>) {
        // This call runs before the message propagation, and both calls receive the same cascade.
        viewModel.propagateCSInToggleUp(cascade)
        viewModel.propagateToggleMessageUp(cascade)
    }
}
