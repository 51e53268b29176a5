/*
 * Writes a BleDeviceCategory as a primitive string holding the decimal form of its Short value,
 * and rebuilds the category by parsing that string.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BleDeviceCategorySerializer : KSerializer<BleDeviceCategory> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BleDeviceCategory", kotlinx.serialization.descriptors.PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: BleDeviceCategory) {
        // For example, FITTING_STATION is encoded as "1".
        encoder.encodeString(value.value.toString())
    }

    override fun deserialize(decoder: Decoder): BleDeviceCategory {
        val rawValue = decoder.decodeString()
        // toShort throws NumberFormatException for text that is not a number or is out of Short
        // range, such as "40000".
        return BleDeviceCategory(rawValue.toShort())
    }

}
