package com.galvemex.mobileapps.platformabstraction;

import java.util.ArrayList;

import com.galvemex.mobilesdk.platformabstraction.web.HttpHeader;
import com.galvemex.mobilesdk.platformabstraction.web.HttpRequestType;
import com.galvemex.mobilesdk.platformabstraction.web.HttpResponse;
import com.galvemex.platformabstraction.web.Url;

/**
 * Sends one HTTP request and returns its response; failures come back as a response too.
 */
public abstract class HttpClient {
    public abstract HttpResponse executeRequest(HttpRequestType requestType, Url url, ArrayList<HttpHeader> headers, String body);
}
