/*
 * Lets the injector build a ProtocolRouterLogger for a given device id.
 */
package com.galvemex.mobilecore.protocols

import dagger.assisted.AssistedFactory

@AssistedFactory
interface ProtocolRouterLoggerFactory {
    fun create(deviceId: String): ProtocolRouterLogger
}
