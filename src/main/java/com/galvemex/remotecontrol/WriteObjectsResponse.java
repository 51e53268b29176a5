package com.galvemex.remotecontrol;

/**
 * The response sent as the result of a WriteObjects call.
 */
public final class WriteObjectsResponse {
    
    /**
     * This is the response's only content. It has no separate success flag, so any outcome must be
     * read from this field.
     */
    final CommunicationFailure error;
    
    /**
     * Constructor.
     */
    public WriteObjectsResponse(
            CommunicationFailure error) {
        this.error = error;
    }

    /**
     * Response returned, containing a possible @ref CommunicationFailure error.
     */
    public CommunicationFailure getError() {
        return error;
    }

    @Override
    public String toString() {
        return "WriteObjectsResponse{"
            + "error" + "=" + error
        + "}";
    }
}
