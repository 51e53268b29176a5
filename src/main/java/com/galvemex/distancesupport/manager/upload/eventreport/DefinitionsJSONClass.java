/*
 * Holds the same single Level property as DefinitionsDefinitions, mapped to the JSON key Level and
 * read as 0 when absent.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DefinitionsJSONClass {

    private long ourLevel;

    @JsonProperty("Level")
    public long getLevel() {
        return ourLevel;
    }

    @JsonProperty("Level")
    public void setLevel(long value) {
        this.ourLevel = value;
    }
}
