/*
 * FroG connection error for a connection that failed on a general device error.
 */
package com.galvemex.mobilecore.protocols.errors

class FrogConnectionGeneralError : FrogConnectionError() {
    override val message: String = "Connection failed because of a general error in the device"
}
