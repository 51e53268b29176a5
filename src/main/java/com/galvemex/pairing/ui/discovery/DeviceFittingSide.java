/*
 * Enumerates three fitting sides: left, right, or both together.
 */
package com.galvemex.pairing.ui.discovery;

public enum DeviceFittingSide {
    LEFT,
    RIGHT,
    BOTH
}
