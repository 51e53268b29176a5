/*
 * An exception whose message is always the fixed text "Not connected error".
 */
package com.galvemex.mobilecore.device.connection

/**
 * Not connected error
 */
class NotConnectedError : Exception() {
    override val message = "Not connected error"
}
