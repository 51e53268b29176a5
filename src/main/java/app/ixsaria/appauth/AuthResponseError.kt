/*
 * Errors taken from an authorization response, with token-request failures kept under their own
 * branch.
 */
package app.ixsaria.appauth

sealed interface AuthResponseError : AuthorizationError {
    data class GenericAuthError(override val message: String?) : AuthResponseError

    /**
     * Grouping lets one when branch handle both token-request failures without naming each.
     */
    sealed interface TokenRequestError : AuthResponseError {
        data class TokenExchangeError(override val message: String?) : TokenRequestError
        data class AccessTokenNullError(override val message: String?) : TokenRequestError
    }
}
