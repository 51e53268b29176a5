/*
 * Reduces the API layer's error results to the domain's CommunicationError kinds.
 */
package app.ixsaria.data.mappers

import app.ixsaria.data.services.ApiResult
import app.ixsaria.data.services.HttpCode
import app.ixsaria.domain.models.CommunicationError

fun ApiResult.BaseError.toCommunicationError(): CommunicationError {
    // ApiError and CredentialsLostError are matched by equality, GenericError and
    // NoInternetConnectionError by type, and any other BaseError throws
    // NoWhenBranchMatchedException.
    return when {
        this == ApiResult.ApiError -> CommunicationError.NoBackend
        this is ApiResult.GenericError -> {
            // A GenericError carrying NO_HTTP_CODE counts as NoBackend, and any other code, such
            // as 500, counts as ServerError.
            if (this.code == HttpCode.NO_HTTP_CODE) CommunicationError.NoBackend
            else CommunicationError.ServerError
        }
        this == ApiResult.CredentialsLostError -> CommunicationError.NoCredentials
        this is ApiResult.NoInternetConnectionError -> CommunicationError.NoBackend
        else -> throw NoWhenBranchMatchedException()
    }
}
