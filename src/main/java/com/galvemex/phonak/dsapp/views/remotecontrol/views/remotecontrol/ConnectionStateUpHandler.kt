/*
 * Wraps one RemoteControlFragment call in a function object of the registration-cascade callback
 * type; each invocation has the fragment run propagateConnectionStateUp, with no state kept here.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol

import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.RemoteControlViewModel
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade

internal class ConnectionStateUpHandler(private val fragment: RemoteControlFragment) : (RegistrationCascade<out RemoteControlFragment, RemoteControlViewModel>) -> Unit {
    override operator fun invoke(cascade: RegistrationCascade<out RemoteControlFragment, RemoteControlViewModel>) {
        fragment.propagateConnectionStateUp()
    }
}
