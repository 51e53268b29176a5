/*
 * Logs each last-warning notification at debug level, then hands the cascade to the model's
 * propagateLastWarningUp for handling.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import android.util.Log

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.RemoteControl

// Called whenever the last warning changes
internal class RegisterEventsLastWarningHandler(private val model: RemoteControlViewModel) :
    (RegistrationCascade<out RemoteControlViewModel, RemoteControl>) -> Unit {
    override fun invoke(cascade: RegistrationCascade<out RemoteControlViewModel, RemoteControl>) {
        Log.d(RemoteControlViewModel.TAG, "Last warning received!!!")
        // The log line is written before this call, so it appears even if the model's handling
        // throws.
        model.propagateLastWarningUp(cascade)
    }
}
