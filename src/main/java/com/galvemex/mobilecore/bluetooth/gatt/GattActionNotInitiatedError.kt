/*
 * A GattError subclass with no fields, no message argument and no overrides.
 */
package com.galvemex.mobilecore.bluetooth.gatt

class GattActionNotInitiatedError : GattError()
