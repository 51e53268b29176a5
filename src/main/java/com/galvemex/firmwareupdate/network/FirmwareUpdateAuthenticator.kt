package com.galvemex.firmwareupdate.network

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.helpers.ResponseResult
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 by asking for a fresh token and repeating the request once with it. Gives up
 * (returns null) when the retried request is refused again or no token can be had.
 */
internal class FirmwareUpdateAuthenticator(
    getToken: (callback: (response: ResponseResult<String, FirmwareUpdateError>) -> Unit) -> Unit,
    private val apiKey: String,
    private val userAgent: String,
) : Authenticator {

    private val tokenSource = AuthInterceptor(getToken, apiKey, userAgent)

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) return null
        val token = runCatching { runBlocking { tokenSource.getTokenAsync() } }.getOrNull() ?: return null
        return response.request.newBuilder()
            .header(AuthInterceptor.AUTHORIZATION, "Bearer $token")
            .header(AuthInterceptor.API_KEY, apiKey)
            .header(AuthInterceptor.USER_AGENT, userAgent)
            .build()
    }
}
