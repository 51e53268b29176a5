/*
 * Callback that Timer calls on its background thread at each firing.
 */
package com.galvemex.mobilesdk.platformabstraction.timer;

public interface TimerObserver {

    void onTick();
}
