/*
 * Converts an ArrayObjectKey to and from one text value of the form id, colon, index, so id 5 with
 * index 2 becomes "5:2".
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.DeviceObjectId
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class ArrayObjectKeyStringSerializer : KSerializer<ArrayObjectKey> {

    private companion object {
        const val SEPARATOR = ":"
    }

    /**
     * Declared as a primitive string so formats write the key as plain text rather than as a
     * structure.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("ArrayObjectKeyString", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ArrayObjectKey {
        // Only the first two parts are read; input without a colon or with non-numeric parts
        // throws from the indexing or toInt.
        val split = decoder.decodeString().split(SEPARATOR)
        return ArrayObjectKey(DeviceObjectId.createFrom(split[0].toInt()), split[1].toInt())
    }

    override fun serialize(encoder: Encoder, value: ArrayObjectKey) {
        // Writes the id's numeric value, which deserialize turns back into an id through
        // DeviceObjectId.createFrom.
        encoder.encodeString("${value.deviceObjectId.value}$SEPARATOR${value.index}")
    }
}
