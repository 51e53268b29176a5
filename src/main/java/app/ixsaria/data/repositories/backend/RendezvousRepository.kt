/*
 * Asks the backend to transfer a rendezvous id and converts the ApiResult into a UseCaseResult. A
 * NOT_FOUND response carrying one specific backend error code becomes RendezvousIdInvalidError,
 * and every other failure becomes a communication error.
 */
package app.ixsaria.data.repositories.backend

import app.ixsaria.data.mappers.toCommunicationError
import app.ixsaria.data.services.ApiResult
import app.ixsaria.data.services.HttpCode
import app.ixsaria.data.services.facade.RendezvousRequestApi
import app.ixsaria.domain.models.RendezvousIdTransferError
import app.ixsaria.domain.repositories.HiRendezvousRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import javax.inject.Inject

class RendezvousRepository @Inject constructor(
    private val rendezvousRequestApi: RendezvousRequestApi
) : HiRendezvousRepository {

    override suspend fun transferRendezvousId(
        rendezvousId: String
    ): UseCaseResult<Unit, out RendezvousIdTransferError> {
        return when (val response = rendezvousRequestApi.transferRendezvousId(rendezvousId)) {
            is ApiResult.Success -> UseCaseResult.Success(Unit)
            is ApiResult.GenericError -> {
                // Only NOT_FOUND responses are searched for the invalid-id code; any other HTTP
                // code goes straight to the generic communication-error mapping.
                val errorMapping = if (response.code == HttpCode.NOT_FOUND) {
                    // If errorResponse or backendErrors is null, the chain yields null and the
                    // response falls through to a communication error; otherwise the first backend
                    // error whose errorCode matches is used.
                    val invalidRendezvousIdError = response.errorResponse
                        ?.backendErrors
                        ?.find { it.errorCode == INVALID_RENDEZVOUS_ID }

                    if (invalidRendezvousIdError != null) {
                        RendezvousIdTransferError.RendezvousIdInvalidError
                    } else {
                        // A NOT_FOUND response without the invalid-id code is still treated as a
                        // plain communication error.
                        response.toCommunicationError()
                    }
                } else {
                    response.toCommunicationError()
                }

                UseCaseResult.Fail(errorMapping)
            }

            is ApiResult.BaseError -> UseCaseResult.Fail(response.toCommunicationError())
        }
    }

    private companion object {
        @Deprecated("Swagger docs do not outline this being an error.")
        const val INVALID_RENDEZVOUS_ID = "rendezvous_data_missing"
    }
}
