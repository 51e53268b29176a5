package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.semantictypes.ActivityLevel
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
/**
 * This class is generated. Do not edit manually!
 *
 */
public data class FeatureActivity(
    public val activityLevel: ActivityLevel
): StructureType {
    @Transient
    private val _activityLevel: SInt8 = this.activityLevel.rawValue

    public companion object {
        public const val SERIALIZED_BYTE_COUNT: Int = 1

        /**
         * Deserialize a FeatureActivity from an array of bytes.
         *
         * @param bytes The bytes to deserialize from.
         * @param byteOrder Byte order to use for encoding of multi-byte values.
         * @return The deserialized instance.
         */
        public fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): FeatureActivity {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val activityLevel = ActivityLevel(SInt8.deserializeFrom(stream))
            return FeatureActivity(activityLevel)
        }

        /**
         * Deserialize an array of FeatureActivity from an array of bytes.
         *
         * @param bytes The bytes to deserialize from.
         * @param count The number of elements to deserialize.
         * @param byteOrder Byte order to use for encoding of multi-byte values.
         * @return The deserialized instance array.
         */
        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<FeatureActivity> {
            val items: MutableList<FeatureActivity> = mutableListOf()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                val itemBytes = stream.getBytes(FeatureActivity.SERIALIZED_BYTE_COUNT)
                items.add(deserializeFrom(itemBytes, byteOrder))
            }
            return items.toTypedArray()
        }
    }

    public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(this._activityLevel)
        return stream.getBytes()
    }
}
