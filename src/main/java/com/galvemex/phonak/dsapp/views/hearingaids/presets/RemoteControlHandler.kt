/*
 * Takes the manager's current remoteControl and registers RemoteControlRecurring on it. Error,
 * warning, device-info and preset-kit handlers then attach to that remote control.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import com.galvemex.phonak.dsapp.views.remotecontrol.manager.RemoteControlManager
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade

internal class RemoteControlHandler(private val model: PresetViewModel) :
    (RegistrationCascade<out PresetViewModel, RemoteControlManager>) -> Unit {
    override fun invoke(handle: RegistrationCascade<out PresetViewModel, RemoteControlManager>) {
        handle.recurring(handle.target.remoteControl, RemoteControlRecurring(model))
    }
}
