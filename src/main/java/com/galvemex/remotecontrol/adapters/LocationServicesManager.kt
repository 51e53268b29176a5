/*
 * Implements the remote-control LocationServicesManager interface on its own, with no platform
 * manager behind it.
 */
package com.galvemex.remotecontrol.adapters

import com.galvemex.remotecontrol.LocationServicesObserver

class LocationServicesManager : com.galvemex.remotecontrol.LocationServicesManager {

    /**
     * Answers true without consulting any device setting, so callers see location services as on.
     */
    override fun isEnabled(): Boolean {

        // not implemented
        return true
    }

    override fun enable() {

        // not implemented
        TODO("not implemented")
    }

    override fun registerObserver(observer: LocationServicesObserver) {

        // not implemented
        TODO("not implemented")
    }

    override fun unregisterObserver(observer: LocationServicesObserver) {

        // not implemented
        TODO("not implemented")
    }
}
