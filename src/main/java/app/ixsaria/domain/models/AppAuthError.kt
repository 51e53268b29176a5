/*
 * Closed set of app authentication failures that callers can match exhaustively with when.
 */
package app.ixsaria.domain.models

sealed interface AppAuthError {
    object Generic : AppAuthError
    object BrowserNotInstalled : AppAuthError
    object ClientConfigurationError : AppAuthError
    object UserCancelledFlow : AppAuthError
}
