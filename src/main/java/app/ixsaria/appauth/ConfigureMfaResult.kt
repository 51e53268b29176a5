/*
 * MFA configuration outcome; like ChangePasswordResult it sits outside AppAuthResult.
 */
package app.ixsaria.appauth

sealed interface ConfigureMfaResult
