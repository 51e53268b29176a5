/*
 * Turns strings into Url values only when java.net.URL can parse them, so null or malformed input
 * yields null instead of an exception.
 */
package com.galvemex.mobileapps.platformabstraction.web.impl

import com.galvemex.platformabstraction.web.Url
import java.net.MalformedURLException
import java.net.URL

internal class UrlFactory : com.galvemex.mobileapps.platformabstraction.UrlFactory()
{
    override fun createUrl(url: String?): Url?
    {
        var result: Url? = null

        if (url != null) {
            if (isValidURL(url)) {
                result = Url(url)
            }
        }
        return result
    }

    /**
     * Valid here means only that the URL constructor doesn't throw MalformedURLException; "abc",
     * which has no protocol, fails. The parsed URL is discarded.
     */
    private fun isValidURL(urlStr: String): Boolean {
        var result = false
        try {
            URL(urlStr)
            result = true
        } catch (exception: MalformedURLException) { /* nothing to do here*/ }
        return result
    }
}
