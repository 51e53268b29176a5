/*
 * Carries one message of a feedback thread: an id, creation date, origin, text and author name,
 * all set by the single constructor and exposed only through getters. OriginEnum records which of
 * two sides wrote the message.
 */
package com.galvemex.distancesupport.model.emonitor;

import java.util.Date;

public class FeedbackMessage {

    public enum OriginEnum {
        EndUser,
        HealthCareProfessional;
    }


    private String id;
    private Date createdOn;
    private OriginEnum origin;
    private String text;
    private String authorFullName;

    public FeedbackMessage(String id, Date createdOn, OriginEnum origin, String text, String
            authorFullName) {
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
