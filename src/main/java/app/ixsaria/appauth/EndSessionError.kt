/*
 * End-session failure branch, shared by response-level errors and general errors.
 */
package app.ixsaria.appauth

sealed interface EndSessionError : EndSessionResult, AppAuthError
