/*
 * Wraps a fitting id as seconds plus an identifier, and can derive a hash from the device-side id
 * and a device serial number. Only the secondary constructor keeps the device-side object, so
 * createHash has an effect only after it. Equality compares just the two constructor values, not
 * hashValue.
 */
package com.galvemex.logandevicesupport.features.model

import com.galvemex.communicationtypes.generated.FittingId
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.utilities.HashFactory
import com.galvemex.logandevicesupport.utilities.convertSecondsToUnixTimeStamp
import kotlinx.serialization.Serializable

@Serializable
data class FittingIdObject(val seconds: Long, val identifier: Int) {

    var hashValue: String = ""
        private set

    private var fittingIdDeviceObject: FittingId? = null

    constructor(fittingId: FittingId) : this(convertSecondsToUnixTimeStamp(fittingId.modificationDate.seconds), fittingId.modificationDate.identifier.toInt()) {
        fittingIdDeviceObject = fittingId
    }

    // Hashes the serialized fitting id followed by the device serial number characters as bytes
    internal fun createHash(device: LDSDevice) {
        // Without the device-side object, as after the primary constructor, this returns early and
        // leaves hashValue unchanged.
        val fittingIdBytes = fittingIdDeviceObject?.serialize() ?: return
        val serialNumberBytes = device.serialNumber.map { it.code.toByte() }
        val bytes = fittingIdBytes + serialNumberBytes

        hashValue = HashFactory.hash256(bytes.toByteArray())
    }
}
