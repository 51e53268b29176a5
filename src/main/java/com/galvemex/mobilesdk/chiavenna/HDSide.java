package com.galvemex.mobilesdk.chiavenna;

/**
 * The side a hearing device is worn on.
 */
public enum HDSide {
    Left, Right
}
