/*
 * Passes active-preset notifications from a preset kit cascade straight to the model's
 * handleActivePresetChanged, adding no logic of its own.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature

private class PropagatePresetKitUp5(private val model: RemoteControlViewModel) : (RegistrationCascade<out RemoteControlViewModel, PresetKitFeature>) -> Unit {
    override fun invoke(cascade: RegistrationCascade<out RemoteControlViewModel, PresetKitFeature>) {
        model.handleActivePresetChanged(cascade)
    }
}
