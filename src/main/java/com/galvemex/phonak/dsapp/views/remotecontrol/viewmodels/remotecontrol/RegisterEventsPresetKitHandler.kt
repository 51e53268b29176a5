/*
 * Receives a cascade together with the changed trackable properties and forwards only the cascade
 * to the model's propagatePresetKitUp.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty

// Called whenever one of the specified properties changes
internal class RegisterEventsPresetKitHandler(private val model: RemoteControlViewModel) :
    (RegistrationCascade<out RemoteControlViewModel, RemoteControl>, Iterable<RemoteControlTrackableProperty>) -> Unit {
    override fun invoke(
        cascade: RegistrationCascade<out RemoteControlViewModel, RemoteControl>,
        it: Iterable<RemoteControlTrackableProperty>
    ) {
        // The property list is ignored, so the model propagates the preset kit the same way
        // whichever properties changed, including when the list is empty.
        model.propagatePresetKitUp(cascade)
    }
}
