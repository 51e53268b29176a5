/*
 * Checks for the next firmware version, asks the server to prepare a firmware update and then
 * downloads it through the firmware update API, returning errors as ApiResponseResult values
 * rather than throwing them. The check and trigger calls go through performNetworkCall, which
 * rewrites Failure results and caught throwables as GenericError using toNetworkError.
 * downloadFirmware instead waits an initial period and then polls the download endpoint inside a
 * one-element flow, repeating the request while the server answers 202. checkIfNeedsToRetry drives
 * that loop by pausing and throwing a marker object, which retry recognises.
 */
package com.galvemex.firmwareupdate.firmwareproviders.remote

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.firmwareproviders.FirmwareProvider
import com.galvemex.firmwareupdate.firmwareproviders.FirmwareUpdateDeviceDetails
import com.galvemex.firmwareupdate.model.firmwareavailability.FirmwareUpdateAvailability
import com.galvemex.firmwareupdate.model.firmwareupdatedata.NewFirmwareUpdateData
import com.galvemex.firmwareupdate.model.firmwareupdatedata.toCurrentFirmwareData
import com.galvemex.firmwareupdate.network.ApiResponseResult
import com.galvemex.firmwareupdate.network.FirmwareUpdateApi
import com.galvemex.firmwareupdate.network.getBodyOrThrow
import com.galvemex.firmwareupdate.preparation.model.DeviceData
import java.io.IOException
import java.net.UnknownHostException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import retrofit2.HttpException
import retrofit2.Response

internal class RemoteFirmwareProvider(
    private val firmwareUpdateApi: FirmwareUpdateApi,
    private val remoteFirmwareProviderLogger: RemoteFirmwareProviderLogger
) : FirmwareProvider {

    override suspend fun checkNextFirmwareVersion(
        firmwareUpdateDeviceDetails: FirmwareUpdateDeviceDetails,
        testingKey: String?
    ): ApiResponseResult<FirmwareUpdateAvailability> {
        // Logging runs inside also, so it sees the result already mapped by performNetworkCall and
        // never changes what is returned.
        return performNetworkCall {
            firmwareUpdateApi.checkLatestFirmware(
                hiType = firmwareUpdateDeviceDetails.hiType,
                currentHiVersion = firmwareUpdateDeviceDetails.currentHiVersion,
                maxSupportedHiVersion = firmwareUpdateDeviceDetails.maxSupportedHiVersion,
                languageCode = firmwareUpdateDeviceDetails.languageCode,
                countryCode = firmwareUpdateDeviceDetails.countryCode,
                distributor = firmwareUpdateDeviceDetails.distributor,
                brand = firmwareUpdateDeviceDetails.brand,
                privateLabel = firmwareUpdateDeviceDetails.privateLabel,
                testingKey = testingKey
            ).getBodyOrThrow()
        }.also { result ->
            when (result) {
                is ApiResponseResult.Success -> remoteFirmwareProviderLogger.logSuccess(
                    deviceIdentifier = firmwareUpdateDeviceDetails.deviceIdentifier,
                    responseResult = result
                )
                is ApiResponseResult.Failure -> remoteFirmwareProviderLogger.logError(
                    deviceIdentifier = firmwareUpdateDeviceDetails.deviceIdentifier,
                    e = result.error
                )
            }
        }
    }

    override suspend fun triggerNewFirmwareDownload(
        preparationDataDevice: DeviceData,
        privateLabel: String,
        mainBrand: String,
        oldProductId: String,
        newProductId: String
    ): ApiResponseResult<NewFirmwareUpdateData> = performNetworkCall {
        firmwareUpdateApi.triggerNewFirmwareDownload(
            body = preparationDataDevice.toCurrentFirmwareData(
                privateLabel,
                mainBrand,
                oldProductId,
                newProductId
            )
        ).getBodyOrThrow()
    }

    override suspend fun downloadFirmware(
        newFirmwareUpdateData: NewFirmwareUpdateData
    ): ApiResponseResult<NewFirmwareUpdateData> {
        // When the trigger response already carries the success result code, the data is returned
        // unchanged, with no wait and no download request.
        if (newFirmwareUpdateData.resultCode == ApiResponseResult.ChinookError.ResultCode.SUCCESS.value) {
            return ApiResponseResult.Success(newFirmwareUpdateData)
        }

        // This wait sits outside the flow, so retries do not repeat it; only the 10-second delay
        // in checkIfNeedsToRetry is repeated.
        delay(INITIAL_DELAY_FIRMWARE_DOWNLOAD)

        // The flow exists so that retry can re-collect upstream, which runs the map and thus the
        // API call again. Example: responses 202, 202, then 200 give three requests after 35 + 10
        // + 10 seconds of waiting.
        return flowOf(newFirmwareUpdateData)
            .map {
                firmwareUpdateApi.downloadFirmWare(
                    privateLabel = it.privateLabel,
                    firmwareUpdateId = it.firmwareUpdateId
                )
            }
            .onEach { it.checkIfNeedsToRetry() }
            .retry { it is DeltaFirmwareGenerationInProgress }
            .map { response ->
                if (response.isSuccessful) {
                    // A successful response with no body is turned into an exception naming the
                    // request URL, which catch then converts to a GenericError.
                    response.body() ?: throw Exception("Response body is null, url: ${response.raw().request.url}")
                } else {
                    throw HttpException(response)
                }
            }
            .catch {
                // Catches errors from the request, non-successful responses and the empty-body
                // case, emitting one GenericError so first() still receives a value.
                emit(createGenericErrorFrom(it))
            }
            .first()
    }

    /**
     * While the new delta firmware is still being generated on the server, the FW Update API responds with 202.
     * In that case we wait and throw [DeltaFirmwareGenerationInProgress] so that [downloadFirmware] polls again.
     *
     * We need to throw to be able to RETRY,
     */
    private suspend fun Response<ApiResponseResult<NewFirmwareUpdateData>>.checkIfNeedsToRetry() {
        // Only 202 triggers another poll; every other code is left for the isSuccessful check
        // downstream.
        if (code() != RETRY_HTTP_STATUS_CODE) {
            return
        }
        // Pausing before the throw spaces consecutive polls 10 seconds apart, since retry re-runs
        // the request immediately.
        delay(RETRY_DELAY_FIRMWARE_DOWNLOAD)

        throw DeltaFirmwareGenerationInProgress
    }

    private suspend fun <T> performNetworkCall(
        call: suspend () -> ApiResponseResult<T>
    ): ApiResponseResult<T> = try {
        // A Failure returned by the call is rewritten as GenericError, keeping its errorCode and
        // mapping its error.
        when (val result = call()) {
            is ApiResponseResult.Success -> result
            is ApiResponseResult.Failure -> ApiResponseResult.GenericError(
                code = result.errorCode,
                error = result.error.toNetworkError()
            )
        }
    } catch (t: Throwable) {
        // Any throwable from the call, including one from getBodyOrThrow, ends up here as a
        // GenericError.
        createGenericErrorFrom(t)
    }

    private fun createGenericErrorFrom(t: Throwable): ApiResponseResult.GenericError {
        // For throwables that are not HttpException, status and url stay null, and url.toString()
        // then gives the text "null".
        val httpException = t as? HttpException
        val status = httpException?.code()
        val error = t.toNetworkError()
        val url = httpException?.response()?.raw()?.request?.url
        return ApiResponseResult.GenericError(
            code = status,
            error = error,
            url = url.toString()
        )
    }

    private fun Throwable.toNetworkError(): FirmwareUpdateError {
        // An IOException whose cause is already a FirmwareUpdateError passes that error on;
        // otherwise it becomes Generic, as do all types not matched above.
        return when (this) {

            // An unauthorized response is reported as an invalid auth token
            is HttpException -> {
                // Only 401 maps to InvalidAuthToken; other HTTP codes become Network errors
                // wrapping the exception.
                if (code() == UNAUTHORIZED_ACCESS_HTTP_STATUS_CODE)
                    FirmwareUpdateError.InvalidAuthToken()
                else
                    FirmwareUpdateError.Network(error = Error(message, this))
            }

            is UnknownHostException -> FirmwareUpdateError.Network(error = Error("The operation couldn't be completed"))

            is IOException -> (cause as? FirmwareUpdateError)
                ?: FirmwareUpdateError.Generic("reason: $message", emptyList(), this)

            else -> FirmwareUpdateError.Generic("reason: $message", emptyList(), this)
        }
    }

    /**
     * A single shared instance is used as the retry signal, so retry matches it by type and the
     * same object is thrown on every poll.
     */
    object DeltaFirmwareGenerationInProgress : Throwable()

    private companion object {

        /**
         * Wait before the first download request after the trigger.
         */
        val INITIAL_DELAY_FIRMWARE_DOWNLOAD = 35.seconds
        val RETRY_DELAY_FIRMWARE_DOWNLOAD = 10.seconds

        /**
         * Status the server returns while the delta firmware is still being generated.
         */
        const val RETRY_HTTP_STATUS_CODE = 202
        const val UNAUTHORIZED_ACCESS_HTTP_STATUS_CODE = 401
    }
}
