/*
 * Wraps one long array under the JSON key "Chunks"; the setter keeps the given array instance, not
 * a copy.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LogBlob {
    private long[] chunks;

    @JsonProperty("Chunks")
    public long[] getChunks() { return chunks; }
    @JsonProperty("Chunks")
    public void setChunks(long[] value) { this.chunks = value; }
}
