/*
 * Wraps a string in Url only when java.net.URL accepts it, and returns null for null input or any
 * string that raises MalformedURLException.
 */
package com.galvemex.mobilesdk.platformabstraction.web

import com.galvemex.platformabstraction.web.Url
import java.net.MalformedURLException
import java.net.URL

class UrlFactory {
    fun createUrl(url: String?): Url? {
        return when {
            url != null && isValidURL(url) -> Url(url)
            else -> null
        }
    }

    private fun isValidURL(url: String) : Boolean {
        return try {
            URL(url)
            true
        } catch (e: MalformedURLException) {
            false
        }
    }
}
