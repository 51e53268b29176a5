/*
 * Copies the manager's current rcConnectionState into the model's hiConnectionState.
 * ConnectionRecurring registers this handler for RC_CONNECTION_STATE.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import androidx.lifecycle.LiveData
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata.forceMutable
import com.galvemex.phonak.dsapp.views.remotecontrol.manager.RemoteControlManager
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade

internal class RcConnectionStateHandler(private val model: PresetViewModel) :
    (RegistrationCascade<out PresetViewModel, RemoteControlManager>) -> Unit {
    override fun invoke(handle: RegistrationCascade<out PresetViewModel, RemoteControlManager>) {
        // With postValue this may run on any thread, and the value is delivered on the main
        // thread.
        model.hiConnectionState.forceMutable.postValue(handle.target.rcConnectionState)
    }
}
