/*
 * Wraps the IdentityRequestApi token calls and stores authorization data after a successful
 * exchange. exchangeToken saves the returned AuthorizationData to SecureStorage before returning
 * the same result. revokeToken passes straight through without touching storage.
 */
package app.ixsaria.data.repositories.backend

import app.ixsaria.data.repositories.local.SecureStorage
import app.ixsaria.data.services.ApiResult
import app.ixsaria.data.services.facade.IdentityRequestApi
import app.ixsaria.data.utils.toDataModel
import com.galvemex.backend.common.AuthorizationData
import javax.inject.Inject
import kotlin.Unit

class IdentityRepository @Inject constructor(
    private val identityRequestApi: IdentityRequestApi,
    private val secureStorage: SecureStorage,
) {

    suspend fun exchangeToken(accessToken: String): ApiResult<AuthorizationData> {
        return identityRequestApi.exchangeToken(accessToken)
            .also { result ->
                if (result is ApiResult.Success) {
                    // The save finishes before exchangeToken returns, so the data is stored by the
                    // time the caller gets the result. Error results leave storage unchanged.
                    saveAuthorizationData(result.value)
                }
            }
    }

    suspend fun revokeToken(refreshToken: String): ApiResult<Unit> =
        identityRequestApi.revokeToken(refreshToken)

    private suspend fun saveAuthorizationData(authorizationData: AuthorizationData) {
        secureStorage.saveAuthorizationData(authorizationData.toDataModel())
    }
}
