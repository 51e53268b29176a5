/*
 * Registers a recurring handler on the preset kit's active preset; whenever its ID property is
 * handled, a new PresetKitUpHandler for the model runs on the nested cascade.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty

private class PropagatePresetKitUp4(private val model: RemoteControlViewModel) : (RegistrationCascade<out RemoteControlViewModel, PresetKitFeature>) -> Unit {
    override fun invoke(cascade: RegistrationCascade<out RemoteControlViewModel, PresetKitFeature>) {
        cascade.recurring(cascade.target.active) {
            handle(PresetTrackableProperty.ID) {
                // A fresh handler is built on each ID notification and invoked with the nested
                // cascade, the block's receiver.
                PresetKitUpHandler(
                    model
                )(this)
            }
        }
    }
}
