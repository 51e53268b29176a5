/*
 * Immutable pair of flags, one for adaptive bandwidth being enabled and one for an error, set once
 * by the constructor and exposed through two getters.
 */
package com.galvemex.remotesupport.common.dto;

public class HfpSupportWideBandSpeech {
    private final boolean adaptiveBandwidthEnabled;
    private final boolean hasError;

    public HfpSupportWideBandSpeech(boolean adaptiveBandwidthEnabled, boolean hasError) {
        this.adaptiveBandwidthEnabled = adaptiveBandwidthEnabled;
        this.hasError = hasError;
    }

    public boolean isAdaptiveBandwidthEnabled() {
        return adaptiveBandwidthEnabled;
    }

    public boolean hasError() {
        return hasError;
    }

}
