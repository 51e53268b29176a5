/*
 * Stateless callback that writes one info line under the view model's tag; UpdateVolumeHandler
 * passes it to a time trap task to report the delayed volume update.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

import android.util.Log

@ExperimentalUnsignedTypes
internal object TimeTrapUpdatedLogger : Function0<Unit> {
    override fun invoke() {
        Log.i(RemoteControlViewModel.TAG,
                "PropagateVolumeUp: time trap updated volume")
    }
}
