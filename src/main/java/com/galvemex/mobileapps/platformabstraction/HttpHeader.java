package com.galvemex.mobileapps.platformabstraction;

public final class HttpHeader {
    /*package*/ final String mHeaderName;
    /*package*/ final String mHeaderValue;

    public HttpHeader(String headerName, String headerValue) {
        mHeaderName = headerName;
        mHeaderValue = headerValue;
    }

    public String getHeaderName() {
        return mHeaderName;
    }

    public String getHeaderValue() {
        return mHeaderValue;
    }

    @Override
    public String toString() {
        return "HttpHeader{" + "mHeaderName=" + mHeaderName + "," + "mHeaderValue=" + mHeaderValue + "}";
    }
}
