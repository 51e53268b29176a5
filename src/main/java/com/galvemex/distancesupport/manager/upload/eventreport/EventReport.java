/*
 * Plain bean that Jackson maps to the keys Context, Event and Identification through the
 * annotations on each getter and setter pair; nothing is set at construction, so any part left
 * unset stays null.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * One report as sent to the uploader: the event, its context and the identification fields.
 */
public class EventReport {
    private Context context;
    private Event event;
    /**
     * Free map of string keys to string values, written by Jackson as a nested JSON object.
     */
    private Map<String, String> identification;

    @JsonProperty("Context")
    public Context getContext() { return context; }
    @JsonProperty("Context")
    public void setContext(Context value) { this.context = value; }

    @JsonProperty("Event")
    public Event getEvent() { return event; }
    @JsonProperty("Event")
    public void setEvent(Event value) { this.event = value; }

    @JsonProperty("Identification")
    public Map<String, String> getIdentification() { return identification; }
    @JsonProperty("Identification")
    public void setIdentification(Map<String, String> value) { this.identification = value; }
}
