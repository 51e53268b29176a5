/*
 * Failure side of authorization: both an AuthorizationResult and an AppAuthError with a message.
 */
package app.ixsaria.appauth

sealed interface AuthorizationError : AuthorizationResult, AppAuthError
