package com.galvemex.remotecontrol.adapters

import com.galvemex.remotecontrol.LocationServicesObserver

/***
 * The location services manager in the remote control through having a reference to
 * the location services manager in the platform abstraction can forward calls from the
 * remote control to the platform abstraction layer.
 *
 */
internal class GlueLocationServicesManager(
    val manager: com.galvemex.platformabstraction.location.LocationServicesManager
)
    : com.galvemex.remotecontrol.LocationServicesManager {

    private val wrappers = mutableMapOf<LocationServicesObserver, GlueLocationServicesObserver>()

    /**
     * The platform manager is queried on every call, and nothing is cached.
     */
    override fun isEnabled(): Boolean {

        return manager.isEnabled

    }

    override fun enable() {

        manager.enable()

    }

    /**
     * Each observer is wrapped once in a GlueLocationServicesObserver, kept for unregistering, so that platform
     * enabled-state events reach the remote-control observer.
     */
    override fun registerObserver(observer: LocationServicesObserver) {

        manager.registerObserver(wrappers.getOrPut(observer) { GlueLocationServicesObserver(observer) })
    }

    override fun unregisterObserver(observer: LocationServicesObserver) {

        wrappers.remove(observer)?.let { manager.unregisterObserver(it) }

    }
}
