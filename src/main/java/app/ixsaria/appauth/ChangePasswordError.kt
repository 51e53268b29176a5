/*
 * Failure branch of the password-change flow, which also counts as an AppAuthError.
 */
package app.ixsaria.appauth

sealed interface ChangePasswordError : ChangePasswordResult, AppAuthError
