/*
 * Builds Url objects from strings, returning null for null or malformed input instead of throwing.
 * Validation relies on java.net.URL parsing. createParameterizedUrl appends URL-encoded query
 * parameters joined with "&"; their order follows the HashMap's iteration order.
 */
package com.galvemex.platformabstraction.web

import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

class UrlFactory {
    fun createUrl(url: String?): Url? {
        if (url == null) {
            return null
        }

        return if (isValidURL(url)) {
            Url(url)
        } else null
    }

    fun createParameterizedUrl(url: String?, queryParams: HashMap<String, String>?): Url? {

        if (url == null) {
            return null
        }

        if (!isValidURL(url)) {
            return null
        }

        var parameters = ""

        queryParams?.toList()?.let {
            it.forEachIndexed { index, pair ->
                val encodedKey = pair.first.asUTF8()
                val encodedValue = pair.second.asUTF8()
                parameters += "$encodedKey=$encodedValue"
                if (index != it.lastIndex) {
                    parameters += "&"
                }
            }
        }

        // With a null or empty map the URL is returned unchanged, without a trailing "?".
        val urlStr = if (parameters.isNotEmpty()) {
            "$url?$parameters"
        } else {
            url
        }
        return Url(urlStr)
    }

    private fun String.asUTF8() = URLEncoder.encode(this, "UTF-8")

    private fun isValidURL(urlStr: String): Boolean {
        return try {
            URL(urlStr)
            true
        } catch (e: MalformedURLException) {
            false
        }
    }
}
