/*
 * Holds one event record that Jackson maps to and from JSON through getter and setter pairs. Each
 * pair carries the same capitalized key, such as "Action" or "TriggeredOn", so reading and writing
 * use one name. TriggeredOn stays as raw text and is never parsed.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Event {
    private Action action;
    private Category category;
    /**
     * With untyped elements, Jackson fills each slot with a map, list, string, number, boolean or
     * null, as the JSON holds. The getter returns this same array, so a caller's changes show up
     * here.
     */
    private Object[] payload;
    private String triggeredOn;

    @JsonProperty("Action")
    public Action getAction() { return action; }
    @JsonProperty("Action")
    public void setAction(Action value) { this.action = value; }

    @JsonProperty("Category")
    public Category getCategory() { return category; }
    @JsonProperty("Category")
    public void setCategory(Category value) { this.category = value; }

    @JsonProperty("Payload")
    public Object[] getPayload() { return payload; }
    @JsonProperty("Payload")
    public void setPayload(Object[] value) { this.payload = value; }

    @JsonProperty("TriggeredOn")
    public String getTriggeredOn() { return triggeredOn; }
    @JsonProperty("TriggeredOn")
    public void setTriggeredOn(String value) { this.triggeredOn = value; }
}
