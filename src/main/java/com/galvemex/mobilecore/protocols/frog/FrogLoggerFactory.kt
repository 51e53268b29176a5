/*
 * Lets Dagger build one FrogLogger per device id while it injects the Logger itself.
 */
package com.galvemex.mobilecore.protocols.frog

import dagger.assisted.AssistedFactory

@AssistedFactory
interface FrogLoggerFactory {
    fun create(deviceId: String): FrogLogger
}
