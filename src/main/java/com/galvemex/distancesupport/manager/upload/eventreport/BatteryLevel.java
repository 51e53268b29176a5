/*
 * Holds one battery-level reading from an event report. Jackson binds it to four PascalCase
 * properties that mix nullable numbers with nested definition objects.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BatteryLevel {
    /**
     * Boxed Long rather than long, so an absent or null "BatteryChargingState" stays null instead
     * of becoming 0; the same holds for batteryStateV2.
     */
    private Long batteryChargingState;
    private DefinitionsDefinitions batteryStateOfCharge;
    private Long batteryStateV2;
    /**
     * Under the same "HiIdentification" key that ActivityLog binds to HiIdentification, this class
     * expects a WearingTimeDefinitions object.
     */
    private WearingTimeDefinitions hiIdentification;

    @JsonProperty("BatteryChargingState")
    public Long getBatteryChargingState() { return batteryChargingState; }
    @JsonProperty("BatteryChargingState")
    public void setBatteryChargingState(Long value) { this.batteryChargingState = value; }

    @JsonProperty("BatteryStateOfCharge")
    public DefinitionsDefinitions getBatteryStateOfCharge() { return batteryStateOfCharge; }
    @JsonProperty("BatteryStateOfCharge")
    public void setBatteryStateOfCharge(DefinitionsDefinitions value) { this.batteryStateOfCharge = value; }

    @JsonProperty("BatteryStateV2")
    public Long getBatteryStateV2() { return batteryStateV2; }
    @JsonProperty("BatteryStateV2")
    public void setBatteryStateV2(Long value) { this.batteryStateV2 = value; }

    @JsonProperty("HiIdentification")
    public WearingTimeDefinitions getHiIdentification() { return hiIdentification; }
    @JsonProperty("HiIdentification")
    public void setHiIdentification(WearingTimeDefinitions value) { this.hiIdentification = value; }
}
