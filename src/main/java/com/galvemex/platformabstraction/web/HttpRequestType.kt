package com.galvemex.platformabstraction.web

/**
 * HTTP method of a request; HttpClient sends the constant's name as the method.
 */
enum class HttpRequestType {
    GET,
    POST,
    PUT
}
