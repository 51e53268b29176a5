/*
 * Base wrapper around a DeviceObject that reports whether it is persistent and whether it is an
 * array, reading both from the object's id on each access.
 */
package com.galvemex.logandevicesupport.samobjectutils

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.generated.getVolatility

abstract class LDSDeviceObject(open val deviceObject: DeviceObject) {
    val isPersistent: Boolean
        get() = deviceObject.id.getVolatility() == Volatility.PERSISTENT
    val isArray: Boolean
        get() = deviceObject.id.isArray
}
