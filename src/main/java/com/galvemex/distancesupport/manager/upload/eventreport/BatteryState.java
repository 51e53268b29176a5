/*
 * Holds one battery-state record bound by Jackson: capacity and charge-cycle counts, a charging
 * state, and a WearingTimeDefinitions object under "HiIdentification".
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BatteryState {
    /**
     * Primitive long, so a missing "ActualCapacity" reads as 0; fullChargeCycles behaves the same.
     */
    private long actualCapacity;
    /**
     * Boxed Long, unlike its neighbours, so null here means the property was absent or null, not
     * zero. Callers must check for null before unboxing.
     */
    private Long batteryChargingState;
    private long fullChargeCycles;
    private WearingTimeDefinitions hiIdentification;

    @JsonProperty("ActualCapacity")
    public long getActualCapacity() { return actualCapacity; }
    @JsonProperty("ActualCapacity")
    public void setActualCapacity(long value) { this.actualCapacity = value; }

    @JsonProperty("BatteryChargingState")
    public Long getBatteryChargingState() { return batteryChargingState; }
    @JsonProperty("BatteryChargingState")
    public void setBatteryChargingState(Long value) { this.batteryChargingState = value; }

    @JsonProperty("FullChargeCycles")
    public long getFullChargeCycles() { return fullChargeCycles; }
    @JsonProperty("FullChargeCycles")
    public void setFullChargeCycles(long value) { this.fullChargeCycles = value; }

    @JsonProperty("HiIdentification")
    public WearingTimeDefinitions getHiIdentification() { return hiIdentification; }
    @JsonProperty("HiIdentification")
    public void setHiIdentification(WearingTimeDefinitions value) { this.hiIdentification = value; }
}
