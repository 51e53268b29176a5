/*
 * Returns true when every side is READY_AND_IN_SYNC_WITH_HD. It also returns true when at least
 * one side is and another is NOT_READY. Any other mix gives false.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.common

import com.galvemex.remotecontrol.interfacemodel.RemoteControlModelState
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated

fun SideRelated.Individual<out RemoteControlModelState?>.isAtLeastOneHIReadyAndInSync(): Boolean {
    return all { it == RemoteControlModelState.READY_AND_IN_SYNC_WITH_HD }
            || (any { it == RemoteControlModelState.READY_AND_IN_SYNC_WITH_HD } && any { it == RemoteControlModelState.NOT_READY })
}
