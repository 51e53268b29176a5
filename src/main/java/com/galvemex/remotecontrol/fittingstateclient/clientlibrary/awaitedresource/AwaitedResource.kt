/*
 * Contract for sending JSON parameters to create a resource and waiting for its Response,
 * authorized by a raw token or by a TokenProvider.
 */
package com.galvemex.remotecontrol.fittingstateclient.clientlibrary.awaitedresource

import com.galvemex.remotecontrol.fittingstateclient.clientlibrary.tokenprovider.TokenProvider
import org.json.JSONObject

interface AwaitedResource {
    fun createAndAwait(params: JSONObject, tokenProvider: TokenProvider): Response
    fun createAndAwait(params: JSONObject, token: String): Response
}
