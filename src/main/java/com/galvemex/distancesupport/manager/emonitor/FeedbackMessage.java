/*
 * Holds one message in a feedback conversation: its id, when it was created, whether it came from
 * the end user or a health-care professional, its text and the author's name. All values are set
 * in the constructor, and there are no setters.
 */
package com.galvemex.distancesupport.manager.emonitor;

public class FeedbackMessage
{
    public enum OriginEnum {
        EndUser,
        HealthCareProfessional
    }

    private String id;
    private java.util.Date createdOn;
    private OriginEnum origin;
    private String text;
    private String authorFullName;

    public FeedbackMessage(String id, java.util.Date createdOn, OriginEnum origin, String text, String authorFullName) {
        this.id = id;
        this.createdOn = createdOn;
        this.origin = origin;
        this.text = text;
        this.authorFullName = authorFullName;
    }

    public String getId() {
        return id;
    }

    public java.util.Date getCreatedOn() {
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
