/*
 * Opens an HTTPS connection from a URL string by casting URL.openConnection, so a non-HTTPS URL
 * throws; DEFAULT keeps this behaviour unchanged.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import java.net.URL
import javax.net.ssl.HttpsURLConnection

internal interface UrlConnectionProvider {
    fun connectionForUrl(url: String): HttpsURLConnection {
        return (URL(url).openConnection() as HttpsURLConnection)
    }

    companion object {
        val DEFAULT: UrlConnectionProvider = object : UrlConnectionProvider {}
    }
}
