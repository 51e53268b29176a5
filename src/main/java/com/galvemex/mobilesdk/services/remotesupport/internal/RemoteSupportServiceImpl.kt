package com.galvemex.mobilesdk.services.remotesupport.internal

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import javax.net.ssl.HttpsURLConnection

import kotlin.text.Charsets

@Throws(IllegalArgumentException::class, UnsupportedEncodingException::class)
fun validateAndURLEncode(rid: String): String {
    // Accepts 8-4-4-4-12 hex groups; matches() requires the whole string, so no end anchor is
    // needed.
    val regex = "^[0-9a-fA-F]{8}\\b-[0-9a-fA-F]{4}\\b-[0-9a-fA-F]{4}\\b-[0-9a-fA-F]{4}\\b-[0-9a-fA-F]{12}".toRegex()
    require(rid.matches(regex)) { "Representation mismatch" }

    // Valid ids hold only hex digits and hyphens, so encoding leaves them unchanged.
    return URLEncoder.encode(rid, Charsets.UTF_8.name())
}

internal fun HttpsURLConnection.responseBody(): String {
    try {
        // Successful and redirect responses are read from the input stream, all others from the error stream
        val stream = if (responseCode in 200..399) {
            inputStream
        } else {
            errorStream
        }
        stream!!.bufferedReader().use {
            return it.readText()
        }
    } catch (e: Exception) {
        // Any read failure, including a null stream, returns a message instead of throwing.
        return e.message ?: "Error while reading response body."
    }
}
