/*
 * Performs one blocking HTTP request with HttpURLConnection and turns the outcome into an
 * HttpResponse, converting failures into error responses instead of throwing. executeRequest
 * builds the connection, sets the method and headers, writes an optional UTF-8 body, then maps the
 * numeric status with getHttpStatusCode and reads the body through convertStreamToString only on
 * success. Stream read errors are logged through the PlatformLogger and rethrown so executeRequest
 * can turn them into an error response.
 */
package com.galvemex.platformabstraction.web

import com.galvemex.mobilesdk.platformabstraction.logging.LogLevel
import com.galvemex.mobilesdk.platformabstraction.web.HttpHeader
import com.galvemex.mobilesdk.platformabstraction.web.HttpRequestType
import com.galvemex.mobilesdk.platformabstraction.web.HttpResponse
import com.galvemex.mobilesdk.platformabstraction.web.HttpStatusCode
import com.galvemex.platformabstraction.logging.PlatformLogger
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

class HttpClient internal constructor(internal val platformLogger: PlatformLogger) {
    // Connection and stream errors are returned as an HttpResponse with status UNSPECIFIED.
    fun executeRequest(requestType: HttpRequestType?, url: Url?, headers: ArrayList<HttpHeader>?, body: String?): HttpResponse {
        // A missing URL is the only input that makes this method throw instead of returning an
        // error response.
        if (url?.urlString == null) {
            throw IllegalArgumentException("Url can not be null")
        }

        val connection: HttpURLConnection = try {
            val connectionUrl = URL(url.urlString)
            connectionUrl.openConnection() as HttpURLConnection
        } catch (e: IOException) {
            return getErrorResponse("Error opening connection to URL." + e.message)
        }

        // The HTTP method name comes from the string form of the request type.
        connection.requestMethod = requestType.toString()

        // Only POST and PUT enable output; other methods do not have it turned on here.
        if (requestType == HttpRequestType.POST || requestType == HttpRequestType.PUT) {
            connection.doOutput = true
        }

        // HttpURLConnection.setRequestProperty throws NullPointerException for a null header name,
        // which is reported here as an error response.
        try {
            headers?.forEach {
                connection.setRequestProperty(it.headerName, it.headerValue)
            }
        } catch (e: NullPointerException) {
            return getErrorResponse("Error setting HTTP header. Inner Exception: " + e.message)
        }

        try {
            connection.connect()

            if (!body.isNullOrEmpty()) {

                // The body is sent and the writer closed before the response code is read, since
                // reading the response completes the request.
                val bufferedWriter = BufferedWriter(OutputStreamWriter(connection.outputStream, "UTF-8"))
                bufferedWriter.write(body)
                bufferedWriter.flush()
                bufferedWriter.close()
            }

            // Codes 200, 202 and 204 all collapse to OK, so callers cannot tell them apart.
            val statusCode = getHttpStatusCode(connection.responseCode)

            val responseMessage = connection.responseMessage

            var responseString = ""

            // Relies on HttpStatusCode's ordering to select the success range; for error statuses
            // HttpURLConnection's inputStream throws, so the body is left empty.
            if (statusCode >= HttpStatusCode.OK && statusCode < HttpStatusCode.MULTIPLE_CHOICES) {
                responseString = convertStreamToString(connection.inputStream)
            }

            return HttpResponse(statusCode, responseMessage, responseString)

        } catch (e: IOException) {
            return getErrorResponse("IO Error reading/writing to connection stream. Inner Exception: " + e.message)
        } catch (e: Exception) {
            return getErrorResponse("Unknown error occurred. Inner Exception: " + e.message)
        } finally {
            // Runs on every return inside the try, including the error responses, so the
            // connection is always released once it reached this block.
            connection.disconnect()
        }
    }

    private fun getErrorResponse(errorMessage: String): HttpResponse {
        return HttpResponse(HttpStatusCode.UNSPECIFIED, errorMessage, "")
    }

    /**
     * Any code not listed, such as 500, maps to UNSPECIFIED, the same status used for local
     * errors.
     */
    private fun getHttpStatusCode(statusCode: Int): HttpStatusCode {
        return when (statusCode) {
            HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_ACCEPTED, HttpURLConnection.HTTP_NO_CONTENT -> HttpStatusCode.OK
            HttpURLConnection.HTTP_BAD_REQUEST -> HttpStatusCode.BAD_REQUEST
            HttpURLConnection.HTTP_UNAUTHORIZED -> HttpStatusCode.UNAUTHORIZED
            HttpURLConnection.HTTP_FORBIDDEN -> HttpStatusCode.FORBIDDEN
            HttpURLConnection.HTTP_NOT_FOUND -> HttpStatusCode.NOT_FOUND
            HttpURLConnection.HTTP_BAD_METHOD -> HttpStatusCode.METHOD_NOT_ALLOWED
            HttpURLConnection.HTTP_MULT_CHOICE -> HttpStatusCode.MULTIPLE_CHOICES
            HttpURLConnection.HTTP_MOVED_PERM -> HttpStatusCode.MOVED_PERMANENTLY
            HttpURLConnection.HTTP_CONFLICT -> HttpStatusCode.CONFLICT
            HttpURLConnection.HTTP_ENTITY_TOO_LARGE -> HttpStatusCode.PAYLOAD_TOO_LARGE
            else -> HttpStatusCode.UNSPECIFIED
        }
    }

    /**
     * Line breaks are dropped because lines are joined directly, so "a\nb" becomes "ab". A read
     * failure is rethrown, so the caller reports an error rather than the partial text.
     */
    private fun convertStreamToString(stream: InputStream): String {
        val reader = BufferedReader(InputStreamReader(stream))
        val builder = StringBuilder()
        // This first read is outside the logging handlers, so an IOException here propagates
        // unlogged, though the finally block still closes the stream.
        var line: String? = reader.readLine()
        try {
            while (line != null) {
                try {
                    builder.append(line)
                    line = reader.readLine()
                } catch (e: IOException) {
                    platformLogger.log(LogLevel.DEBUGGING, String.format("Error converting stream to string: %s", e.message))
                    throw e
                } catch (e: Exception) {
                    platformLogger.log(LogLevel.DEBUGGING, String.format("Error converting stream to string: %s", e.message))
                    // Non-IO failures stop reading and the text gathered so far is returned.
                    break
                }
            }
            return builder.toString()
        } finally {
            try {
                // Close failures are only logged, so they never replace the result or the
                // exception already in flight.
                stream.close()
            } catch (e: IOException) {
                platformLogger.log(LogLevel.DEBUGGING, String.format("Error converting stream to string: %s", e.message))
            } catch (e: Exception) {
                platformLogger.log(LogLevel.DEBUGGING, String.format("Error converting stream to string: %s", e.message))
            }
        }
    }
}
