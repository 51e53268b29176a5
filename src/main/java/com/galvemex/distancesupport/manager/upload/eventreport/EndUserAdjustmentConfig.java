/*
 * Holds two long arrays, one of configured and one of supported adjustments, mapped to JSON by
 * Jackson.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EndUserAdjustmentConfig {

    private long[] ourHDUIConfiguredAdjustments;
    private long[] ourSupportedAdjustments;

    /**
     * The JSON key is HdUiConfiguredAdjustments while the Java accessors use HDUI. The annotation,
     * not the method name, decides the key, so renaming the method keeps the JSON format the same.
     */
    @JsonProperty("HdUiConfiguredAdjustments")
    public long[] getHDUIConfiguredAdjustments() {
        return ourHDUIConfiguredAdjustments;
    }

    @JsonProperty("HdUiConfiguredAdjustments")
    public void setHDUIConfiguredAdjustments(long[] value) {
        this.ourHDUIConfiguredAdjustments = value;
    }

    @JsonProperty("SupportedAdjustments")
    public long[] getSupportedAdjustments() {
        return ourSupportedAdjustments;
    }

    @JsonProperty("SupportedAdjustments")
    public void setSupportedAdjustments(long[] value) {
        this.ourSupportedAdjustments = value;
    }
}
