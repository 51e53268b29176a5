/*
 * Holds two long arrays bound by Jackson to "Classes" and "SituationForeignKeys". The class
 * neither checks that the arrays have equal length nor links their entries, and an absent key
 * leaves its array null.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ClassifierClassToSituationMapping {
    private long[] classes;
    private long[] situationForeignKeys;

    @JsonProperty("Classes")
    public long[] getClasses() { return classes; }
    @JsonProperty("Classes")
    public void setClasses(long[] value) { this.classes = value; }

    @JsonProperty("SituationForeignKeys")
    public long[] getSituationForeignKeys() { return situationForeignKeys; }
    @JsonProperty("SituationForeignKeys")
    public void setSituationForeignKeys(long[] value) { this.situationForeignKeys = value; }
}
