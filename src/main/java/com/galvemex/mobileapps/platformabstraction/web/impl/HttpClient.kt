/*
 * Runs one HTTP request over HttpURLConnection and turns the outcome into an HttpResponse. Control
 * goes from opening the connection to setting the method and headers, connecting, writing the
 * body, reading the status and, for success codes, the response body. A null URL is the only input
 * that throws. Other failures come back as a response with UNSPECIFIED status and the error text
 * as its message. The connection is disconnected on every path after it is opened.
 */
package com.galvemex.mobileapps.platformabstraction.web.impl

import com.galvemex.mobilesdk.platformabstraction.web.HttpHeader
import com.galvemex.mobilesdk.platformabstraction.web.HttpRequestType
import com.galvemex.mobilesdk.platformabstraction.web.HttpResponse
import com.galvemex.mobilesdk.platformabstraction.web.HttpStatusCode
import com.galvemex.mobilesdk.platformabstraction.logging.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.platformabstraction.web.Url
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

class HttpClient(internal val platformLogger: PlatformLogger) : com.galvemex.mobileapps.platformabstraction.HttpClient()
{
    override fun executeRequest(requestType: HttpRequestType?, url: Url?, headers: ArrayList<HttpHeader>?, body: String?): HttpResponse
    {
        // A null Url or a null urlString throws, unlike the later failures, which are returned as
        // error responses.
        if (url?.urlString == null)
            throw IllegalArgumentException("Url can not be null")

        val connection: HttpURLConnection

        try {
            // If the connection can't be opened, the IOException becomes an error response before
            // any method or header is set.
            connection = URL(url.urlString).openConnection() as HttpURLConnection
        } catch (e: IOException) {
            return getErrorResponse("Error opening connection to URL." + e.message)
        }

        // The method name is taken from the enum's string form.
        connection.requestMethod = requestType.toString()

        // Output is enabled only for POST so that a POST body can be written to the connection's
        // output stream.
        if (requestType == HttpRequestType.POST) {
            connection.doOutput = true
        }

        try {
            (headers ?: arrayListOf<HttpHeader>()).forEach {
                connection.setRequestProperty(it.headerName, it.headerValue)
            }
        } catch (nex: NullPointerException) {
            return getErrorResponse("Error setting HTTP header. Inner Exception: ${nex.message}")
        }

        try {
            connection.connect()

            // The body is sent only when it is non-null and non-empty, encoded as UTF-8. Closing
            // the writer also closes the request stream.
            if (!body.isNullOrEmpty()) {
                val out = BufferedWriter(OutputStreamWriter(connection.outputStream, "UTF-8"))
                out.write(body)
                out.flush()
                out.close()
            }

            // The raw code is mapped before any body is read, so an unmapped code such as 500
            // arrives as UNSPECIFIED.
            val httpStatusCode: HttpStatusCode = getHttpStatusCode(connection.responseCode)
            val httpStatusMessage: String? = connection.responseMessage

            var httpResponseBody = ""
            // Statuses outside this range keep their status and message but get an empty body.
            if (httpStatusCode >= HttpStatusCode.OK && httpStatusCode < HttpStatusCode.MULTIPLE_CHOICES) {
                httpResponseBody = convertStreamToString(connection.inputStream)
            }

            return HttpResponse(httpStatusCode, httpStatusMessage, httpResponseBody)
        }
        catch (e: IOException) {
            // IOException and any other exception differ only in message text; both give an
            // UNSPECIFIED error response.
            return getErrorResponse("IO Error reading/writing to connection stream. Inner Exception: ${e.message}")
        }
        catch (e: Exception) {
            return getErrorResponse("Unknown error occurred. Inner Exception: ${e.message}")
        }
        finally {
            // This also runs after the catch blocks have built their return values.
            connection.disconnect()
        }
    }

    /**
     * Error responses carry the UNSPECIFIED status, the error text as their message and an empty
     * body.
     */
    private fun getErrorResponse(errorMessage: String): HttpResponse {
        //returns error message as response message instead of latest http operation response message. Is that ok?
        return HttpResponse(HttpStatusCode.UNSPECIFIED, errorMessage, "")
    }

    /**
     * Only a fixed set of codes is mapped. Both 200 and 202 become OK, and any other code, for
     * example 201 or 401, becomes UNSPECIFIED.
     */
    private fun getHttpStatusCode(statusCode: Int): HttpStatusCode = when (statusCode) {
        HttpURLConnection.HTTP_OK -> HttpStatusCode.OK
        HttpURLConnection.HTTP_ACCEPTED -> HttpStatusCode.OK
        HttpURLConnection.HTTP_BAD_REQUEST -> HttpStatusCode.BAD_REQUEST
        HttpURLConnection.HTTP_FORBIDDEN -> HttpStatusCode.FORBIDDEN
        HttpURLConnection.HTTP_NOT_FOUND -> HttpStatusCode.NOT_FOUND
        HttpURLConnection.HTTP_BAD_METHOD -> HttpStatusCode.METHOD_NOT_ALLOWED
        HttpURLConnection.HTTP_MULT_CHOICE -> HttpStatusCode.MULTIPLE_CHOICES
        HttpURLConnection.HTTP_MOVED_PERM -> HttpStatusCode.MOVED_PERMANENTLY
        HttpURLConnection.HTTP_ENTITY_TOO_LARGE -> HttpStatusCode.PAYLOAD_TOO_LARGE
        else -> HttpStatusCode.UNSPECIFIED
    }

    /**
     * Lines are joined without their separators, so "a\nb" comes back as "ab". A read error is
     * logged and then rethrown to the caller.
     */
    private fun convertStreamToString(stream: InputStream): String {
        val response = StringBuilder()

        val isr = InputStreamReader(stream)
        val reader = BufferedReader(isr)

        // All log calls below share this format string and insert the exception message.
        val string = "Error converting stream to string: %s"
        // This first read happens before the try, so an error here reaches the caller without
        // being logged.
        var line: String? = reader.readLine()
        try {
            while (line != null) {
                response.append(line)
                line = reader.readLine()
            }
        }
        catch (e: IOException) {
            platformLogger.log(LogLevel.DEBUGGING, String.format(string, e.message))
            throw e
        }
        catch (e: Exception) {
            // Exceptions other than IOException are logged and swallowed, so the caller gets
            // whatever lines were read before the failure.
            platformLogger.log(LogLevel.DEBUGGING, String.format(string, e.message))
        }
        finally {
            // The stream is closed on every path. A failure to close is logged, not thrown.
            try {
                stream.close()
            }
            catch (e: IOException) {
                platformLogger.log(LogLevel.DEBUGGING, String.format(string, e.message))
            }
            catch (e: Exception) {
                platformLogger.log(LogLevel.DEBUGGING, String.format(string, e.message))
            }
        }

        return response.toString()
    }
}
