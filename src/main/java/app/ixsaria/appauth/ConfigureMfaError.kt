/*
 * Failure branch of MFA configuration, which also counts as an AppAuthError.
 */
package app.ixsaria.appauth

sealed interface ConfigureMfaError : ConfigureMfaResult, AppAuthError
