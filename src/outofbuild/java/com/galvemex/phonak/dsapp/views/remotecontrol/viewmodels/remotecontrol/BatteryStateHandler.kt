/*
 * Registers a recurring battery-state listener when a battery-state feature arrives, so that each
 * later update goes through one recurring handler that refreshes the view model.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.batterystate.BatteryStateFeature

internal class BatteryStateHandler(
    private val cascade: RegistrationCascade<out RemoteControlViewModel, RemoteControl>,
    private val viewModel: RemoteControlViewModel,
    private val bs: SideRelated.Individual<BatteryStateFeature>
) : (BatteryStateFeature) -> Unit {
    /**
     * p1 is the feature that recurringAny watches, and the handler is then called with the
     * receiver and each update.
     */
    override fun invoke(p1: BatteryStateFeature) {
        // The handler is built once per feature delivery and shared by every recurring callback
        // for that feature.
        val handler = BatteryStateRecurringHandler(viewModel, bs)
        // the flag between feature and handler keeps its default
        cascade.recurringAny(p1) { handler(this, it) }
    }
}
