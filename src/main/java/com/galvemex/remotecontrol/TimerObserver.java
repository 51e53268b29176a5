package com.galvemex.remotecontrol;

/**
 * Called each time a timer runs out.
 */
public interface TimerObserver {
    void onTick();
}
