/*
 * Holds one ForeignKey that Jackson reads from and writes to the "ScenarioContextForeignKey"
 * property; it stays null when the property is absent.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ActiveScenarioContext {
    private ForeignKey scenarioContextForeignKey;

    @JsonProperty("ScenarioContextForeignKey")
    public ForeignKey getScenarioContextForeignKey() { return scenarioContextForeignKey; }
    @JsonProperty("ScenarioContextForeignKey")
    public void setScenarioContextForeignKey(ForeignKey value) { this.scenarioContextForeignKey = value; }
}
