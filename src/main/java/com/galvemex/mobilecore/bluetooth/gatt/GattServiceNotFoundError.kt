/*
 * Reports a missing GATT service and carries its UUID in the error message.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import java.util.UUID

internal data class GattServiceNotFoundError(val serviceUUID: UUID) : GattError("Service $serviceUUID not found")
