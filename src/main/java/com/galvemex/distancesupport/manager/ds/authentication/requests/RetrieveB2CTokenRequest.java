/*
 * Builds the form fields for a username-and-password token request by extending the base Request's
 * map with two more keys.
 */
package com.galvemex.distancesupport.manager.ds.authentication.requests;

import java.util.HashMap;
import java.util.Map;

/**
 * Password grant of the B2C identity: the user's name and password with the client fields.
 */
public class RetrieveB2CTokenRequest extends Request {

    private String username;
    private String password;

    public RetrieveB2CTokenRequest(final String grantType, final String clientId, final String clientSecret,
                                   String username, String password) {
        super(grantType, clientId, clientSecret);
        this.username = username;
        this.password = password;
    }

    @Override
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.putAll(super.toMap());

        // Put after putAll, username and password override any same-named keys from the base map;
        // a null value is stored as null.
        map.put("username", username);
        map.put("password", password);

        return map;
    }
}
