/*
 * Stateless predicate over the last remote control error that returns true only when no error is
 * present.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlError

internal object UpdateLastErrorAbsentFilter : Function1<RemoteControlError?, Boolean> {
    override fun invoke(e: RemoteControlError?): Boolean {
        return (e == null)
    }
}
