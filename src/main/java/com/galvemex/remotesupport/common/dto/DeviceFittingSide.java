/*
 * Names the side, left or right, that a device is fitted to.
 */
package com.galvemex.remotesupport.common.dto;

public enum DeviceFittingSide {
    LEFT, RIGHT
}
