/*
 * Observes authentication: an initial state with its token, answered with a boolean, then each
 * change with its token and an optional error.
 */
package com.galvemex.remotesupport.model.authentication

import com.galvemex.remotesupport.common.error.RemoteSupportError

interface RSAuthenticationObserver {
    /** The token is given only in STARTED, else null. */
    fun initializeAuthenticationState(authenticationState: RSAuthenticationState, authenticationToken: String?): Boolean

    fun didChangeAuthenticationState(
        authenticationState: RSAuthenticationState,
        authenticationToken: String?,
        error: RemoteSupportError?
    )
}
