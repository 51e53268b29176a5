/*
 * Performs one blocking HTTP request through HttpURLConnection and packs the result into an
 * HttpResponse, turning most failures into a response with UNSPECIFIED status instead of throwing.
 * executeRequest opens the connection, sets the method, headers and optional UTF-8 body, then
 * reads the status, the message and, for successful statuses, the body through
 * convertStreamToString. getHttpStatusCode narrows the numeric code to a few enum values. Once
 * opened, the connection is disconnected in a finally block.
 */
package com.galvemex.mobilesdk.platformabstraction.web

import com.galvemex.mobilesdk.platformabstraction.logging.LogLevel
import com.galvemex.platformabstraction.web.Url
import com.galvemex.mobilesdk.platformabstraction.logging.PlatformLogger

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

class HttpClient(internal val platformLogger: PlatformLogger) {

    /**
     * A null url throws IllegalArgumentException; failures during connect, write or read instead
     * return an UNSPECIFIED response whose message includes the exception text.
     */
    fun executeRequest(requestType: HttpRequestType?, url: Url?, headers: ArrayList<HttpHeader>?, body: String?) : HttpResponse {

        val urlString = url?.urlString ?: throw IllegalArgumentException("Url can not be null")

        val connection: HttpURLConnection
        try {
           connection = URL(urlString).openConnection() as HttpURLConnection
        }
        catch (e: IOException) {
           return getErrorResponse("Error opening connection to URL." + e.message)
        }

        connection.requestMethod = requestType.toString()

        // doOutput has to be set before connect() so that the body write below may use
        // outputStream.
        if (requestType == HttpRequestType.POST)
            connection.doOutput = true

        try {
            headers?.forEach {
                connection.setRequestProperty(it.headerName, it.headerValue)
            }
        }
        catch (e: NullPointerException) {
            return getErrorResponse("Error setting HTTP header. Inner Exception: " + e.message)
        }

        try {
            connection.connect()

            // A null or empty body sends nothing.
            if (body != null && body.isNotEmpty()) {
                val writer = BufferedWriter(OutputStreamWriter(connection.outputStream, "UTF-8"))
                writer.write(body)
                writer.flush()
                writer.close()
            }

            // Reading responseCode waits for the server's reply; codes not listed, such as 201 or
            // 500, become UNSPECIFIED.
            val statusCode = getHttpStatusCode(connection.responseCode)
            val responseMessage = connection.responseMessage
            val response: String
            // Enum comparison follows declaration order, so the body is read only for statuses
            // declared from OK up to MULTIPLE_CHOICES; any other status yields an empty body.
            if (statusCode >= HttpStatusCode.OK && statusCode < HttpStatusCode.MULTIPLE_CHOICES) {
                response = convertStreamToString(connection.inputStream)
            } else {
                response = ""
            }

            return HttpResponse(statusCode, responseMessage, response)
        }
        catch (e: IOException) {
            return getErrorResponse("IO Error reading/writing to connection stream. Inner Exception: " + e.message)
        }
        catch (e: Exception) {
            return getErrorResponse("Unknown error occurred. Inner Exception: " + e.message)
        } finally {
            // Runs on every exit after opening, including a normal return.
            connection.disconnect()
        }
    }

    private fun getErrorResponse(errorMessage: String): HttpResponse {
        return HttpResponse(HttpStatusCode.UNSPECIFIED, errorMessage, "")
    }

    /**
     * 202 also maps to OK, so callers see it exactly as 200.
     */
    private fun getHttpStatusCode(statusCode: Int) : HttpStatusCode {
        return when (statusCode) {
            200 -> HttpStatusCode.OK
            202 -> HttpStatusCode.OK
            300 -> HttpStatusCode.MULTIPLE_CHOICES
            301 -> HttpStatusCode.MOVED_PERMANENTLY
            400 -> HttpStatusCode.BAD_REQUEST
            403 -> HttpStatusCode.FORBIDDEN
            404 -> HttpStatusCode.NOT_FOUND
            405 -> HttpStatusCode.METHOD_NOT_ALLOWED
            413 -> HttpStatusCode.PAYLOAD_TOO_LARGE
            else -> HttpStatusCode.UNSPECIFIED
        }
    }

    /**
     * Lines are concatenated without line breaks. A read error is logged and rethrown to the
     * caller.
     */
    private fun convertStreamToString(stream: InputStream): String {

        val isr = InputStreamReader(stream)
        val reader = BufferedReader(isr)
        val response = StringBuilder()
        var line = reader.readLine()
        try {
            while (line != null) {
                response.append(line)
                line = reader.readLine()
            }
        } catch (e: IOException) {
            this.platformLogger.log(LogLevel.DEBUGGING, String.format("Error converting stream to string: %s", e.message))
            throw e
        }
        catch (e: Exception) {
            this.platformLogger.log(LogLevel.DEBUGGING, String.format("Error converting stream to string: %s", e.message))
        } finally {
            // Close failures are only logged, so they never replace the result or an exception
            // already being thrown.
            try {
                stream.close()
            } catch (e: IOException) {
                this.platformLogger.log(LogLevel.DEBUGGING, String.format("Error converting stream to string: %s", e.message))
            }
            catch (e: Exception) {
                this.platformLogger.log(LogLevel.DEBUGGING, String.format("Error converting stream to string: %s", e.message))
            }

        }

        return response.toString()
    }
}
