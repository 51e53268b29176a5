package com.galvemex.remotecontrol;

/**
 * The state of the remote control model of one device.
 */
public enum DeviceModelState {
    NOT_READY,
    INITIALIZING,
    READY,
    READY_AND_IN_SYNC_WITH_HD,
    TEARING_DOWN
    ;
}
