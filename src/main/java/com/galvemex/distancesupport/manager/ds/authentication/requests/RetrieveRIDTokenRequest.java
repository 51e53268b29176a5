/*
 * Token request built from an rid and a scope; the rid is sent under the key token, not rid, next
 * to the base credential fields.
 */
package com.galvemex.distancesupport.manager.ds.authentication.requests;

import java.util.HashMap;
import java.util.Map;

public class RetrieveRIDTokenRequest extends Request {

    private String rid;
    private String scope;

    public RetrieveRIDTokenRequest(final String grantType, final String clientId, final String clientSecret,
                                   String rid, String scope) {
        super(grantType, clientId, clientSecret);
        this.rid = rid;
        this.scope = scope;
    }

    @Override
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.putAll(super.toMap());

        // The rid fills the same token key that RetrieveESolutionsTokenRequest uses for its token
        // value.
        map.put("token", rid);
        map.put("scope", scope);
        return map;
    }
}
