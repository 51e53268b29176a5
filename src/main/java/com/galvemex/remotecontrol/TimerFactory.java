package com.galvemex.remotecontrol;

/**
 * Starts timers that call their observer after timeoutSeconds, once or repeatedly.
 */
public interface TimerFactory {
    Timer createTimer(double timeoutSeconds, boolean repeats, TimerObserver observer);
}
