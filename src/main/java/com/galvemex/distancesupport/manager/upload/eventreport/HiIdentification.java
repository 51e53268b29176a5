/*
 * Describes a device identity as Jackson binds it to JSON: an assigned side, a label, a nested
 * version object, a numeric private label and two text names. Every value passes through
 * unchanged, and no field is checked or derived from another.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class HiIdentification {
    /**
     * This holds whatever Side value Jackson maps from the JSON text. How an unknown value is
     * handled depends on how Side and the mapper are set up.
     */
    private Side assignedSide;
    private String hiLabel;
    /**
     * This is read as a nested HiVersion object. If the key is absent it stays null, so callers
     * must check before reaching into it.
     */
    private HiVersion hiVersion;
    /**
     * This is a primitive long while the other labels are strings. An absent or null key gives 0
     * rather than null.
     */
    private long privateLabel;
    private String productDisplayName;
    /**
     * This is kept as text, so leading zeros or letters survive as the JSON has them.
     */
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
