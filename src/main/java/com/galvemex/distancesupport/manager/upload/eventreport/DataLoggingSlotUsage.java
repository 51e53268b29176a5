/*
 * Records a seconds-of-operation count together with two long key values, all bound to JSON by the
 * annotated accessors.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DataLoggingSlotUsage {

    private long ourScenarioContextForeignKey;
    /**
     * Unlike the double array in DataLoggingGhostAutomatUsage, this count is a long. Under
     * Jackson's default settings a JSON value of 12.7 is truncated to 12 on read, so a later write
     * emits 12.
     */
    private long ourSecondsOfOperationSinceLastLoggingReset;
    private long ourSituationForeignKey;

    @JsonProperty("ScenarioContextForeignKey")
    public long getScenarioContextForeignKey() {
        return ourScenarioContextForeignKey;
    }

    @JsonProperty("ScenarioContextForeignKey")
    public void setScenarioContextForeignKey(long value) {
        this.ourScenarioContextForeignKey = value;
    }

    @JsonProperty("SecondsOfOperationSinceLastLoggingReset")
    public long getSecondsOfOperationSinceLastLoggingReset() {
        return ourSecondsOfOperationSinceLastLoggingReset;
    }

    @JsonProperty("SecondsOfOperationSinceLastLoggingReset")
    public void setSecondsOfOperationSinceLastLoggingReset(long value) {
        this.ourSecondsOfOperationSinceLastLoggingReset = value;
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
