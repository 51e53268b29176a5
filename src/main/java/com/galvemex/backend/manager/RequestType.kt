/*
 * Request classes pass a constant's name as the HTTP method string.
 */
package com.galvemex.backend.manager

internal enum class RequestType {
    POST, GET, PUT, PATCH, DELETE
}
