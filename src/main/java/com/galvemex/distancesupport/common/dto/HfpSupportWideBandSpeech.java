/*
 * Immutable result holding an adaptive-bandwidth flag and an error flag.
 */
package com.galvemex.distancesupport.common.dto;

public class HfpSupportWideBandSpeech {

    private final boolean adaptiveBandwidthEnabled;

    private final boolean hasError;

    /**
     * The single argument covers both conditions in its name; it is stored as
     * adaptiveBandwidthEnabled and read back through isAdaptiveBandwidthEnabled.
     */
    public HfpSupportWideBandSpeech(boolean isHfpSupportedAndAdaptiveBandwidthEnabled, boolean hasError) {
        this.adaptiveBandwidthEnabled = isHfpSupportedAndAdaptiveBandwidthEnabled;
        this.hasError = hasError;
    }

    public boolean isAdaptiveBandwidthEnabled() {
        return adaptiveBandwidthEnabled;
    }

    public boolean hasError() {
        return hasError;
    }
}
