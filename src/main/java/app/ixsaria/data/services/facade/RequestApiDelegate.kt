/*
 * Implements RequestApi by forwarding each call to RequestHandler along with the one api given at
 * construction. A class that delegates with Kotlin's by keyword therefore gets both methods bound
 * to its own api. The delegate holds only these two references and returns the handler's result
 * unchanged.
 */
package app.ixsaria.data.services.facade

import app.ixsaria.data.services.AccessToken
import app.ixsaria.data.services.ApiResult
import com.galvemex.backend.common.ResponseResult

class RequestApiDelegate<Api>(
    private val api: Api,
    private val requestHandler: RequestHandler
): RequestApi<Api> {

    override suspend fun <T> authorizedRequest(
        requestLogName: String,
        request: suspend (Api, AccessToken, String) -> ResponseResult<out T?>
    ): ApiResult<out T> {
        // The caller's lambda goes to the handler unchanged as function, next to the log name and
        // the api.
        return requestHandler.authorizedRequest(
            requestLogName = requestLogName,
            api = api,
            function = request
        )
    }

    override suspend fun <T> unauthorizedRequest(
        requestLogName: String,
        request: suspend (Api, AccessToken) -> ResponseResult<out T?>
    ): ApiResult<out T> {
        return requestHandler.unauthorizedRequest(
            requestLogName = requestLogName,
            api = api,
            function = request
        )
    }
}
