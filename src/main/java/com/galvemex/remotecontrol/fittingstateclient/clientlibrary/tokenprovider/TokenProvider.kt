package com.galvemex.remotecontrol.fittingstateclient.clientlibrary.tokenprovider

/**
 * Gives an access token for the web API.
 */
interface TokenProvider {
    fun getToken(): String
}
