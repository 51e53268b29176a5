package com.galvemex.backend.manager

import com.galvemex.backend.common.ErrorResponse
import com.galvemex.backend.common.ResponseResult
import com.galvemex.backend.common.logging.LoggingFacility
import com.galvemex.backend.common.logging.LoggingFacilityData
import com.galvemex.backend.common.logging.Private
import com.galvemex.backend.common.logging.Public

/**
 * Performs requests for rendezvous validation and transfer
 *
 */
internal class RendezvousRequest(baseUrl: String, val apiKey: String, val userAgent: String, val loggingFacility: LoggingFacility? = null): com.galvemex.backend.common.RendezvousRequest {

    /**
     * Paths are appended by concatenation, so this value must end with a separator for the
     * rendezvousId to land in its own segment.
     */
    val baseUrl = BackendRequestHelper.format(baseUrl)

    /**
     * Performs a validation request for a given rendezvousId
     *
     * @param bearerToken should contain valid access token
     * @param rendezvousId the rendezvousId to be validated
     */
    override fun validateRendezvousId(bearerToken: String, rendezvousId: String): ResponseResult<Unit> {
        return try {
            // Builds "<base><id>/valid", for example id "abc" gives "<base>abc/valid". The method
            // name is logged as Public and the id only as Private.
            BackendRequestHelper.doRequestUnit("${baseUrl}${rendezvousId}/valid",
                RequestType.GET.name, bearerToken.asAuthHeader(), apiKey, userAgent = userAgent, loggingFacilityData = LoggingFacilityData(TAG, loggingFacility, Public("validateRendezvousId()"), Private("rendezvousId: $rendezvousId")))

        } catch (exception: Exception) {
            // Exceptions become a GenericError, and a null message becomes an empty string.
            exception.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = exception.message ?: ""))
        }
    }

    /**
     * Suspend version of [validateRendezvousId].
     * @param bearerToken should contain valid access token
     * @param rendezvousId the rendezvousId to be validated
     */
    override suspend fun validateRendezvousIdSusp(bearerToken: String, rendezvousId: String): ResponseResult<Unit> {
        // This calls the blocking request on the current coroutine's thread.
        return validateRendezvousId(bearerToken, rendezvousId)
    }

    /**
     * Performs a transfer request for a given rendezvousId to the phone
     *
     * @param bearerToken should contain valid access token
     * @param rendezvousId the rendezvousId to be transferred
     */
    override fun transferRendezvousId(bearerToken: String, rendezvousId: String): ResponseResult<Unit> {
        return try {
            // POST with no body to "<base><id>/phone". The id is logged as Private, as in
            // validation.
            BackendRequestHelper.doRequestUnit("${baseUrl}${rendezvousId}/phone",
                RequestType.POST.name,
                bearerToken.asAuthHeader(),
                apiKey,
                userAgent = userAgent,
                loggingFacilityData = LoggingFacilityData(TAG, loggingFacility, Public("transferRendezvousId()"), Private("rendezvousId: $rendezvousId")))
        } catch (exception: Exception) {
            exception.printStackTrace()
            ResponseResult.GenericError(error = ErrorResponse(message = exception.message ?: ""))
        }
    }

    /**
     * Suspend version of [transferRendezvousId].
     */
    override suspend fun transferRendezvousIdSusp(bearerToken: String, rendezvousId: String): ResponseResult<Unit> {
        // This calls the blocking request on the current coroutine's thread.
        return transferRendezvousId(bearerToken, rendezvousId)
    }

    private companion object {
        @JvmStatic
        private val TAG = RendezvousRequest::class.java.simpleName
    }
}
