/*
 * Turns authentication state reports into one of two login callbacks. Both the initial state and
 * later changes go through processResponse. It reports failure only for a STOPPED state with a
 * non-empty error text, and success only for a STARTED state with a non-empty token. Every other
 * combination is ignored.
 */
package com.galvemex.phonak.dsapp.login;

import android.support.annotation.NonNull;

import com.galvemex.distancesupport.model.AuthenticationObserver;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

class LoginAuthenticationObserver implements AuthenticationObserver {
    interface Callback {
        void onAuthenticated();
        void onAuthenticationFailure(String errorMessage);
    }

    private Callback callback;

    LoginAuthenticationObserver(@NonNull Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean initializeAuthenticationState(AuthenticationState authenticationState, String token) {
        // No error text is passed here, so a STOPPED initial state never reports a failure.
        processResponse(authenticationState, token, "");
        return true;
    }

    @Override
    public void didChangeAuthenticationState(AuthenticationState authenticationState, String token, IxsaRiaError error) {
        // A missing error object becomes an empty text, which processResponse treats as no
        // failure.
        processResponse(authenticationState, token, error == null ? "" : error.getErrorMsg());
    }

    void processResponse(AuthenticationState authenticationState, String token, String errorMessage) {
        if (authenticationState == AuthenticationState.STOPPED && !errorMessage.isEmpty()) {
            callback.onAuthenticationFailure(errorMessage);
        }
        else if (authenticationState == AuthenticationState.STARTED && !token.isEmpty()) {
            // Authentication was successful
            callback.onAuthenticated();
        }
    }
}
