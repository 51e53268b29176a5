/*
 * Predicate over connection states, matching SetActivePresetConnectionFilter: it returns true only
 * for RC_CONNECTED or NO_DEVICE, which gates recomputing active preset adjustment enablement.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

import com.galvemex.distancesupport.remotecontrol.common.connection.ConnectionState
import com.galvemex.distancesupport.remotecontrol.common.isOneOf

internal object UpdateActivePresetAdjustmentEnabledFilter : Function1<ConnectionState, Boolean> {
    override fun invoke(it: ConnectionState): Boolean {
        return it.isOneOf(ConnectionState.RC_CONNECTED, ConnectionState.NO_DEVICE)
    }
}
