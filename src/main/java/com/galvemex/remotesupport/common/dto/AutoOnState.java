/*
 * Immutable pair of flags, an on state and an error flag, both set once in the constructor and
 * only read afterwards.
 */
package com.galvemex.remotesupport.common.dto;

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
