/*
 * Registers the view model's reactions to remote control manager properties: connection state
 * changes go to RegisterEventsConnectionStateHandler, and the REMOTE_CONTROL property leads into
 * RemoteControlCascadeLambda.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.phonak.dsapp.views.remotecontrol.manager.RCMANProperty
import com.galvemex.phonak.dsapp.views.remotecontrol.manager.RemoteControlManager
import com.galvemex.remotecontrol.interfacemodel.RecurringHandler

internal class RcManagerRecurringLambda(private val viewModel: RemoteControlViewModel) :
    (RecurringHandler<out RemoteControlViewModel, RemoteControlManager, RCMANProperty>) -> Unit {
    override fun invoke(handle: RecurringHandler<out RemoteControlViewModel, RemoteControlManager, RCMANProperty>) {
        handle.handle(RCMANProperty.RC_CONNECTION_STATE, handler = RegisterEventsConnectionStateHandler(viewModel))
        // The REMOTE_CONTROL entry passes the cascade on, which then registers handlers on the
        // manager's remoteControl.
        handle.handle(RCMANProperty.REMOTE_CONTROL, handler = RemoteControlCascadeLambda(viewModel))
    }
}
