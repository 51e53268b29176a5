/*
 * Holds an immutable on flag together with an error flag; both are fixed in the constructor and
 * only read afterwards.
 */
package com.galvemex.distancesupport.common.dto;

public class AutoOnState {

    private final boolean isOn;

    private final boolean hasError;

    public AutoOnState(boolean isOn, boolean hasError) {
        this.isOn = isOn;
        this.hasError = hasError;
    }

    public boolean isOn() {
        return isOn;
    }

    public boolean hasError() {
        return hasError;
    }
}
