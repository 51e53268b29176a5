/*
 * Sends a rendezvous id to the backend, as an authorized call when a user is logged in and as an
 * unauthorized call otherwise. The class gets authorizedRequest and unauthorizedRequest by
 * delegating to a RequestApiDelegate built from the same injected RendezvousRequest and
 * RequestHandler. Both branches log under one name and pass the access token and id to
 * transferRendezvousId.
 */
package app.ixsaria.data.services.facade

import app.ixsaria.data.services.ApiResult
import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase
import com.galvemex.backend.common.RendezvousRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

class RendezvousRequestApi @Inject constructor(
    private val rendezvousRequest: RendezvousRequest,
    private val requestHandler: RequestHandler,
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase
) : RequestApi<RendezvousRequest> by RequestApiDelegate(
    api = rendezvousRequest,
    requestHandler = requestHandler
) {

    suspend fun transferRendezvousId(
        rendezvousId: String
    ): ApiResult<Unit> {
        // Only the first value the flow emits is read; an empty flow or a null value becomes false
        // through the comparison with true.
        val isUserLoggedIn = isUserLoggedInUseCase().firstOrNull() == true
        return if (!isUserLoggedIn) {
            unauthorizedRequest(
                VALIDATE_RENDEZVOUS_ID
            ) { request, authorizationData ->
                request.transferRendezvousId(
                    authorizationData.accessToken,
                    rendezvousId
                )
            }
        } else {
            // The third lambda argument, a String, is not used here.
            authorizedRequest(
                VALIDATE_RENDEZVOUS_ID
            ) { request, authorizationData, _ ->
                request.transferRendezvousId(
                    authorizationData.accessToken,
                    rendezvousId
                )
            }
        }
    }

    private companion object {
        const val VALIDATE_RENDEZVOUS_ID = "Validate Rendezvous Id"
    }
}
