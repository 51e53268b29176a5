package com.galvemex.remotecontrol;

/**
 * Observes the last error of the remote control; null when the error was cleared.
 */
public interface ErrorObserver {
    void deviceErrorChanged(BinauralError error);
}
