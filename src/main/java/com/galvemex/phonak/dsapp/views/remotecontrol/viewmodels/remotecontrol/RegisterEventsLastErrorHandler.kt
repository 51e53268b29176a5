/*
 * Forwards last-error notifications from a remote control registration cascade to the model's
 * propagateLastErrorUp, which owns the handling.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.RemoteControl

// Called whenever the last error changes
internal class RegisterEventsLastErrorHandler(private val model: RemoteControlViewModel) :
    (RegistrationCascade<out RemoteControlViewModel, RemoteControl>) -> Unit {
    override fun invoke(cascade: RegistrationCascade<out RemoteControlViewModel, RemoteControl>) {
        // Nothing is inspected here; the whole cascade is passed on.
        model.propagateLastErrorUp(cascade)
    }
}
