/*
 * Extends RetrieveESolutionsTokenRequest with one more form field, accept_privacy_notice, whose
 * value is the stored notice version string; toMap chains up through both parent toMap calls
 * before adding it.
 */
package com.galvemex.distancesupport.manager.ds.authentication.requests;

import java.util.HashMap;
import java.util.Map;

public class RetrieveESolutionsTokenRequestForAcceptPrivacy extends RetrieveESolutionsTokenRequest {

    private String acceptedPrivacyNoticeVersion;

    public RetrieveESolutionsTokenRequestForAcceptPrivacy(final String grantType, final String clientId,
                                                          final String clientSecret,
                                                          String scope, String token,
                                                          String acceptedPrivacyNoticeVersion) {
        super(grantType, clientId, clientSecret, scope, token);
        this.acceptedPrivacyNoticeVersion = acceptedPrivacyNoticeVersion;
    }

    @Override
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        // super.toMap already holds grant_type, client_id, client_secret, scope and token, so the
        // result has six keys.
        map.putAll(super.toMap());

        map.put("accept_privacy_notice", acceptedPrivacyNoticeVersion);

        return map;
    }
}
