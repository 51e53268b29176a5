package com.galvemex.distancesupport.remotecontrol

import com.galvemex.distancesupport.remotecontrol.common.connection.ConnectionStatePair

/**
 * The RemoteControl connection observer defines the callback method which is called
 * whenever a change of the connection state will happen.
 */
interface RemoteControlConnectionObserver {
   /**
    * This method will be called whenever the connection state will be changed.
    * @param oldState Holds the previous connection states.
    * @param newState Holds the new connection states.
    */
   fun onConnectionStateChanged(oldState: ConnectionStatePair, newState: ConnectionStatePair)
}
