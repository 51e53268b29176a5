/*
 * Declares identity-token calls: getting an anonymous token, exchanging, refreshing and revoking
 * tokens, and decodeExp on an access token. Each call except the grant-type exchange has a
 * blocking form and a suspend form with the same parameters and result type.
 */
package com.galvemex.backend.common

import org.json.JSONException

interface IdentityRequest {
    fun getAnonymousToken(): ResponseResult<AuthorizationData>
    suspend fun getAnonymousTokenSusp(): ResponseResult<AuthorizationData>

    fun exchangeToken(
        token: String,
        grantType: String
    ): ResponseResult<AuthorizationData>

    fun exchangeToken(token: String): ResponseResult<AuthorizationData>
    suspend fun exchangeTokenSusp(token: String): ResponseResult<AuthorizationData>

    fun getTokenRefresh(
        refreshToken: String
    ): ResponseResult<AuthorizationData>

    suspend fun getTokenRefreshSusp(
        refreshToken: String
    ): ResponseResult<AuthorizationData>

    fun revokeToken(refreshToken: String): ResponseResult<Unit>
    suspend fun revokeTokenSusp(refreshToken: String): ResponseResult<Unit>

    /**
     * Declares JSONException for Java callers, who must catch or rethrow it.
     */
    @Throws(JSONException::class)
    fun decodeExp(accessToken: String): String

    @Throws(JSONException::class)
    suspend fun decodeExpSusp(accessToken: String): String
}
