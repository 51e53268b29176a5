/*
 * Turns a fitting blob into fitting state by gzip-compressing and Base64-encoding it into a JSON
 * request. That request goes to a polling resource, which creates the job and waits on it using
 * tokens from the provider. A completed result is decoded and gunzipped back into bytes. Request,
 * response and any exception are each sent to the analytics logger. Failures never escape
 * getFittingState: they are classified, written to the optional error holder and turned into an
 * empty byte array.
 */
package com.galvemex.remotecontrol.fittingstateclient.fittingstateclient

import android.util.Base64
import android.util.Log
import com.galvemex.remotecontrol.AnalyticsLogger
import com.galvemex.remotecontrol.AnalyticsLoggingEvents
import com.galvemex.remotecontrol.FittingStateError
import com.galvemex.remotecontrol.FittingStateErrorType
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.fittingstateclient.clientlibrary.WebResourceAccessError
import com.galvemex.remotecontrol.fittingstateclient.clientlibrary.awaitedresource.PollingAwaitedResource
import com.galvemex.remotecontrol.fittingstateclient.clientlibrary.awaitedresource.PollingAwaitedResourceConfiguration
import com.galvemex.remotecontrol.fittingstateclient.clientlibrary.awaitedresource.Response
import com.galvemex.remotecontrol.fittingstateclient.clientlibrary.tokenprovider.TokenProvider
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.SocketTimeoutException
import java.sql.Timestamp
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import org.json.JSONObject

/** Client that manages the communication with the Fitting State server. */
class FittingStateClient(
    configuration: FittingStateClientConfiguration,
    private val tokenProvider: TokenProvider,
    private val analyticsLogger: AnalyticsLogger
) : com.galvemex.remotecontrol.FittingStateClient {
    /** Configuration of the client. */
    var configuration: FittingStateClientConfiguration = configuration

    /**
     * When error is null, the caller can only tell failure by the empty array returned.
     */
    override fun getFittingState(
        hiTypeVersion: String,
        privateLabel: String,
        mainBrand: String,
        side: Side,
        fittingBlob: ByteArray,
        error: FittingStateError?
    ): ByteArray {
        try {
            // This local shadows the property, which is why the property is read through
            // this.configuration.
            val configuration = PollingAwaitedResourceConfiguration(
                this.configuration.totalTimeout,
                this.configuration.singleTimeout,
                this.configuration.pollingInterval,
                this.configuration.fittingStateUrl,
                this.configuration.apiKey,
                this.configuration.userAgent
            )

            val requestParams = encodeRequestParams(
                fittingBlob, hiTypeVersion, privateLabel, mainBrand
            )

            // Log the fitting request
            logFittingRequest(this.configuration, hiTypeVersion, privateLabel, mainBrand, side)

            // Request the fitting state and wait for the result
            val result = PollingAwaitedResource(configuration)
                .createAndAwait(requestParams, tokenProvider)

            // Any error?
            if (result.exception != null) {
                // The stored exception is rethrown so the catch blocks below classify it like any
                // other failure.
                throw result.exception!!
            }
            // Status 2 marks a completed resource
            if (result.resourceStatus != 2) {
                // The server's error text is appended when present, otherwise "Unknown problem.".
                throw WebResourceAccessError(
                    WebResourceAccessError.ErrorKind.GENERAL_SERVER_ERROR,
                    "Unable to fetch the fitting state. " +
                            (result.error ?: "Unknown problem.")
                )
            }

            // Log the fitting response
            logFittingResponse(result, hiTypeVersion, side)

            // Succeeded
            error?.setError(FittingStateErrorType.NONE, "succeeded")
            // Success is recorded before decompression. If decoding then throws, the Exception
            // branch overwrites the error with INTERNAL_ERROR.
            return decompressResponse(result.binary)
        } catch (e: WebResourceAccessError) {
            logException(e, side)
            error?.setError(
                WebResourceAccessError.toFittingStateErrorType(e.kind),
                e.message!!
            )
        } catch (e: SocketTimeoutException) {
            logException(e, side)
            error?.setError(
                FittingStateErrorType.REQUEST_TIMEOUT,
                e.localizedMessage ?: ""
            )
        } catch (e: Exception) {
            logException(e, side)
            error?.setError(
                FittingStateErrorType.INTERNAL_ERROR,
                e.localizedMessage ?: ""
            )
        }

        return byteArrayOf()
    }

    /**
     * Reverses encodeRequestParams. Bad Base64 or data that is not gzip throws, and
     * getFittingState reports that as an internal error.
     */
    private fun decompressResponse(binary: String): ByteArray {
        return ByteArrayInputStream(Base64.decode(binary, Base64.DEFAULT))
            .use { bytesIn ->
                GZIPInputStream(bytesIn).use { gzipIn ->
                    val bytesOut = ByteArrayOutputStream()
                    // Copies through a 32-byte buffer until the gzip stream ends.
                    gzipIn.copyTo(bytesOut, 32)
                    bytesOut.toByteArray()
                }
            }
    }

    private fun encodeRequestParams(
        binary: ByteArray,
        hiTypeVersion: String, privateLabel: String, mainBrand: String
    ): JSONObject {
        // Compress the binary data
        val bytesOut = ByteArrayOutputStream(binary.size)
        // finish() writes the gzip trailer before the bytes are read. Closing a
        // ByteArrayOutputStream has no effect, so toByteArray still works after use.
        bytesOut.use { stream ->
            GZIPOutputStream(stream, true)
                .use {
                    it.write(binary)
                    it.finish()
                    it.flush()
                }
        }

        // Base64 encode the compressed data
        val base64Bin = Base64.encodeToString(bytesOut.toByteArray(), Base64.DEFAULT)

        // These four keys form the body sent to the fitting state URL.
        val requestParams = JSONObject()
        requestParams.put("hiVersion", hiTypeVersion)
        requestParams.put("privateLabel", privateLabel)
        requestParams.put("mainBrand", mainBrand)
        requestParams.put("binary", base64Bin)

        return requestParams
    }

    private fun logFittingRequest(
        config: FittingStateClientConfiguration,
        hiTypeVersion: String,
        privateLabel: String,
        mainBrand: String,
        side: Side
    ) {
        // The timestamp is the local time formatted by java.sql.Timestamp, with fractional
        // seconds.
        val payload = HashMap<String, String>()
        payload["Timestamp"] = Timestamp(System.currentTimeMillis()).toString()
        payload["Side"] = side.toString()
        payload["HiTypeVersion"] = hiTypeVersion
        payload["PrivateLabel"] = privateLabel
        payload["MainBrand"] = mainBrand
        payload["UserAgent"] = config.userAgent
        payload["FittingStateUrl"] = config.fittingStateUrl
        // The token server URL comes from the nested token configuration.
        payload["TokenServerUrl"] = config.tokenConfiguration.tokenServerUrl

        analyticsLogger.logEvent(AnalyticsLoggingEvents.RC_FITTING_TRANSLATION_REQUEST, payload)
    }

    private fun logFittingResponse(
        result: Response,
        hiTypeVersion: String,
        side: Side
    ) {
        val payload = HashMap<String, String>()
        payload["Timestamp"] = Timestamp(System.currentTimeMillis()).toString()
        payload["Side"] = side.toString()
        payload["HiTypeVersion"] = hiTypeVersion
        // Unlike logFittingRequest, this reads the current configuration property instead of
        // taking it as a parameter.
        payload["UserAgent"] = configuration.userAgent
        payload["ResourceStatus"] = result.resourceStatus.toString()

        analyticsLogger.logEvent(AnalyticsLoggingEvents.RC_FITTING_TRANSLATION_RESPONSE, payload)
    }

    private fun logException(exception: Exception, side: Side) {
        // Writes the stack trace to logcat before the analytics event is sent.
        Log.e(TAG, "getFittingState() exception", exception)

        val payload = HashMap<String, String>()
        payload["Timestamp"] = Timestamp(System.currentTimeMillis()).toString()
        payload["Side"] = side.toString()
        payload["Exception"] = exception.localizedMessage ?: ""

        // Exceptions are reported under the response event, with an Exception key in place of a
        // status.
        analyticsLogger.logEvent(AnalyticsLoggingEvents.RC_FITTING_TRANSLATION_RESPONSE, payload)
    }

    companion object {
        /**
         * The tag is the simple name of the implemented interface.
         */
        private val TAG = com.galvemex.remotecontrol.FittingStateClient::class.simpleName
    }
}
