/*
 * Token request that adds a scope and a token to the base credential fields; toMap copies the
 * parent map first and then puts these two keys, giving five entries.
 */
package com.galvemex.distancesupport.manager.ds.authentication.requests;

import java.util.HashMap;
import java.util.Map;

public class RetrieveESolutionsTokenRequest extends Request {

    private String scope;
    private String token;

    public RetrieveESolutionsTokenRequest(final String grantType, final String clientId, final String clientSecret,
                                          String scope, String token) {
        super(grantType, clientId, clientSecret);
        this.scope = scope;
        this.token = token;
    }

    @Override
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.putAll(super.toMap());

        // A null scope or token still creates its key, with a null value.
        map.put("scope", scope);
        map.put("token", token);

        return map;
    }
}
