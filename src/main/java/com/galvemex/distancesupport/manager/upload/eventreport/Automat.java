/*
 * Holds two numeric properties, "AutomatType" and "ScenarioForeignKey", bound by Jackson.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Automat {
    /**
     * Both fields are primitive long, so an absent property leaves 0, which cannot be told apart
     * from an explicit 0.
     */
    private long automatType;
    private long scenarioForeignKey;

    @JsonProperty("AutomatType")
    public long getAutomatType() { return automatType; }
    @JsonProperty("AutomatType")
    public void setAutomatType(long value) { this.automatType = value; }

    @JsonProperty("ScenarioForeignKey")
    public long getScenarioForeignKey() { return scenarioForeignKey; }
    @JsonProperty("ScenarioForeignKey")
    public void setScenarioForeignKey(long value) { this.scenarioForeignKey = value; }
}
