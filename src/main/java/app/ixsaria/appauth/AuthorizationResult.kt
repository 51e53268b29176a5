/*
 * Sealed parent that AuthorizationSuccess and AuthorizationError both extend, under AppAuthResult.
 */
package app.ixsaria.appauth

sealed interface AuthorizationResult : AppAuthResult
