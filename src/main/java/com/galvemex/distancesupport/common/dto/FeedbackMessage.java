/*
 * Immutable record of one message, holding its id, timestamp, origin, text and author name, all
 * set in the constructor with no setters. OriginEnum tells messages from the end user apart from
 * those from a health care professional.
 */
package com.galvemex.distancesupport.common.dto;

import java.util.Date;

public class FeedbackMessage {

    public enum OriginEnum {
        EndUser, HealthCareProfessional
    }

    private String id;
    private Date createdOn;

    private OriginEnum origin;
    private String text;
    private String authorFullName;


    /**
     * Stores the arguments as given, with no null checks.
     */
    public FeedbackMessage(String id, Date createdOn, OriginEnum origin, String text, String authorFullName) {
        this.id = id;
        this.createdOn = createdOn;
        this.origin = origin;
        this.text = text;
        this.authorFullName = authorFullName;
    }

    public String getId() {
        return id;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public OriginEnum getOrigin() {
        return origin;
    }

    public String getText() {
        return text;
    }

    public String getAuthorFullName() {
        return authorFullName;
    }
}
