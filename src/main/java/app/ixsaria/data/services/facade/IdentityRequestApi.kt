/*
 * Wraps four identity token calls (refresh, anonymous, exchange and revoke) as ApiResult values.
 * Each public method passes a lambda with IdentityRequest as receiver to one private helper. The
 * helper runs that lambda against the injected IdentityRequest and hands the ResponseResult to the
 * shared ApiResultBuilder with a readable operation name.
 */
package app.ixsaria.data.services.facade

import app.ixsaria.data.services.ApiResult

import com.galvemex.backend.common.AuthorizationData
import com.galvemex.backend.common.IdentityRequest
import com.galvemex.backend.common.ResponseResult

import javax.inject.Inject

class IdentityRequestApi @Inject constructor(
    private val identityRequest: IdentityRequest,
    private val resultBuilder: ApiResultBuilder
) {

    suspend fun refreshAccessToken(refreshToken: String): ApiResult<AuthorizationData> {
        return identityRequest(REFRESH_ACCESS_TOKEN) {
            this.getTokenRefresh(refreshToken)
        }
    }

    suspend fun getAnonymousToken(): ApiResult<AuthorizationData> {
        return identityRequest(GET_ANONYMOUS_TOKEN) {
            // Inside the receiver lambda, this is the IdentityRequest, so this resolves to its
            // member and does not recurse into this method.
            this.getAnonymousToken()
        }
    }

    suspend fun exchangeToken(token: String): ApiResult<AuthorizationData> {
        return identityRequest(EXCHANGE_TOKEN) {
            this.exchangeToken(token)
        }
    }

    suspend fun revokeToken(refreshToken: String): ApiResult<Unit> {
        return identityRequest(REVOKE_TOKEN) {
            this.revokeToken(refreshToken)
        }
    }

    private suspend fun <T : Any> identityRequest(
        requestLogName: String,
        request: IdentityRequest.() -> ResponseResult<T>
    ): ApiResult<T> {
        // The call runs synchronously here; its ResponseResult goes to setResult, and the log name
        // reaches only buildToApiResult.
        return resultBuilder.setResult(request(identityRequest)).buildToApiResult(requestLogName)
    }

    private companion object {
        const val REFRESH_ACCESS_TOKEN = "Refresh Access Token"
        const val GET_ANONYMOUS_TOKEN = "Get Anonymous Token"
        const val EXCHANGE_TOKEN = "Exchange Token"
        const val REVOKE_TOKEN = "Revoke Token"
    }
}
