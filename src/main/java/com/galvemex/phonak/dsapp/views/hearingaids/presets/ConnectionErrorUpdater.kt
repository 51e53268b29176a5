/*
 * Writes a connection-error flag into a Boolean MediatorLiveData from the old and new state pairs,
 * then logs it.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import android.util.Log
import androidx.lifecycle.MediatorLiveData
import com.galvemex.phonak.dsapp.views.remotecontrol.common.connection.ConnectionStatePair

internal class ConnectionErrorUpdater(
        private val mediator: MediatorLiveData<Boolean>
) : (ConnectionStatePair?, ConnectionStatePair?) -> Unit {
    override fun invoke(oldState: ConnectionStatePair?, newState: ConnectionStatePair?) {
        // If either state is null, the result is true; otherwise
        // newState.gotAnyDisconnected(oldState) decides.
        mediator.value = if (oldState == null || newState == null) true else newState.gotAnyDisconnected(oldState)
        Log.d(PresetViewModel.TAG, "Updating connection error to ${mediator.value}")
    }
}
