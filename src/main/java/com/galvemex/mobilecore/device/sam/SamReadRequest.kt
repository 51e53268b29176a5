/*
 * Sealed base for SAM read requests, each carrying the device object id to read.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId

sealed class SamReadRequest(open val id: DeviceObjectId)
