package app.ixsaria.appauth.internal

import net.openid.appauth.AuthorizationException

/**
 * This exception can be thrown because of some errors that might have occurred during the AppAuth
 * actions.
 *
 * @param exception The corresponding cause for this exception.
 */
class AppAuthException internal constructor(
    message: String?,
    exception: AuthorizationException?
) : RuntimeException(message, exception)
