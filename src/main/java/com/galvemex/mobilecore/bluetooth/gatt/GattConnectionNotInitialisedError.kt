/*
 * Declares a GattError subtype that adds no members of its own.
 */
package com.galvemex.mobilecore.bluetooth.gatt

class GattConnectionNotInitialisedError : GattError() {
}
