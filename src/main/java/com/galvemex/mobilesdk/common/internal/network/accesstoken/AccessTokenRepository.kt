/*
 * Declares a suspending token fetch that reports either the parsed token response or an SMError as
 * an AsyncResult.
 */
package com.galvemex.mobilesdk.common.internal.network.accesstoken

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.requiredinterface.UserAgent
import com.galvemex.mobilesdk.services.common.AsyncResult

/**
 * Fetches an access token from a token server.
 */
interface AccessTokenRepository {
    /**
     * The credentials, grant type and scopes are sent as given.
     */
    suspend fun getAccessToken(
        authUrl: String,
        userAgent: UserAgent,
        clientID: String,
        clientSecret: String,
        grantType: String,
        scopes: String,
    ): AsyncResult<AccessTokenResponse, SMError>
}
