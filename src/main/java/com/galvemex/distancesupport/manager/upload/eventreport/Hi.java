/*
 * Bean for one instrument, with every property bound to a capitalised JSON name by matching
 * Jackson annotations on its getter and setter. Most values are plain strings; the fitting side
 * and version are nested types, the options are an array, and the private label is a primitive
 * long.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One hearing instrument in the context of a report.
 */
public class Hi {
    private String batteryType;
    /**
     * The setter stores the caller's array itself and the getter hands out that same array, so
     * later changes to it by either side show up in the report.
     */
    private String[] deviceOptions;
    private String deviceType;
    /**
     * Side and HiVersion are nested objects whose JSON form comes from their own types; both stay
     * null until set.
     */
    private Side fittingSide;
    private String hardwarePlatform;
    private HiVersion hiVersion;
    private String mainBrand;
    private String priceLevel;
    /**
     * A primitive, so it starts at 0 and can never be null, unlike every other field here; an
     * unset value and 0 cannot be told apart.
     */
    private long privateLabel;
    private String productName;
    private String serialNumber;

    @JsonProperty("BatteryType")
    public String getBatteryType() { return batteryType; }
    @JsonProperty("BatteryType")
    public void setBatteryType(String value) { this.batteryType = value; }

    @JsonProperty("DeviceOptions")
    public String[] getDeviceOptions() { return deviceOptions; }
    @JsonProperty("DeviceOptions")
    public void setDeviceOptions(String[] value) { this.deviceOptions = value; }

    @JsonProperty("DeviceType")
    public String getDeviceType() { return deviceType; }
    @JsonProperty("DeviceType")
    public void setDeviceType(String value) { this.deviceType = value; }

    @JsonProperty("FittingSide")
    public Side getFittingSide() { return fittingSide; }
    @JsonProperty("FittingSide")
    public void setFittingSide(Side value) { this.fittingSide = value; }

    @JsonProperty("HardwarePlatform")
    public String getHardwarePlatform() { return hardwarePlatform; }
    @JsonProperty("HardwarePlatform")
    public void setHardwarePlatform(String value) { this.hardwarePlatform = value; }

    @JsonProperty("HiVersion")
    public HiVersion getHiVersion() { return hiVersion; }
    @JsonProperty("HiVersion")
    public void setHiVersion(HiVersion value) { this.hiVersion = value; }

    @JsonProperty("MainBrand")
    public String getMainBrand() { return mainBrand; }
    @JsonProperty("MainBrand")
    public void setMainBrand(String value) { this.mainBrand = value; }

    @JsonProperty("PriceLevel")
    public String getPriceLevel() { return priceLevel; }
    @JsonProperty("PriceLevel")
    public void setPriceLevel(String value) { this.priceLevel = value; }

    @JsonProperty("PrivateLabel")
    public long getPrivateLabel() { return privateLabel; }
    @JsonProperty("PrivateLabel")
    public void setPrivateLabel(long value) { this.privateLabel = value; }

    @JsonProperty("ProductName")
    public String getProductName() { return productName; }
    @JsonProperty("ProductName")
    public void setProductName(String value) { this.productName = value; }

    @JsonProperty("SerialNumber")
    public String getSerialNumber() { return serialNumber; }
    @JsonProperty("SerialNumber")
    public void setSerialNumber(String value) { this.serialNumber = value; }
}
