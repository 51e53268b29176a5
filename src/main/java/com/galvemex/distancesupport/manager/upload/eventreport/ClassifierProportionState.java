/*
 * Holds two long arrays bound to "ActiveClasses" and "Proportions". The arrays are stored and
 * returned as given, with no length or sum check, and an absent key leaves null.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ClassifierProportionState {
    private long[] activeClasses;
    private long[] proportions;

    @JsonProperty("ActiveClasses")
    public long[] getActiveClasses() { return activeClasses; }
    @JsonProperty("ActiveClasses")
    public void setActiveClasses(long[] value) { this.activeClasses = value; }

    @JsonProperty("Proportions")
    public long[] getProportions() { return proportions; }
    @JsonProperty("Proportions")
    public void setProportions(long[] value) { this.proportions = value; }
}
