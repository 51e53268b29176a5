/*
 * Sets the view model's tinnitus flag from the target preset each time this callback runs.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset

internal class ActivePresetTinnitusHandler(private val viewModel: RemoteControlViewModel) : (RegistrationCascade<out RemoteControlViewModel, Preset>) -> Unit {
    override fun invoke(cascade: RegistrationCascade<out RemoteControlViewModel, Preset>) {
        // A null tinnitusNoiser clears the flag, and any non-null value sets it.
        viewModel.rcTinnitusAdjustable = cascade.target.tinnitusNoiser != null
    }
}
