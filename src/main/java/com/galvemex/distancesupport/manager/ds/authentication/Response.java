/*
 * Gson fills accessToken from the access_token field of the token response body; it stays null
 * when that field is absent.
 */
package com.galvemex.distancesupport.manager.ds.authentication;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a token endpoint.
 */
public class Response {

    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
