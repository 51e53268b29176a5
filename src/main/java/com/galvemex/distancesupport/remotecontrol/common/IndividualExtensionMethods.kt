package com.galvemex.distancesupport.remotecontrol.common

import com.galvemex.remotecontrol.interfacemodel.RemoteControlModelState
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated

/**
 * Returns true if the model state of at least one side is ReadyAndInSynchWithHd.
 */
fun SideRelated.Individual<out RemoteControlModelState?>.oneConnectedWithModelState() =
   testIfAnyOfBoth {
      // Only this state counts; any other state on a side does not match.
      it == RemoteControlModelState.READY_AND_IN_SYNC_WITH_HD
   }
