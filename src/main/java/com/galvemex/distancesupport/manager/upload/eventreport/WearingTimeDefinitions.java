/*
 * Identifies a device in a report: assigned side, label, version, a numeric private label, display
 * name and serial number, each bound by Jackson to a capitalized JSON key. WearingTime and
 * SelfTestInfo both nest it under HiIdentification.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WearingTimeDefinitions {
    /**
     * Read through Side.forValue, so only "Left" or "Right" is accepted and anything else makes
     * Jackson fail with an IOException; written back through Side.toValue.
     */
    private Side assignedSide;

    private String hiLabel;

    private HiVersion hiVersion;

    /**
     * Unlike the label fields this is a long, so an absent key yields 0 rather than null.
     */
    private long privateLabel;

    private String productDisplayName;

    private String serialNumber;

    @JsonProperty("AssignedSide")
    public Side getAssignedSide() { return assignedSide; }
    @JsonProperty("AssignedSide")
    public void setAssignedSide(Side value) { this.assignedSide = value; }

    @JsonProperty("HiLabel")
    public String getHiLabel() { return hiLabel; }
    @JsonProperty("HiLabel")
    public void setHiLabel(String value) { this.hiLabel = value; }

    @JsonProperty("HiVersion")
    public HiVersion getHiVersion() { return hiVersion; }
    @JsonProperty("HiVersion")
    public void setHiVersion(HiVersion value) { this.hiVersion = value; }

    @JsonProperty("PrivateLabel")
    public long getPrivateLabel() { return privateLabel; }
    @JsonProperty("PrivateLabel")
    public void setPrivateLabel(long value) { this.privateLabel = value; }

    @JsonProperty("ProductDisplayName")
    public String getProductDisplayName() { return productDisplayName; }
    @JsonProperty("ProductDisplayName")
    public void setProductDisplayName(String value) { this.productDisplayName = value; }

    @JsonProperty("SerialNumber")
    public String getSerialNumber() { return serialNumber; }
    @JsonProperty("SerialNumber")
    public void setSerialNumber(String value) { this.serialNumber = value; }
}
