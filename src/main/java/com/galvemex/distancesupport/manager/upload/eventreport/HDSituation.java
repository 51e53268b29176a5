/*
 * Wraps one long under the JSON key "SituationClusterForeignKey". HiState keeps an array of these,
 * and a missing key leaves 0.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class HDSituation {
    private long situationClusterForeignKey;

    @JsonProperty("SituationClusterForeignKey")
    public long getSituationClusterForeignKey() { return situationClusterForeignKey; }
    @JsonProperty("SituationClusterForeignKey")
    public void setSituationClusterForeignKey(long value) { this.situationClusterForeignKey = value; }
}
