package com.galvemex.logandevicesupport.samobjectutils

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.isArray

/**
 * An id reported as an array must belong to an ArrayDeviceObject, or the cast throws
 * ClassCastException.
 */
fun DeviceObject.toLds(): LDSDeviceObject {
    return if (isArray(id)) {
        val selector = (this as ArrayDeviceObject).selector
        LDSArrayDeviceObject(this, selector.offset, selector.count)
    } else {
        LDSSingularDeviceObject(this)
    }
}
