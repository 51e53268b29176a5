/*
 * Sealed base of read requests, each naming the device object to read.
 */
package com.galvemex.nativemonitoring.device.samaccess

import com.galvemex.communicationtypes.generated.DeviceObjectId

sealed class SamReadRequest(open val id: DeviceObjectId)
