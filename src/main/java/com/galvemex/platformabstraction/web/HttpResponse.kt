package com.galvemex.platformabstraction.web

/**
 * Result of HttpClient.executeRequest: the mapped status, the server's status message (or the
 * error text) and the body, which is read only for OK.
 */
data class HttpResponse(val status: HttpStatusCode, val responseMessage: String?, val responseData: String)
