/*
 * Holds the adaptive-bandwidth setting together with a hasError flag. Both are primitives, so even
 * a failed read reports adaptiveBandwidthEnabled as a concrete true or false, and only hasError
 * tells the two cases apart.
 */
package com.galvemex.monitoring;

public final class MOHfpSupportWideBandSpeech {
    final boolean adaptiveBandwidthEnabled;
    final boolean hasError;

    public MOHfpSupportWideBandSpeech(boolean adaptiveBandwidthEnabled, boolean hasError) {
        this.adaptiveBandwidthEnabled = adaptiveBandwidthEnabled;
        this.hasError = hasError;
    }

    public boolean getAdaptiveBandwidthEnabled() {
        return this.adaptiveBandwidthEnabled;
    }

    public boolean getHasError() {
        return this.hasError;
    }

    public String toString() {
        return "MOHfpSupportWideBandSpeech{adaptiveBandwidthEnabled=" + this.adaptiveBandwidthEnabled + ",hasError=" + this.hasError + "}";
    }
}
