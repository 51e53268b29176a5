package com.galvemex.firmwareupdate.network

import retrofit2.HttpException
import retrofit2.Response

/**
 * The parsed result of a successful response. A response with an error status throws
 * HttpException, so the caller sees its status code; an empty body throws too.
 */
internal fun <T> Response<ApiResponseResult<T>>.getBodyOrThrow(): ApiResponseResult<T> {
    if (!isSuccessful) throw HttpException(this)
    return body() ?: throw IllegalStateException("Response body is null, url: ${raw().request.url}")
}
