/*
 * Adds a bearer token, the API key and the user agent as headers to every outgoing request. The
 * token comes from the callback-style getToken, which getTokenAsync turns into a suspending call.
 * intercept waits on that call with runBlocking, so each request holds its OkHttp thread until the
 * callback answers.
 */
package com.galvemex.firmwareupdate.network

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.helpers.ResponseResult
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * getToken must invoke its callback exactly once: if it never does, the request thread stays
 * blocked indefinitely; if it does so twice, the second resume throws.
 */
internal class AuthInterceptor(
    private val getToken: (callback: (response: ResponseResult<String, FirmwareUpdateError>) -> Unit) -> Unit,
    private val apiKey: String,
    private val userAgent: String
) : Interceptor {
    companion object {
        const val API_KEY = "apikey"
        const val AUTHORIZATION = "Authorization"
        const val USER_AGENT = "User-Agent"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Blocks the OkHttp thread until the token callback delivers a result.
        val authToken = runBlocking { getTokenAsync() }
        val newRequest =
            originalRequest.newBuilder()
                .header(AUTHORIZATION, "Bearer $authToken")
                .header(API_KEY, apiKey)
                .header(USER_AGENT, userAgent)
                .build()

        return chain.proceed(newRequest)
    }

    internal suspend fun getTokenAsync(): String {
        return suspendCoroutine { continuation ->
            getToken {
                when (it) {
                    is ResponseResult.Failure -> {
                        // A token failure becomes an IOException, matching what intercept
                        // declares, so the call fails instead of being sent without a token.
                        continuation.resumeWithException(IOException(it.error))
                    }
                    is ResponseResult.Success -> {
                        continuation.resume(it.result)
                    }
                }
            }
        }
    }
}
