/*
 * Second step of the registration chain: given a cascade whose target is the RemoteControlManager,
 * it registers recurring handlers on that manager's remoteControl and leaves the per-property work
 * to RemoteControlRecurringLambda.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.phonak.dsapp.views.remotecontrol.manager.RemoteControlManager
import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade

internal class RemoteControlCascadeLambda(private val viewModel: RemoteControlViewModel) :
    (RegistrationCascade<out RemoteControlViewModel, RemoteControlManager>) -> Unit {
    override fun invoke(handle: RegistrationCascade<out RemoteControlViewModel, RemoteControlManager>) {
        handle.recurring(handle.target.remoteControl, RemoteControlRecurringLambda(viewModel))
    }
}
