/*
 * A Dagger assisted factory, where create(deviceId) supplies the id and injection provides the
 * Logger.
 */
package com.galvemex.mobilecore.device.connection

import dagger.assisted.AssistedFactory

@AssistedFactory
interface ConnectionLoggerFactory {
    fun create(deviceId: String): ConnectionLogger
}
