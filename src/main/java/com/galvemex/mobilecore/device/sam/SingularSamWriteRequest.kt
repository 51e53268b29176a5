/*
 * Write request for a single device object; it narrows the base class's property type to
 * SingularDeviceObject.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

data class SingularSamWriteRequest(override val deviceObject: SingularDeviceObject) : SamWriteRequest(deviceObject)
