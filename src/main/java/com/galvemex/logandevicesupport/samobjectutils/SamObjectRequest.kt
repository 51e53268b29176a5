/*
 * Converts a DeviceObject into its LDS wrapper and picks the array form from the id's array flag.
 */
package com.galvemex.logandevicesupport.samobjectutils

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject

fun DeviceObject.toLds(): LDSDeviceObject {
    return if (id.isArray) {
        // Throws ClassCastException if an array id does not belong to an ArrayDeviceObject.
        val selector = (this as ArrayDeviceObject<*>).selector
        LDSArrayDeviceObject(this, selector.offset, selector.count)
    } else {
        LDSSingularDeviceObject(this)
    }
}
