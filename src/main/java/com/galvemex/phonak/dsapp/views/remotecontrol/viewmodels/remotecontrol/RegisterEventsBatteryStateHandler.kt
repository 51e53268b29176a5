/*
 * Forwards battery-state notifications from a remote control registration cascade to the model's
 * propagateBatteryStateUp, which does all of the handling.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.RemoteControl

// Called whenever the battery state changes
internal class RegisterEventsBatteryStateHandler(private val model: RemoteControlViewModel) :
    (RegistrationCascade<out RemoteControlViewModel, RemoteControl>) -> Unit {
    override fun invoke(cascade: RegistrationCascade<out RemoteControlViewModel, RemoteControl>) {
        // The handler adds no filtering of its own.
        model.propagateBatteryStateUp(cascade)
    }
}
