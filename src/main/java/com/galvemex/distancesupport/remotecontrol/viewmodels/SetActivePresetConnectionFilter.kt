/*
 * Stateless predicate over connection states that lets setting the active preset proceed only
 * while the remote control is connected or no device is present.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

import com.galvemex.distancesupport.remotecontrol.common.connection.ConnectionState
import com.galvemex.distancesupport.remotecontrol.common.isOneOf

internal object SetActivePresetConnectionFilter : Function1<ConnectionState, Boolean> {
    override fun invoke(it: ConnectionState): Boolean {
        return it.isOneOf(ConnectionState.RC_CONNECTED, ConnectionState.NO_DEVICE)
    }
}
