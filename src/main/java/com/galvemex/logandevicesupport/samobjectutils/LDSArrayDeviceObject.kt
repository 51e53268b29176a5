/*
 * Pairs an array device object with the offset and count from its selector.
 */
package com.galvemex.logandevicesupport.samobjectutils

import com.galvemex.communicationtypes.deviceobject.DeviceObject

data class LDSArrayDeviceObject(
    override val deviceObject: DeviceObject,
    val offSet: Int,
    val count: Int,
) : LDSDeviceObject(deviceObject)
