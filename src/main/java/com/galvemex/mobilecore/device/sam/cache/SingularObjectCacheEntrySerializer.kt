/*
 * Turns a cache entry into three values in a fixed order (object id, object bytes carried as a
 * string, validity) and reads them back in that same order.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.deserialize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.text.Charsets

class SingularObjectCacheEntrySerializer : KSerializer<SingularObjectCacheEntry> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("SingularObjectCacheEntryString")

    /**
     * The id is read first because it determines how the string that follows is decoded into a
     * device object.
     */
    override fun deserialize(decoder: Decoder): SingularObjectCacheEntry {
        val deviceObjectId = decoder.decodeSerializableValue(DeviceObjectId.serializer())
        val deviceObjectAsString = decoder.decodeString()
        // ISO-8859-1 maps each character back to exactly one byte, which undoes the character
        // mapping used in serialize, and the decoded object is then cast to a singular one.
        val deviceObject = deviceObjectId.deserialize(deviceObjectAsString.toByteArray(Charsets.ISO_8859_1).toTypedArray())
        val validity = decoder.decodeSerializableValue(Validity.serializer())

        return SingularObjectCacheEntry(
            singularDeviceObject = deviceObject as SingularDeviceObject,
            validity = validity
        )
    }

    override fun serialize(encoder: Encoder, value: SingularObjectCacheEntry) {
        val deviceObjectAsString = value.singularDeviceObject.serialize()
        encoder.encodeSerializableValue(DeviceObjectId.serializer(), value.singularDeviceObject.id)
        // Each byte is turned into one ISO-8859-1 character, so any byte value survives as text
        // and deserialize can get the same bytes back.
        encoder.encodeString(deviceObjectAsString.toByteArray().toString(Charsets.ISO_8859_1))
        encoder.encodeSerializableValue(Validity.serializer(), value.validity)
    }

}
