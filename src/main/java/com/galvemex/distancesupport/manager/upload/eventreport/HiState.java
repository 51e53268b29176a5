/*
 * Gathers one captured state snapshot read from JSON by Jackson: scenario context, automat tables
 * and mappings, classifier proportion states, two toggle sequences, identification data and
 * several key tables. Each getter and setter pair is bound to one capitalized key. The object only
 * stores what was read. It never cross-checks array lengths or resolves the foreign-key values in
 * its tables against each other.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class HiState {
    private ActiveScenarioContext activeScenarioContext;
    /**
     * Every array field is null when its key is absent and empty when the JSON holds an empty
     * list. Callers must tell the two apart before looping. The getters return the stored arrays
     * themselves, not copies.
     */
    private ClassifierClassToSituationMapping[] automatClassToSituationMapping;
    private SituationProportionState[] automatProportionStates;
    private Automat[] automates;
    /**
     * The capture time is kept as the JSON text, with no parsing or time-zone handling.
     */
    private String capturedOn;
    /**
     * Two fields share the ClassifierProportionState type and are kept apart only by their JSON
     * keys. Swapping the annotations would silently swap the data.
     */
    private ClassifierProportionState conversationalClassifierAverageProportionState;
    private ClassifierProportionState conversationalClassifierRemappedAverageProportionState;
    /**
     * The dynamic and static sequences also share one type. Each must keep its own key so that
     * both survive a round-trip.
     */
    private ToggleSequence dynamicToggleSequence;
    private ClassifierClassToProgramTypeMapping ghostAutomatClassToProgramTypeMapping;
    /**
     * Both key tables use ForeignKey, so each element carries just that class's single long. A
     * missing key inside an element reads as 0, not null.
     */
    private ForeignKey[] hdScenarioContextTable;
    private ForeignKey[] hdSituationClusterTable;
    /**
     * Elements are HDSituation objects, each holding one long under its own key, separate from the
     * ForeignKey tables above.
     */
    private HDSituation[] hdSituationTable;
    private WearingTimeDefinitions hiIdentification;
    /**
     * Like the other tables, its order is the JSON order, and nothing here sorts or dedupes it.
     */
    private ProgramInstanceKey[] programInstanceKeyTable;
    private ToggleSequence staticToggleSequence;

    @JsonProperty("ActiveScenarioContext")
    public ActiveScenarioContext getActiveScenarioContext() { return activeScenarioContext; }
    @JsonProperty("ActiveScenarioContext")
    public void setActiveScenarioContext(ActiveScenarioContext value) { this.activeScenarioContext = value; }

    @JsonProperty("AutomatClassToSituationMapping")
    public ClassifierClassToSituationMapping[] getAutomatClassToSituationMapping() { return automatClassToSituationMapping; }
    @JsonProperty("AutomatClassToSituationMapping")
    public void setAutomatClassToSituationMapping(ClassifierClassToSituationMapping[] value) { this.automatClassToSituationMapping = value; }

    /**
     * The accessors for "Automates" come before those for "AutomatProportionStates", unlike the
     * field order. Binding goes by the annotated keys, not by declaration position.
     */
    @JsonProperty("Automates")
    public Automat[] getAutomates() { return automates; }
    @JsonProperty("Automates")
    public void setAutomates(Automat[] value) { this.automates = value; }

    @JsonProperty("AutomatProportionStates")
    public SituationProportionState[] getAutomatProportionStates() { return automatProportionStates; }
    @JsonProperty("AutomatProportionStates")
    public void setAutomatProportionStates(SituationProportionState[] value) { this.automatProportionStates = value; }

    @JsonProperty("CapturedOn")
    public String getCapturedOn() { return capturedOn; }
    @JsonProperty("CapturedOn")
    public void setCapturedOn(String value) { this.capturedOn = value; }

    @JsonProperty("ConversationalClassifierAverageProportionState")
    public ClassifierProportionState getConversationalClassifierAverageProportionState() { return conversationalClassifierAverageProportionState; }
    @JsonProperty("ConversationalClassifierAverageProportionState")
    public void setConversationalClassifierAverageProportionState(ClassifierProportionState value) { this.conversationalClassifierAverageProportionState = value; }

    @JsonProperty("ConversationalClassifierRemappedAverageProportionState")
    public ClassifierProportionState getConversationalClassifierRemappedAverageProportionState() { return conversationalClassifierRemappedAverageProportionState; }
    @JsonProperty("ConversationalClassifierRemappedAverageProportionState")
    public void setConversationalClassifierRemappedAverageProportionState(ClassifierProportionState value) { this.conversationalClassifierRemappedAverageProportionState = value; }

    @JsonProperty("DynamicToggleSequence")
    public ToggleSequence getDynamicToggleSequence() { return dynamicToggleSequence; }
    @JsonProperty("DynamicToggleSequence")
    public void setDynamicToggleSequence(ToggleSequence value) { this.dynamicToggleSequence = value; }

    @JsonProperty("GhostAutomatClassToProgramTypeMapping")
    public ClassifierClassToProgramTypeMapping getGhostAutomatClassToProgramTypeMapping() { return ghostAutomatClassToProgramTypeMapping; }
    @JsonProperty("GhostAutomatClassToProgramTypeMapping")
    public void setGhostAutomatClassToProgramTypeMapping(ClassifierClassToProgramTypeMapping value) { this.ghostAutomatClassToProgramTypeMapping = value; }

    /**
     * The key starts with "Hd" while the accessors use "HD". The annotation keeps the JSON name
     * fixed whatever the method is called.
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

    @JsonProperty("HiIdentification")
    public WearingTimeDefinitions getHiIdentification() { return hiIdentification; }
    @JsonProperty("HiIdentification")
    public void setHiIdentification(WearingTimeDefinitions value) { this.hiIdentification = value; }

    @JsonProperty("ProgramInstanceKeyTable")
    public ProgramInstanceKey[] getProgramInstanceKeyTable() { return programInstanceKeyTable; }
    @JsonProperty("ProgramInstanceKeyTable")
    public void setProgramInstanceKeyTable(ProgramInstanceKey[] value) { this.programInstanceKeyTable = value; }

    @JsonProperty("StaticToggleSequence")
    public ToggleSequence getStaticToggleSequence() { return staticToggleSequence; }
    @JsonProperty("StaticToggleSequence")
    public void setStaticToggleSequence(ToggleSequence value) { this.staticToggleSequence = value; }
}
