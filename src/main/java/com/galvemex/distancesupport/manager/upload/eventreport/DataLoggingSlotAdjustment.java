/*
 * Carries one adjustment count and two long key values as a Jackson bean, with each JSON key fixed
 * by the @JsonProperty on its getter and setter.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DataLoggingSlotAdjustment {

    /**
     * Kept as a double, so a fractional count in the JSON survives a round trip. Like the two
     * longs, it reads as 0 when its key is missing, so a stored 0 cannot be told apart from an
     * absent key.
     */
    private double ourAdjustmentsSinceLastLoggingReset;
    private long ourScenarioContextForeignKey;
    private long ourSituationForeignKey;

    @JsonProperty("AdjustmentsSinceLastLoggingReset")
    public double getAdjustmentsSinceLastLoggingReset() {
        return ourAdjustmentsSinceLastLoggingReset;
    }

    @JsonProperty("AdjustmentsSinceLastLoggingReset")
    public void setAdjustmentsSinceLastLoggingReset(double value) {
        this.ourAdjustmentsSinceLastLoggingReset = value;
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
