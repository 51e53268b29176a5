/*
 * Writes one info line under the view model's tag describing a volume update of the given type.
 * `to` defaults to `from`, so a two-argument call logs the same name twice. Log.i's int result is
 * returned, and callers may ignore it.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

import android.util.Log

@ExperimentalUnsignedTypes
internal object UpdateVolumeLogger {
    operator fun invoke(type: String, from: String?, to: String? = from): Int {
        return Log.i(RemoteControlViewModel.TAG,
                "PropagateVolumeUp: updateVolume() performs $type update from $from to $to")
    }
}
