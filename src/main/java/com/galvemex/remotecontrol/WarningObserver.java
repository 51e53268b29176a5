package com.galvemex.remotecontrol;

/**
 * Observes the last warning of the remote control; null when the warning was cleared.
 */
public interface WarningObserver {
    void deviceWarningChanged(BinauralWarning warning);
}
