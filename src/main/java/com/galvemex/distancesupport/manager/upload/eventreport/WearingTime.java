/*
 * Models one wearing-time data-logging snapshot as received from JSON: capture text, logging
 * settings, several lookup tables and the device identification. Jackson fills each field through
 * the setter annotated with its capitalized key and writes it back through the matching getter, so
 * the two annotations of a pair must keep the same string. Tables arrive as plain arrays stored by
 * reference, and the nested HiIdentification uses the same type as the one in SelfTestInfo. No
 * field is checked or derived here: an absent key leaves an object or array null, a long 0 and the
 * boolean false.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WearingTime {
    /**
     * Kept as the raw JSON string; no date or time parsing happens in this class, so consumers
     * must interpret its format themselves.
     */
    private String capturedOn;

    private long dataLoggingAcclimatization;

    private long dataLoggingDevice;

    /**
     * A primitive boolean cannot be null, so a missing "DataLoggingEnable" key reads as false, the
     * same as an explicit false.
     */
    private boolean dataLoggingEnable;

    private DataLoggingGhostAutomatUsage dataLoggingGhostAutomatUsage;

    /**
     * Each table setter stores the array it receives rather than a copy, so a caller changing
     * elements afterwards changes what the getter returns.
     */
    private DataLoggingSlotAdjustment[] dataLoggingSlotAdjustmentTable;

    private DataLoggingSlotCorrection[] dataLoggingSlotCorrectionTable;

    private DataLoggingSlotUsage[] dataLoggingSlotUsageTable;

    private DataLoggingUser dataLoggingUser;

    private EndUserAdjustmentConfig[] endUserAdjustmentConfigTable;

    private ClassifierClassToProgramTypeMapping ghostAutomatClassToProgramTypeMapping;

    /**
     * Both this table and hdSituationClusterTable are ForeignKey arrays. Only the JSON key tells
     * them apart, so swapping their annotations would silently swap their contents.
     */
    private ForeignKey[] hdScenarioContextTable;

    private ForeignKey[] hdSituationClusterTable;

    private HDSituation[] hdSituationTable;

    private WearingTimeDefinitions hiIdentification;

    private ProgramInstanceKey[] programInstanceKeyTable;

    @JsonProperty("CapturedOn")
    public String getCapturedOn() { return capturedOn; }
    @JsonProperty("CapturedOn")
    public void setCapturedOn(String value) { this.capturedOn = value; }

    @JsonProperty("DataLoggingAcclimatization")
    public long getDataLoggingAcclimatization() { return dataLoggingAcclimatization; }
    @JsonProperty("DataLoggingAcclimatization")
    public void setDataLoggingAcclimatization(long value) { this.dataLoggingAcclimatization = value; }

    @JsonProperty("DataLoggingDevice")
    public long getDataLoggingDevice() { return dataLoggingDevice; }
    @JsonProperty("DataLoggingDevice")
    public void setDataLoggingDevice(long value) { this.dataLoggingDevice = value; }

    /**
     * This boolean accessor is named get rather than is; the explicit annotation makes Jackson
     * bind it to the key either way.
     */
    @JsonProperty("DataLoggingEnable")
    public boolean getDataLoggingEnable() { return dataLoggingEnable; }
    @JsonProperty("DataLoggingEnable")
    public void setDataLoggingEnable(boolean value) { this.dataLoggingEnable = value; }

    @JsonProperty("DataLoggingGhostAutomatUsage")
    public DataLoggingGhostAutomatUsage getDataLoggingGhostAutomatUsage() { return dataLoggingGhostAutomatUsage; }
    @JsonProperty("DataLoggingGhostAutomatUsage")
    public void setDataLoggingGhostAutomatUsage(DataLoggingGhostAutomatUsage value) { this.dataLoggingGhostAutomatUsage = value; }

    @JsonProperty("DataLoggingSlotAdjustmentTable")
    public DataLoggingSlotAdjustment[] getDataLoggingSlotAdjustmentTable() { return dataLoggingSlotAdjustmentTable; }
    @JsonProperty("DataLoggingSlotAdjustmentTable")
    public void setDataLoggingSlotAdjustmentTable(DataLoggingSlotAdjustment[] value) { this.dataLoggingSlotAdjustmentTable = value; }

    @JsonProperty("DataLoggingSlotCorrectionTable")
    public DataLoggingSlotCorrection[] getDataLoggingSlotCorrectionTable() { return dataLoggingSlotCorrectionTable; }
    @JsonProperty("DataLoggingSlotCorrectionTable")
    public void setDataLoggingSlotCorrectionTable(DataLoggingSlotCorrection[] value) { this.dataLoggingSlotCorrectionTable = value; }

    @JsonProperty("DataLoggingSlotUsageTable")
    public DataLoggingSlotUsage[] getDataLoggingSlotUsageTable() { return dataLoggingSlotUsageTable; }
    @JsonProperty("DataLoggingSlotUsageTable")
    public void setDataLoggingSlotUsageTable(DataLoggingSlotUsage[] value) { this.dataLoggingSlotUsageTable = value; }

    @JsonProperty("DataLoggingUser")
    public DataLoggingUser getDataLoggingUser() { return dataLoggingUser; }
    @JsonProperty("DataLoggingUser")
    public void setDataLoggingUser(DataLoggingUser value) { this.dataLoggingUser = value; }

    @JsonProperty("EndUserAdjustmentConfigTable")
    public EndUserAdjustmentConfig[] getEndUserAdjustmentConfigTable() { return endUserAdjustmentConfigTable; }
    @JsonProperty("EndUserAdjustmentConfigTable")
    public void setEndUserAdjustmentConfigTable(EndUserAdjustmentConfig[] value) { this.endUserAdjustmentConfigTable = value; }

    @JsonProperty("GhostAutomatClassToProgramTypeMapping")
    public ClassifierClassToProgramTypeMapping getGhostAutomatClassToProgramTypeMapping() { return ghostAutomatClassToProgramTypeMapping; }
    @JsonProperty("GhostAutomatClassToProgramTypeMapping")
    public void setGhostAutomatClassToProgramTypeMapping(ClassifierClassToProgramTypeMapping value) { this.ghostAutomatClassToProgramTypeMapping = value; }

    /**
     * The Java names use "HD" in capitals while the JSON keys use "Hd"; the annotations on this
     * pair and the next two pairs keep the wire names fixed if the methods are renamed.
     */
    @JsonProperty("HdScenarioContextTable")
    public ForeignKey[] getHDScenarioContextTable() { return hdScenarioContextTable; }
    @JsonProperty("HdScenarioContextTable")
    public void setHDScenarioContextTable(ForeignKey[] value) { this.hdScenarioContextTable = value; }

    @JsonProperty("HdSituationClusterTable")
    public ForeignKey[] getHDSituationClusterTable() { return hdSituationClusterTable; }
    @JsonProperty("HdSituationClusterTable")
    public void setHDSituationClusterTable(ForeignKey[] value) { this.hdSituationClusterTable = value; }

    @JsonProperty("HdSituationTable")
    public HDSituation[] getHDSituationTable() { return hdSituationTable; }
    @JsonProperty("HdSituationTable")
    public void setHDSituationTable(HDSituation[] value) { this.hdSituationTable = value; }

    /**
     * This is the same WearingTimeDefinitions type as SelfTestInfo's HiIdentification, so its side
     * is parsed by Side.forValue, and an unknown side string makes deserialization fail.
     */
    @JsonProperty("HiIdentification")
    public WearingTimeDefinitions getHiIdentification() { return hiIdentification; }
    @JsonProperty("HiIdentification")
    public void setHiIdentification(WearingTimeDefinitions value) { this.hiIdentification = value; }

    @JsonProperty("ProgramInstanceKeyTable")
    public ProgramInstanceKey[] getProgramInstanceKeyTable() { return programInstanceKeyTable; }
    @JsonProperty("ProgramInstanceKeyTable")
    public void setProgramInstanceKeyTable(ProgramInstanceKey[] value) { this.programInstanceKeyTable = value; }
}
