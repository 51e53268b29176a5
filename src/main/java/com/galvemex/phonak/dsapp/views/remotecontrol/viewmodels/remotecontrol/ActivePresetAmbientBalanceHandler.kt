package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset

internal class ActivePresetAmbientBalanceHandler(private val viewModel: RemoteControlViewModel) : (RegistrationCascade<out RemoteControlViewModel, Preset>) -> Unit {
    override fun invoke(p1: RegistrationCascade<out RemoteControlViewModel, Preset>) {
        // Adjustable whenever the preset exposes any ambientBalance, whatever its value; null
        // turns it off.
        viewModel.rcAmbientBalanceAdjustable = p1.target.ambientBalance != null
    }
}
