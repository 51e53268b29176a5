/*
 * Writes a connection-in-progress flag into a Boolean MediatorLiveData from the old and new state
 * pairs, and logs both states.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import android.util.Log
import androidx.lifecycle.MediatorLiveData
import com.galvemex.phonak.dsapp.views.remotecontrol.common.connection.ConnectionStatePair

internal class ConnectionProgressUpdater(
        private val mediator: MediatorLiveData<Boolean>
) : (ConnectionStatePair?, ConnectionStatePair?) -> Unit {
    override fun invoke(oldState: ConnectionStatePair?, newState: ConnectionStatePair?) {
        // If either side is null, the result is true; otherwise newState.isAnyConnecting(oldState)
        // decides. The value is set synchronously, so this must run on the main thread.
        mediator.value = if (oldState == null || newState == null) true else newState.isAnyConnecting(oldState)
        Log.d(
                PresetViewModel.TAG,
                "Updating connection in progress ${mediator.value.toString()} Old value: $oldState New value: $newState")
    }
}
