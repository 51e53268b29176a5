package com.galvemex.remotecontrol;

/**
 * The side of a hearing device.
 */
public enum Side {
    LEFT,
    RIGHT
    ;
}
