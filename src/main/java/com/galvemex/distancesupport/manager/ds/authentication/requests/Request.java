/*
 * Base token request holding the grant type and client credentials; toMap returns them as form
 * fields, which each subclass merges into its own map.
 */
package com.galvemex.distancesupport.manager.ds.authentication.requests;

import java.util.HashMap;
import java.util.Map;

abstract class Request {

    private String grantType;
    private String clientId;
    private String clientSecret;

    Request(final String grantType, final String clientId, final String clientSecret) {
        this.grantType = grantType;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    Map<String, String> toMap() {
        // Builds a new map on every call, so subclasses can copy and extend it.
        return new HashMap<String, String>() {{
            put("grant_type", grantType);
            put("client_id", clientId);
            put("client_secret", clientSecret);
        }};
    }
}
