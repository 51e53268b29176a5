package com.galvemex.distancesupport.app.shared.discovery;

/**
 * Hearing aid fitting side.
 */
public enum DeviceFittingSide {

    /**
     * Device is fitted on the left side.
     */
    LEFT,
    /**
     * Device is fitted on the right side.
     */
    RIGHT,
    /**
     * Device is fitted binaurally.
     */
    BOTH
}
