package com.galvemex.distancesupport.manager.upload;

import com.galvemex.distancesupport.manager.upload.eventreport.Action;
import com.galvemex.distancesupport.manager.upload.eventreport.Category;

/**
 *  Internal Event contains the information need to make the request.
 */
public class InternalEvent {

    private String jsonString;
    private String contentTypeVersion;

    private Category category;
    private Action action;

    /**
     * Payload schema versions per action; actions without their own entry fall back to
     * PAYLOAD_SCHEMA_VERSION.
     */
    private static final String PAYLOAD_SCHEMA_VERSION = "1.0.0";
    private static final String PAYLOAD_SCHEMA_VERSION_ACTIVITY_LOG = "1.0.1";
    private static final String PAYLOAD_SCHEMA_VERSION_HI_STATE = "1.0.1";
    private static final String PAYLOAD_SCHEMA_VERSION_WEARING_TIME = "1.1.0";
    private static final String PAYLOAD_SCHEMA_VERSION_REMOTE_CONTROL = "1.0.0";

    private String payloadType;

    /**
     * Create an internal Event
     * @param jsonString the payload in json format
     * @param contentTypeVersion the content type version e.g. 1.0.4
     * @param category the category of the event
     * @param action the action of the event
     */
    public InternalEvent(String jsonString, String contentTypeVersion, Category category, Action action) {
        this.jsonString = jsonString;
        this.contentTypeVersion = contentTypeVersion;
        this.category = category;
        this.action = action;
    }

    public String getJsonString() {
        return jsonString;
    }

    public String getContentTypeVersion() {
        return contentTypeVersion;
    }

    public Action getAction() {
        return action;
    }

    /**
     * Builds the Payload-Type header as "<category>.<action value>; version=<schema>". For
     * example, a WEARING_TIME event ends in "; version=1.1.0". The category is formatted with its
     * toString and the action with toValue.
     */
    public String getPayloadType() {
        String version = PAYLOAD_SCHEMA_VERSION;
        // action must be non-null, since a switch on a null enum throws NullPointerException.
        switch (action) {
            case ACTIVITY_LOG:
                version = PAYLOAD_SCHEMA_VERSION_ACTIVITY_LOG;
                break;
            case STATE:
                version = PAYLOAD_SCHEMA_VERSION_HI_STATE;
                break;
            case WEARING_TIME:
                version = PAYLOAD_SCHEMA_VERSION_WEARING_TIME;
                break;
            case REMOTE_CONTROL:
                version = PAYLOAD_SCHEMA_VERSION_REMOTE_CONTROL;
                break;
            default:
                break;
        }

        return String.format("%1$s.%2$s; version=%3$s", category, action.toValue(), version);
    }
}
