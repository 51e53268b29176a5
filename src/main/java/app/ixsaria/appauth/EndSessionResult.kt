/*
 * Sealed parent of end-session outcomes, placed under the common AppAuthResult root.
 */
package app.ixsaria.appauth

sealed interface EndSessionResult : AppAuthResult
