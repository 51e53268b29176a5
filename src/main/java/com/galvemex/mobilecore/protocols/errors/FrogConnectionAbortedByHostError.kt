/*
 * FroG connection error whose message says the host aborted the connection.
 */
package com.galvemex.mobilecore.protocols.errors

class FrogConnectionAbortedByHostError : FrogConnectionError() {
    override val message: String = "Connection aborted by the host"
}
