/*
 * Keeps a layer's ProtocolError as cause and records in fromLayer the layer where the upward
 * routing failed.
 */
package com.galvemex.mobilecore.protocols.errors

import com.galvemex.mobilecore.protocols.Layer

internal class ProtocolRouterRouteUpError(error: ProtocolError, val fromLayer: Layer) : ProtocolError(cause = error) {
    override val message: String = "Cannot route up from $fromLayer: ${error.message}"
}
