/*
 * Builds token request form fields from the base Request's map plus a scope entry.
 */
package com.galvemex.distancesupport.manager.ds.authentication.requests;

import java.util.HashMap;
import java.util.Map;

/**
 * Machine-to-machine grant: the client fields and the scope, no user token.
 */
public class RetrieveESolutionsTokenRequestM2M extends Request {

    private String scope;

    public RetrieveESolutionsTokenRequestM2M(final String grantType, final String clientId, final String clientSecret,
                                             String scope) {
        super(grantType, clientId, clientSecret);
        this.scope = scope;
    }

    @Override
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.putAll(super.toMap());

        // Added last, scope replaces any scope key the base map holds; a null scope is stored as a
        // null value.
        map.put("scope", scope);

        return map;
    }
}
