package com.galvemex.distancesupport.model.authentication;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

/**
 * AuthenticationObserver is a listener that binds to {@link Authentication} to be notified when the
 * authentication state of the app changes.
 */
public interface AuthenticationObserver {

    /**
     * didChangeAuthenticationState is called after the authentication has changed state.
     *
     * @param state authentication state is used to indicate the overall state of Authentication.
     * @param authenticationToken set only in the STARTED state, otherwise null.
     * @param error the error to report, or null.
     */
    void didChangeAuthenticationState( final GeneralStatus.GeneralState state, final String authenticationToken, final IxsaRiaError error);

    /**
     * initializeAuthenticationState is called when an observer is bound to the Authentication
     * model, with the current state of the model.
     *
     * initializeAuthenticationState has the same semantics as didChangeAuthenticationState except
     * that initialize applies only to the new target.  It does not provide an error code.
     */
    boolean initializeAuthenticationState( final GeneralStatus.GeneralState state, final String authenticationToken);
}
