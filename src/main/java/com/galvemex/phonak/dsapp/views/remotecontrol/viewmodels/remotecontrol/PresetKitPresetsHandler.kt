/*
 * Routes preset-kit callbacks to the view model's presets-changed handling, passing the cascade
 * through untouched.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature

internal class PresetKitPresetsHandler(
    private val viewModel: RemoteControlViewModel
) : (RegistrationCascade<out RemoteControlViewModel, PresetKitFeature>) -> Unit {
    /**
     * Holds no state apart from the view model, so one instance can serve repeated callbacks.
     */
    override fun invoke(cascade: RegistrationCascade<out RemoteControlViewModel, PresetKitFeature>) = viewModel.handlePresetsChanged(cascade)
}
