package com.galvemex.distancesupport.remotecontrol.viewmodels

import com.galvemex.mobilecore.OpenOptions.ConnectionMode
import com.galvemex.remotecontrol.Side

/**
 * Interface defining listener events to react on set-up state of the remote control, relevant for remote control menu state
 */
interface ViewModelConnectionListener {
    /**
     * Process that remote control set-up and hearing device set-up have started
     */
    fun onBtConnecting()

    /**
     * Process that remote control set-up have started
     */
    fun onRcConnect()

    /**
     * Process of successful set-up of the Bluetooth link independent of the hearing device set-up state
     */
    fun onBtConnect(connectionMode:ConnectionMode)

    /**
     * Process of only one device being connected
     */
    fun onPartiallyConnect(connectedSide:Side, connectionMode:ConnectionMode)

    /**
     * Process of one side was vanish
     */
    fun onPartiallyDisconnect(connectionMode:ConnectionMode)

    /**
     * Process that there was a problem with the initial set-up of the remote control
     */
    fun onFailure()

    /**
     * Process that the remote control link was dropped
     */
    fun onDisconnect()
}
