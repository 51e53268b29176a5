/*
 * Turns authentication state reports into one of four login-screen callbacks. The first state
 * report and every later change both go through processResponse. The first report carries no
 * error, so at start-up only a non-empty token in the STARTED state produces a callback.
 */
package com.galvemex.distancesupport.ui.loginregister.login;

import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.authentication.AuthenticationObserver;

public class LoginAuthenticationObserver implements AuthenticationObserver {

    interface Callback {
        void onLoginFailure(IxsaRiaError error);

        void onAuthenticationFailure(IxsaRiaError error);

        void onAuthenticated();

        void onUpdatePrivacyNotice();
    }

    private Callback callback;

    LoginAuthenticationObserver(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean initializeAuthenticationState(GeneralStatus.GeneralState authState, String token) {
        // A null error is passed here, so an initial STOPPED state triggers no callback at all.
        processResponse(authState, token, null);
        return true;
    }

    @Override
    public void didChangeAuthenticationState(GeneralStatus.GeneralState authState, String token, IxsaRiaError error) {
        processResponse(authState, token, error);
    }

    /**
     * Decides which callback fires. STOPPED with an error picks one by priority: privacy notice
     * not accepted first, then login failed, and any other error is a generic authentication
     * failure. STOPPED without an error, and any state other than STOPPED or STARTED, do nothing.
     */
    void processResponse(GeneralStatus.GeneralState authState, String token, IxsaRiaError error) {
        if (authState == GeneralStatus.GeneralState.STOPPED) {
            if (error != null) {
                if (error.isPrivacyNotAccepted()) {
                    callback.onUpdatePrivacyNotice();
                } else if (error.isLoginFailed()) {
                    callback.onLoginFailure(error);
                } else {
                    callback.onAuthenticationFailure(error);
                }
            }
        } else if (authState == GeneralStatus.GeneralState.STARTED) {
            // A STARTED state with an empty token is ignored, so onAuthenticated needs both the
            // state and a token.
            if (!token.isEmpty()) {
                callback.onAuthenticated();
            }
        }
    }
}
