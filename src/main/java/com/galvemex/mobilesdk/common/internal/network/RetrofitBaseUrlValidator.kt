package com.galvemex.mobilesdk.common.internal.network

/**
 * Retrofit needs a base URL that ends with a slash.
 */
internal object RetrofitBaseUrlValidator {
    fun validatedBaseUrl(baseUrl: String): String = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
}
