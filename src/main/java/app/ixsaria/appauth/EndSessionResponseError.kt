/*
 * Errors reported by the end-session response itself, as opposed to general failures.
 */
package app.ixsaria.appauth

sealed interface EndSessionResponseError : EndSessionError {
    data class GenericEndSessionError(override val message: String?) : EndSessionResponseError
}
