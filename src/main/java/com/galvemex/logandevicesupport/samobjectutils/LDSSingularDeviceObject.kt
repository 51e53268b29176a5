/*
 * Wraps a device object whose id is not an array, as built by toLds.
 */
package com.galvemex.logandevicesupport.samobjectutils

import com.galvemex.communicationtypes.deviceobject.DeviceObject

data class LDSSingularDeviceObject(
    override val deviceObject: DeviceObject,
) : LDSDeviceObject(deviceObject)
