/*
 * Holds two parallel long arrays, active situation keys and proportions, read from JSON by
 * Jackson.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SituationProportionState {
    /**
     * Nothing here ties the lengths of the two arrays together; pairing them by index is left to
     * whoever reads them.
     */
    private long[] activeSituationForeignKeys;

    private long[] proportions;

    @JsonProperty("ActiveSituationForeignKeys")
    public long[] getActiveSituationForeignKeys() { return activeSituationForeignKeys; }
    @JsonProperty("ActiveSituationForeignKeys")
    public void setActiveSituationForeignKeys(long[] value) { this.activeSituationForeignKeys = value; }

    @JsonProperty("Proportions")
    public long[] getProportions() { return proportions; }
    @JsonProperty("Proportions")
    public void setProportions(long[] value) { this.proportions = value; }
}
