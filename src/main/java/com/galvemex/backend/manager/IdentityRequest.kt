/*
 * Calls the identity server's token endpoints to get machine-to-machine tokens and to refresh,
 * revoke and exchange user tokens. It also reads the expiry claim out of an access token locally.
 * Each network method builds a form-style string, posts it through BackendRequestHelper to the
 * formatted base URL, and turns any thrown exception into a GenericError. The suspend variants
 * call the blocking ones directly. The M2M credential pair serves anonymous tokens, and the
 * regular pair serves every other call.
 */
package com.galvemex.backend.manager

import android.util.Base64

import com.galvemex.backend.common.AuthorizationData
import com.galvemex.backend.common.ErrorResponse
import com.galvemex.backend.common.ResponseResult
import com.galvemex.backend.common.logging.LoggingFacility
import com.galvemex.backend.common.logging.LoggingFacilityData
import com.galvemex.backend.common.logging.Public

import org.json.JSONException
import org.json.JSONObject

class IdentityRequest(
    baseUrl: String,
    private val clientId: String,
    private val clientSecret: String,
    private val clientIdM2M: String,
    private val clientSecretM2M: String,
    val userAgent: String,
    val loggingFacility: LoggingFacility? = null
): com.galvemex.backend.common.IdentityRequest {
    private companion object {
        val TAG: String = com.galvemex.backend.common.IdentityRequest::class.java.simpleName
    }

    /**
     * The constructor argument is passed once through BackendRequestHelper.format, and every
     * endpoint path is appended to this stored value.
     */
    val baseUrl: String = BackendRequestHelper.format(baseUrl)

    @Throws(JSONException::class)
    override fun decodeExp(accessToken: String): String {
        // A token with no '.' leaves parts with one element, so parts[1] throws an index exception
        // instead of the declared JSONException.
        val parts = accessToken.split(".")
        // JWT payload is the second, URL-safe Base64 encoded segment
        val decoded = String(Base64.decode(parts[1], Base64.URL_SAFE), Charsets.UTF_8)
        val jsonObject = JSONObject(decoded)
        // Throws JSONException when the claim is missing. Android's getString turns a numeric exp
        // such as 12345 into the string "12345".
        return jsonObject.getString("exp")
    }

    @Throws(JSONException::class)
    override suspend fun decodeExpSusp(accessToken: String): String {
        return decodeExp(accessToken)
    }

    override fun getAnonymousToken(): ResponseResult<AuthorizationData> {
        return try {
            // A client-credentials grant that sends only the M2M pair, with no user token.
            val content = "grant_type=client_credentials&client_id=$clientIdM2M&client_secret=$clientSecretM2M"
            // This doRequest overload takes no bearer token and no API key; these calls send their
            // credentials in the request body.
            BackendRequestHelper.doRequest(
                "${baseUrl}connect/token",
                "POST",
                content,
                AuthorizationData::class.java,
                LoggingFacilityData(TAG, loggingFacility, Public("getAnonymousToken()")),
                userAgent
            )
        }
        catch (e: Exception) {
            e.printStackTrace()
            ResponseResult.GenericError(null, ErrorResponse(arrayOf(), e.message ?: "", null))
        }
    }

    override suspend fun getAnonymousTokenSusp(): ResponseResult<AuthorizationData> {
        return getAnonymousToken()
    }

    override fun getTokenRefresh(refreshToken: String): ResponseResult<AuthorizationData> {
        return try {
            // A refresh grant that sends the regular client pair and the caller's refresh token.
            val content = "grant_type=refresh_token&client_id=$clientId&client_secret=$clientSecret&refresh_token=$refreshToken"
            BackendRequestHelper.doRequest(
                "${baseUrl}connect/token",
                "POST",
                content,
                AuthorizationData::class.java,
                LoggingFacilityData(TAG, loggingFacility, Public("getTokenRefresh()")),
                userAgent
            )
        }
        catch (e: Exception) {
            e.printStackTrace()
            ResponseResult.GenericError(null, ErrorResponse(arrayOf(), e.message ?: "", null))
        }
    }

    override suspend fun getTokenRefreshSusp(refreshToken: String): ResponseResult<AuthorizationData> {
        return getTokenRefresh(refreshToken)
    }

    override fun revokeToken(refreshToken: String): ResponseResult<Unit> {
        return try {
            // Posts to connect/revocation with a refresh_token hint through doRequestUnit, so a
            // successful result carries Unit and no parsed body.
            val content = "token_type_hint=refresh_token&client_id=$clientId&client_secret=$clientSecret&token=$refreshToken"
            BackendRequestHelper.doRequestUnit(
                "${baseUrl}connect/revocation",
                "POST",
                content,
                LoggingFacilityData(TAG, loggingFacility, Public("revokeToken()")),
                userAgent
            )
        }
        catch (e: Exception) {
            e.printStackTrace()
            ResponseResult.GenericError(null, ErrorResponse(arrayOf(), e.message ?: "", null))
        }
    }

    override suspend fun revokeTokenSusp(refreshToken: String): ResponseResult<Unit> {
        return revokeToken(refreshToken)
    }

    override fun exchangeToken(token: String, grantType: String): ResponseResult<AuthorizationData> {
        return try
        {
            // grantType is inserted as given into grant_type, and the token being exchanged is
            // sent in the 'token' field.
            val data = "grant_type=$grantType&client_id=$clientId&client_secret=$clientSecret&token=$token"
            BackendRequestHelper.doRequest(
                "${baseUrl}connect/token",
                "POST",
                data,
                AuthorizationData::class.java,
                LoggingFacilityData(TAG, loggingFacility, Public("exchangeToken()")),
                userAgent
            )
        }
        catch (e: Exception) {
            e.printStackTrace()
            ResponseResult.GenericError(null, ErrorResponse(arrayOf(), e.message ?: "", null))
        }
    }

    override fun exchangeToken(token: String): ResponseResult<AuthorizationData> {
        // The single-argument form fixes the grant type to this URN, and exchangeTokenSusp only
        // calls this overload.
        return exchangeToken(token, "urn:galvemex:issuer:phonak-b2c-v2:type:jwt")
    }

    override suspend fun exchangeTokenSusp(token: String): ResponseResult<AuthorizationData> {
        return exchangeToken(token)
    }
}
