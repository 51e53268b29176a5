/*
 * Holds two long arrays bound to "Classes" and "ProgramTypes". Nothing here pairs them by index or
 * checks that their lengths match, and an absent key leaves that array null.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ClassifierClassToProgramTypeMapping {
    private long[] classes;
    private long[] programTypes;

    @JsonProperty("Classes")
    public long[] getClasses() { return classes; }
    @JsonProperty("Classes")
    public void setClasses(long[] value) { this.classes = value; }

    @JsonProperty("ProgramTypes")
    public long[] getProgramTypes() { return programTypes; }
    @JsonProperty("ProgramTypes")
    public void setProgramTypes(long[] value) { this.programTypes = value; }
}
