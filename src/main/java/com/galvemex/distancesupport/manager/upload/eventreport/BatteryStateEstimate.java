/*
 * Holds a single flag bound by Jackson to "IsBatteryStateNormal"; as a primitive boolean, it reads
 * false when the property is absent.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BatteryStateEstimate {
    private boolean isBatteryStateNormal;

    @JsonProperty("IsBatteryStateNormal")
    public boolean getIsBatteryStateNormal() { return isBatteryStateNormal; }
    @JsonProperty("IsBatteryStateNormal")
    public void setIsBatteryStateNormal(boolean value) { this.isBatteryStateNormal = value; }
}
