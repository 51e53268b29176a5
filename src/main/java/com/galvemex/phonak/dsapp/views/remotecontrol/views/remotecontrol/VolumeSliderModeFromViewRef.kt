/*
 * Adapts a SliderViewMode callback to the view model: each invocation forwards the mode chosen in
 * the view unchanged to setVolumeSliderModeFromView, with no state kept here.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol

import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.RemoteControlViewModel
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets.controls.SliderViewMode

internal class VolumeSliderModeFromViewRef(private val model: RemoteControlViewModel) : (SliderViewMode) -> Unit {
    override operator fun invoke(mode: SliderViewMode) {
        model.setVolumeSliderModeFromView(mode)
    }
}
