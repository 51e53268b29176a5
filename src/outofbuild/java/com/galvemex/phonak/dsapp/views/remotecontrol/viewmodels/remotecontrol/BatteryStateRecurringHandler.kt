/*
 * Refreshes the view model's battery state whenever a tracked battery property changes, by mapping
 * the side-related battery feature held since construction.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.batterystate.BatteryStateFeature
import com.galvemex.remotecontrol.interfacemodel.features.batterystate.BatteryStateFeatureTrackableProperty

internal class BatteryStateRecurringHandler(
    private val viewModel: RemoteControlViewModel,
    private val bs: SideRelated.Individual<BatteryStateFeature>
) : (RegistrationCascade<out RemoteControlViewModel, BatteryStateFeature>, List<BatteryStateFeatureTrackableProperty>) -> Unit {
    /**
     * Both arguments are ignored, and the result comes from bs rather than from the cascade's
     * target.
     */
    override fun invoke(p1: RegistrationCascade<out RemoteControlViewModel, BatteryStateFeature>, p2: List<BatteryStateFeatureTrackableProperty>) {
        // BatteryStateMapper is passed to bs.map, so each percentage is clamped to 0..100 before
        // it reaches hiBatteryState.
        viewModel.hiBatteryState = bs.map(BatteryStateMapper)
    }
}
