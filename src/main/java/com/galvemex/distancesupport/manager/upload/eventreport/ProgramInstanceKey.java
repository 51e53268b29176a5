/*
 * Pairs an instance number with a program type, both longs under the JSON keys "InstanceNr" and
 * "ProgramType"; WearingTime holds an array of these in its ProgramInstanceKeyTable.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ProgramInstanceKey {
    private long instanceNr;

    private long programType;

    @JsonProperty("InstanceNr")
    public long getInstanceNr() { return instanceNr; }
    @JsonProperty("InstanceNr")
    public void setInstanceNr(long value) { this.instanceNr = value; }

    @JsonProperty("ProgramType")
    public long getProgramType() { return programType; }
    @JsonProperty("ProgramType")
    public void setProgramType(long value) { this.programType = value; }
}
