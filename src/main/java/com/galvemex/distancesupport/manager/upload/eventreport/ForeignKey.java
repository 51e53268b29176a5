/*
 * Wraps one long under the JSON key "ScenarioForeignKey". HiState holds arrays of it, and a
 * missing key leaves 0.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ForeignKey {
    private long scenarioForeignKey;

    @JsonProperty("ScenarioForeignKey")
    public long getScenarioForeignKey() { return scenarioForeignKey; }
    @JsonProperty("ScenarioForeignKey")
    public void setScenarioForeignKey(long value) { this.scenarioForeignKey = value; }
}
