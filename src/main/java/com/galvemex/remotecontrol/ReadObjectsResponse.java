package com.galvemex.remotecontrol;

import java.util.ArrayList;

/**
 * A `ReadObjectsResponse` holds the read object messages in `responses` together with a
 * communication failure in `error`.
 */
public final class ReadObjectsResponse {
    /**
     * Both fields are stored as given; nothing here ties an empty responses list to a non-null
     * error.
     */
    final ArrayList<ObjectMessage> responses;
    final CommunicationFailure error;

    public ReadObjectsResponse(ArrayList<ObjectMessage> responses, CommunicationFailure error) {
        this.responses = responses;
        this.error = error;
    }

    public ArrayList<ObjectMessage> getResponses() {
        return responses;
    }

    public CommunicationFailure getError() {
        return error;
    }

    @Override
    public String toString() {
        return "ReadObjectsResponse{responses=" + responses + ",error=" + error + "}";
    }
}
