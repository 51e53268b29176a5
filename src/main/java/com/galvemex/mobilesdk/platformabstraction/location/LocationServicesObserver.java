/*
 * Callback receiving the new location-enabled state after each providers change.
 */
package com.galvemex.mobilesdk.platformabstraction.location;

public interface LocationServicesObserver {

    public void onEnabledStateChanged(boolean isEnable);

}
