/*
 * Starts a standard-mode connection on the shared RemoteControlManager, then registers two
 * property handlers on the recurring handler. Connection-state changes go to
 * RcConnectionStateHandler. The REMOTE_CONTROL property goes to RemoteControlHandler, which nests
 * further handlers for the remote control itself.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import com.galvemex.mobilecore.OpenOptions
import com.galvemex.phonak.dsapp.views.remotecontrol.manager.RCMANProperty
import com.galvemex.phonak.dsapp.views.remotecontrol.manager.RemoteControlManager
import com.galvemex.remotecontrol.interfacemodel.RecurringHandler

internal class ConnectionRecurring(private val model: PresetViewModel) :
    (RecurringHandler<out PresetViewModel, RemoteControlManager, RCMANProperty>) -> Unit {
    override fun invoke(recurring: RecurringHandler<out PresetViewModel, RemoteControlManager, RCMANProperty>) {
        // Runs on every invoke, before either handler is registered.
        RemoteControlManager.instance.establishConnection(OpenOptions.ConnectionMode.Standard)
        recurring.handle(
            RCMANProperty.RC_CONNECTION_STATE
        ) { RcConnectionStateHandler(model).invoke(this) }
        recurring.handle(RCMANProperty.REMOTE_CONTROL) { RemoteControlHandler(model).invoke(this) }
    }
}
