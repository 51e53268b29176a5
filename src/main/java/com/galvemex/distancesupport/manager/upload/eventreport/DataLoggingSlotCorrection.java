/*
 * Has the same shape as the adjustment record but holds a correction value: one double and two
 * long keys, mapped to JSON through the @JsonProperty annotations.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DataLoggingSlotCorrection {

    /**
     * Primitive fields default to 0 when their key is absent, and under Jackson's default settings
     * a JSON null for them also becomes 0 rather than failing the read.
     */
    private double ourCorrectionSinceLastLoggingReset;
    private long ourScenarioContextForeignKey;
    private long ourSituationForeignKey;

    @JsonProperty("CorrectionSinceLastLoggingReset")
    public double getCorrectionSinceLastLoggingReset() {
        return ourCorrectionSinceLastLoggingReset;
    }

    @JsonProperty("CorrectionSinceLastLoggingReset")
    public void setCorrectionSinceLastLoggingReset(double value) {
        this.ourCorrectionSinceLastLoggingReset = value;
    }

    @JsonProperty("ScenarioContextForeignKey")
    public long getScenarioContextForeignKey() {
        return ourScenarioContextForeignKey;
    }

    @JsonProperty("ScenarioContextForeignKey")
    public void setScenarioContextForeignKey(long value) {
        this.ourScenarioContextForeignKey = value;
    }

    @JsonProperty("SituationForeignKey")
    public long getSituationForeignKey() {
        return ourSituationForeignKey;
    }

    @JsonProperty("SituationForeignKey")
    public void setSituationForeignKey(long value) {
        this.ourSituationForeignKey = value;
    }
}
