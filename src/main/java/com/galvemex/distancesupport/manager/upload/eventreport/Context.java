/*
 * Groups an EndUser object with an array of Hi objects bound to the all-capitals "HI" key; either
 * stays null when its property is absent.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Context {
    private EndUser endUser;
    private Hi[] hi;

    @JsonProperty("EndUser")
    public EndUser getEndUser() { return endUser; }
    @JsonProperty("EndUser")
    public void setEndUser(EndUser value) { this.endUser = value; }

    @JsonProperty("HI")
    public Hi[] getHi() { return hi; }
    @JsonProperty("HI")
    public void setHi(Hi[] value) { this.hi = value; }
}
