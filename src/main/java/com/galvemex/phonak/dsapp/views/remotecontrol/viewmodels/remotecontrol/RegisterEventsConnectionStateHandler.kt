/*
 * Copies the remote control manager's connection state into the model each time the
 * connection-state cascade fires, so hiConnectionState tracks the manager's rcConnectionState.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.phonak.dsapp.views.remotecontrol.manager.RemoteControlManager
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade

//region - Register Events
// Called whenever the connection state changes

internal class RegisterEventsConnectionStateHandler(private val model: RemoteControlViewModel) :
    (RegistrationCascade<out RemoteControlViewModel, RemoteControlManager>) -> Unit {
    override fun invoke(cascade: RegistrationCascade<out RemoteControlViewModel, RemoteControlManager>) {
        // The value is overwritten on every call, with no comparison against the previous state.
        model.hiConnectionState = cascade.target.rcConnectionState
    }
}
