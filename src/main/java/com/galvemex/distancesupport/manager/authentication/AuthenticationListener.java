package com.galvemex.distancesupport.manager.authentication;

import com.galvemex.distancesupport.common.dto.AuthenticationInfo;

/**
 * The AuthenticationListener is informed if a new authentication information has been received.
 */
public interface AuthenticationListener {
    /**
     * Called with each newly received authentication information.
     */
    void receivedAuthenticationInfo(AuthenticationInfo authenticationInfo);
}
