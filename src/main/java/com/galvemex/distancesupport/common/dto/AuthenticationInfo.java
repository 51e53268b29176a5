/*
 * Immutable holder pairing an authentication state with a token and an IxsaRiaError; all three are
 * set once in the constructor and read through getters, with no setters.
 */
package com.galvemex.distancesupport.common.dto;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

public class AuthenticationInfo {

    public enum AuthenticationState {STARTING, STOPPING, STARTED, STOPPED};

    private AuthenticationState authenticationState;
    private String token;
    private IxsaRiaError error;

    public AuthenticationInfo(AuthenticationState authenticationState, String token, IxsaRiaError error) {
        this.authenticationState = authenticationState;
        this.token = token;
        this.error = error;
    }

    public String getToken() {
        return token;
    }

    public IxsaRiaError getError() {
        return error;
    }

    /**
     * Returns the state passed to the constructor, although the getter name differs from the field
     * name.
     */
    public AuthenticationState getManagerAuthenticationState() {
        return authenticationState;
    }
}
