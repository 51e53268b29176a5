/*
 * Adapts a Float callback to the view model: each invocation forwards the volume unchanged to
 * setCombinedVcVolumeFromView, with no state kept here.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol

import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.RemoteControlViewModel

internal class CombinedVcVolumeFromViewRef(private val model: RemoteControlViewModel) : (Float) -> Unit {
    override operator fun invoke(volume: Float) {
        model.setCombinedVcVolumeFromView(volume)
    }
}
