package com.galvemex.distancesupport.common.dto;

/**
 * Names the side, LEFT or RIGHT, a device is fitted on.
 */
public enum DeviceFittingSide {
    LEFT,
    RIGHT
}
