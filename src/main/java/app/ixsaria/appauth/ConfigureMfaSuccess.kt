/*
 * Stateless singleton success for MFA setup, so every success is the same instance.
 */
package app.ixsaria.appauth

object ConfigureMfaSuccess : ConfigureMfaResult
