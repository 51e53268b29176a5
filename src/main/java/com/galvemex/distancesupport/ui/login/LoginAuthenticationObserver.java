/*
 * Turns authentication state reports into calls on the login screen's Callback. Both the initial
 * state and later changes go through processResponse. The initial report passes no error, so it
 * can only lead to onAuthenticated. A STOPPED state with an error is sorted into a privacy notice,
 * a login failure or a generic authentication failure, and a STARTED state with a non-empty
 * message means authenticated.
 */
package com.galvemex.distancesupport.ui.login;

import android.support.annotation.NonNull;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.AuthenticationObserver;

public class LoginAuthenticationObserver implements AuthenticationObserver {
    private Callback callback;

    interface Callback {
        void onAuthenticated();
        void onUpdatePrivacyNotice();
        void onLoginFailure(IxsaRiaError error);
        void onAuthenticationFailure(IxsaRiaError ixsaRiaError);
    }

    LoginAuthenticationObserver(@NonNull Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean initializeAuthenticationState(AuthenticationState state, String msg) {
        processResponse(state, msg, null);
        // Always reports the initial state as handled, whatever processResponse did with it.
        return true;
    }

    @Override
    public void didChangeAuthenticationState(AuthenticationState state, String msg, IxsaRiaError error) {
        processResponse(state, msg, error);
    }

    void processResponse(AuthenticationState state, String msg, IxsaRiaError error) {
        // A STOPPED state with a null error, such as the initial report, triggers no callback.
        if (state == AuthenticationState.STOPPED) {
            if (error != null) {
                // The privacy check comes first, so an error that is both privacy-not-accepted and
                // login-failed goes to onUpdatePrivacyNotice.
                if (error.isPrivacyNotAccepted()) {
                    callback.onUpdatePrivacyNotice();
                } else if (error.isLoginFailed()) {
                    callback.onLoginFailure(error);
                } else {
                    callback.onAuthenticationFailure(error);
                }
            }
        } else if (state == AuthenticationState.STARTED && !msg.isEmpty()) {
            // Reached only when msg is non-null and non-empty; a STARTED state with an empty
            // message triggers no callback.
            callback.onAuthenticated();
        }
    }
}
