/*
 * Declares two request entry points. In the authorized one the lambda also receives a String, and
 * in the unauthorized one it receives only the api and the access token. Each lambda returns a
 * ResponseResult of a nullable T, and the call returns an ApiResult of T.
 */
package app.ixsaria.data.services.facade

import app.ixsaria.data.services.AccessToken
import app.ixsaria.data.services.ApiResult
import com.galvemex.backend.common.ResponseResult

interface RequestApi<Api> {
    suspend fun <T> authorizedRequest(
        requestLogName: String,
        request: suspend (Api, AccessToken, String) -> ResponseResult<out T?>
    ): ApiResult<out T>
    suspend fun <T> unauthorizedRequest(
        requestLogName: String,
        request: suspend (Api, AccessToken) -> ResponseResult<out T?>
    ): ApiResult<out T>
}
