/*
 * FroG connection error for a connection that failed because the device lacked resources.
 */
package com.galvemex.mobilecore.protocols.errors

class FrogConnectionLackResourcesError : FrogConnectionError() {
    override val message: String = "Connection failed because the device lacks resources"
}
