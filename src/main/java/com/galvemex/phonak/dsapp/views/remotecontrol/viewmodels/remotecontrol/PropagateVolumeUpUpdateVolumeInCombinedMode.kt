/*
 * Waits two seconds without blocking a thread, then stores the given side-related volume as the
 * model's active preset volume and logs that it did so.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import android.util.Log

import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Volume
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated

import kotlinx.coroutines.delay

// Updates the internal model with the new volume after a delay
private suspend fun propagateVolumeUpUpdateVolumeInCombinedMode(model: RemoteControlViewModel, newVolume: SideRelated<Volume>) {
    // If the calling coroutine is cancelled during this wait, the volume is never stored and
    // nothing is logged.
    delay(2_000)
    model.activePresetVolume = newVolume
    Log.i(RemoteControlViewModel.TAG, "PropagateVolumeUp: time trap updated volume")
}
