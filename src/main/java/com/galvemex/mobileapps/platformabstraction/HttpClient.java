package com.galvemex.mobileapps.platformabstraction;

import java.util.ArrayList;

/**
 * Sends one HTTP request and returns its response; failures come back as a response too.
 */
public abstract class HttpClient {
    public abstract HttpResponse executeRequest(HttpRequestType requestType, Url url, ArrayList<HttpHeader> headers, String body);
}
