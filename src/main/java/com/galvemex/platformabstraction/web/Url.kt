package com.galvemex.platformabstraction.web

/**
 * An address UrlFactory has checked to parse as a java.net.URL.
 */
data class Url(val urlString: String)
