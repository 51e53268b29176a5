/*
 * Contract for observing location service availability, querying it and requesting that it be
 * enabled.
 */
package com.galvemex.remotecontrol;

public interface LocationServicesManager {

    void registerObserver(LocationServicesObserver observer);

    void unregisterObserver(LocationServicesObserver observer);

    boolean isEnabled();

    void enable();
}
