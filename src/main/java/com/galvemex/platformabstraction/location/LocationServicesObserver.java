package com.galvemex.platformabstraction.location;

/**
 * Observer interface for monitoring the state of location services.
 *
 * @see LocationServicesManager
 */
public interface LocationServicesObserver {

    /**
     * Notifies the observer that the enabled state of location services has changed.
     *
     * @param enabled  Whether location services are enabled
     *
     * @see LocationServicesManager#registerObserver(LocationServicesObserver)
     */
    void onEnabledStateChanged(boolean enabled);
}
