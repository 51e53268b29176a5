/*
 * Turns an access token into a Bearer authorization header value.
 */
package com.galvemex.backend.manager

internal fun String.asAuthHeader() = "Bearer $this"
