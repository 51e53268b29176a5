/*
 * Sealed base for SAM write requests, each carrying the device object to be written.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.deviceobject.DeviceObject

sealed class SamWriteRequest(open val deviceObject: DeviceObject)
