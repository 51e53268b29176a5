package com.galvemex.remotecontrol;

/**
 * A running timer.
 */
public interface Timer {
    void stop();
}
