/*
 * Wraps a preset registration callback as a function object that hands the whole cascade to the
 * view model's adjustment-state error propagation.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset

internal class ActivePresetAdjustmentStateErrorHandler(private val viewModel: RemoteControlViewModel) : (RegistrationCascade<out RemoteControlViewModel, Preset>) -> Unit {
    /**
     * The cascade is forwarded unchanged, and no preset field is read here.
     */
    override fun invoke(cascade: RegistrationCascade<out RemoteControlViewModel, Preset>) = viewModel.propagateAdjustmentStateErrorUp(cascade)

}
