/*
 * Pairs a device object to write with an optional array slice and produces its bytes.
 */
package com.galvemex.logandevicesupport.samobjectutils

import com.galvemex.communicationtypes.controller.ByteSerializable
import com.galvemex.communicationtypes.deviceobject.DeviceObject

data class SamWriteObjectRequest(
    val context: LDSArrayContext?,
    val deviceObjects: DeviceObject
) {
    /**
     * Throws ClassCastException unless the object implements ByteSerializable.
     */
    fun serialized(): List<Byte> = (deviceObjects as ByteSerializable).serialize().toList()
}
