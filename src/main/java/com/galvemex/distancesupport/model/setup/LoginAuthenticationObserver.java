/*
 * Turns authentication state reports into a single success or error for a setup callback. The
 * initial state and every later change go through processResponse. The initial state is passed
 * with no error, so an already-authenticated service reports success as soon as the observer is
 * bound.
 */
package com.galvemex.distancesupport.model.setup;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.authentication.AuthenticationObserver;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

public class LoginAuthenticationObserver implements AuthenticationObserver {
    private SetupInteractorCallback callback;

    LoginAuthenticationObserver(SetupInteractorCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean initializeAuthenticationState(GeneralStatus.GeneralState generalState, String token) {
        processResponse(generalState, token, null);
        return true;
    }

    @Override
    public void didChangeAuthenticationState(GeneralStatus.GeneralState generalState, String token, IxsaRiaError ixsaRiaError) {
        processResponse(generalState, token, ixsaRiaError);
    }

    /**
     * STOPPED with an error reports that error. STARTED reports an error when the token is empty,
     * and otherwise the given error, where null means success. STOPPED without an error, and any
     * other state, report nothing.
     */
    void processResponse(GeneralStatus.GeneralState generalState, String token, IxsaRiaError ixsaRiaError) {
        if (generalState == GeneralStatus.GeneralState.STOPPED && ixsaRiaError != null) {
            callback.finished(ixsaRiaError);
        } else if (generalState == GeneralStatus.GeneralState.STARTED) {
            if (token.isEmpty()) {
                callback.finished(new IxsaRiaError("empty token, should not append !!!!!"));
            } else {
                callback.finished(ixsaRiaError);
            }
        }
    }
}
