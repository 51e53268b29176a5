package com.galvemex.mobileapps.platformabstraction;

/**
 * The status, the server's message or the error text, and the body.
 */
public final class HttpResponse {
    /*package*/ final HttpStatusCode mStatus;
    /*package*/ final String mResponseMessage;
    /*package*/ final String mResponseData;

    public HttpResponse(HttpStatusCode status, String responseMessage, String responseData) {
        mStatus = status;
        mResponseMessage = responseMessage;
        mResponseData = responseData;
    }

    public HttpStatusCode getStatus() {
        return mStatus;
    }

    public String getResponseMessage() {
        return mResponseMessage;
    }

    public String getResponseData() {
        return mResponseData;
    }

    @Override
    public String toString() {
        return "HttpResponse{" + "mStatus=" + mStatus + "," + "mResponseMessage=" + mResponseMessage + "," + "mResponseData=" + mResponseData + "}";
    }
}
