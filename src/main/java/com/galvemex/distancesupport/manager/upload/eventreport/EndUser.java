/*
 * Describes a user as a nested Age object plus three text identifiers, each bound to its JSON key
 * through the annotated accessors.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EndUser {

    /**
     * Jackson reads and writes Age as a nested object through that class's own mapping. An absent
     * key leaves this field and the strings null, and the strings are stored exactly as given.
     */
    private Age ourAge;
    private String ourCuperID;
    private String ourTimezone;
    private String ourTrackingID;

    @JsonProperty("Age")
    public Age getAge() {
        return ourAge;
    }

    @JsonProperty("Age")
    public void setAge(Age value) {
        this.ourAge = value;
    }

    @JsonProperty("CuperID")
    public String getCuperID() {
        return ourCuperID;
    }

    @JsonProperty("CuperID")
    public void setCuperID(String value) {
        this.ourCuperID = value;
    }

    @JsonProperty("Timezone")
    public String getTimezone() {
        return ourTimezone;
    }

    @JsonProperty("Timezone")
    public void setTimezone(String value) {
        this.ourTimezone = value;
    }

    @JsonProperty("TrackingID")
    public String getTrackingID() {
        return ourTrackingID;
    }

    @JsonProperty("TrackingID")
    public void setTrackingID(String value) {
        this.ourTrackingID = value;
    }
}
