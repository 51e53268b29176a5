/*
 * Keeps a layer's ProtocolError as cause and records in fromLayer the layer where the downward
 * routing failed.
 */
package com.galvemex.mobilecore.protocols.errors

import com.galvemex.mobilecore.protocols.Layer

internal class ProtocolRouterRouteDownError(error: ProtocolError, val fromLayer: Layer) : ProtocolError(cause = error) {
    override val message: String = "Cannot route down from $fromLayer: ${error.message}"
}
