package com.galvemex.distancesupport.manager.ds.authentication;

import java.io.IOException;
import java.util.Map;

import retrofit2.Callback;

/**
 * Sends token requests to an authentication endpoint.
 */
public class Authentication {

    private Service service;
    private String relativeUrl;

    /**
     * Instantiates a new Authentication.
     *
     * @param service     the service
     * @param relativeUrl the relative url
     */
    public Authentication(Service service, String relativeUrl) {
        this.service = service;
        this.relativeUrl = relativeUrl;
    }

    /**
     * Send request.
     *
     * @param request  the request
     * @param callback the callback
     */
    public void sendRequest(Map<String, String> request, Callback<Response> callback) {
        // Returns immediately; the callback receives the answer or the failure later.
        service.sendRequest(relativeUrl, request).enqueue(callback);
    }

    /**
     * Send a synchronous request
     * @param request the request parameters
     * @return the API response
     * @throws IOException if the request could not be executed
     */
    public Response sendRequest(Map<String, String> request) throws IOException {
        // Blocks the calling thread, so it must not run on the Android main thread; returns null
        // when the status is not successful.
        return service.sendRequest(relativeUrl, request).execute().body();
    }


}
