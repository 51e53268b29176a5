package com.galvemex.remotecontrol.adapters

import com.galvemex.platformabstraction.location.LocationServicesObserver

/**
 * The Observer is used to forward events from the platform abstraction layer to the remote control layer.
 * The onEnabledStateChanged operation is declared in the platform abstraction layer.
 * The call is passed on to the observer of the remote control layer.
 */
internal class GlueLocationServicesObserver(

    val observer : com.galvemex.remotecontrol.LocationServicesObserver
) : LocationServicesObserver
{

    // The event is forwarded synchronously on the caller's thread, with no thread switch and no
    // filtering of repeated states.
    override fun onEnabledStateChanged(enabled: Boolean) {

        observer.onEnabledStateChanged(enabled)
    }
}
