/*
 * Calls the Retrofit token service once per request and turns its Response, or a transport
 * exception, into an AsyncResult.
 */
package com.galvemex.mobilesdk.common.internal.network.accesstoken

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.requiredinterface.UserAgent
import com.galvemex.mobilesdk.services.common.AsyncResult
import java.io.IOException

/**
 * An HTTP error status becomes HttpError, a failed transport NetworkError.
 */
internal class AccessTokenRepositoryImpl(
    private val apiService: AccessTokenRetrofitApiService
) : AccessTokenRepository {
    override suspend fun getAccessToken(
        authUrl: String,
        userAgent: UserAgent,
        clientID: String,
        clientSecret: String,
        grantType: String,
        scopes: String,
    ): AsyncResult<AccessTokenResponse, SMError> = try {
        // Only IOException is caught below, so coroutine cancellation and other exceptions
        // propagate to the caller.
        val response = apiService.getAccessToken(authUrl, userAgent.headerValue, clientID, clientSecret, grantType, scopes)
        // Retrofit leaves body() null for a non-2xx reply.
        val body = response.body()
        // A 2xx reply with an empty body also fails, as HttpError carrying that 2xx code.
        if (response.isSuccessful && body != null) {
            AsyncResult.Success(body)
        } else {
            AsyncResult.Failure(SMError.HttpError(response.code(), response.message()))
        }
    } catch (e: IOException) {
        // The IOException is kept as the cause.
        AsyncResult.Failure(SMError.NetworkError(e))
    }
}
