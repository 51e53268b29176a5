/*
 * Wraps one ForeignKey array under the JSON key "ScenarioContextForeignKeys"; the setter keeps the
 * passed array itself, so later changes to it show through the getter.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ToggleSequence {
    private ForeignKey[] scenarioContextForeignKeys;

@JsonProperty("ScenarioContextForeignKeys")
public ForeignKey[] getScenarioContextForeignKeys() { return scenarioContextForeignKeys; }
    @JsonProperty("ScenarioContextForeignKeys")
    public void setScenarioContextForeignKeys(ForeignKey[] value) { this.scenarioContextForeignKeys = value; }
}
