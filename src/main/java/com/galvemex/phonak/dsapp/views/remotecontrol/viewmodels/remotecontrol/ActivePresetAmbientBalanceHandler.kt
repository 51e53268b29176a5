/*
 * Keeps the view model's ambient-balance flag in step with the target preset each time this
 * callback runs.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset

internal class ActivePresetAmbientBalanceHandler(private val viewModel: RemoteControlViewModel) : (RegistrationCascade<out RemoteControlViewModel, Preset>) -> Unit {
    override fun invoke(cascade: RegistrationCascade<out RemoteControlViewModel, Preset>) {
        // The flag is true only when the target preset has a non-null ambientBalance, so a preset
        // without one turns it off.
        viewModel.rcAmbientBalanceAdjustable = cascade.target.ambientBalance != null
    }
}
