/*
 * Ties the remote control connection to the observed owner's lifecycle. A pause schedules a
 * disconnect on RemoteControlManager's shared instance, and a resume either cancels that
 * disconnect or opens a Standard connection.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.manager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.galvemex.mobilecore.OpenOptions

class BLEConnectionHandlerLCObserver : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Passes 3 * 60 = 180 as the delay.
        RemoteControlManager.instance.scheduleDisconnect(3 * 60)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Reconnect only if no scheduled disconnect was pending
        RemoteControlManager.instance.takeIf { !it.cancelScheduledDisconnect() }
            ?.establishConnection(OpenOptions.ConnectionMode.Standard)
    }

}
