/*
 * Wraps one ConfigTransactionAction so it can be written to and read from a fixed-size binary
 * form. Serializing turns the enum's value into an Enum8 and writes it through a
 * StreamSerializableStream in the given byte order. Deserializing reads an Enum8 back and maps its
 * value to the enum with createFromValue. deserializeArrayFrom cuts fixed-size slices from one
 * shared stream and decodes each slice with deserializeFrom.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Boxed version of [ConfigTransactionAction] enum.
 */
@Serializable
public data class ConfigTransactionActionBox(
    public val configTransactionAction: ConfigTransactionAction
) : StructureType {
    /**
     * Transient keeps this helper out of the kotlinx.serialization output; it is built once, at
     * construction, from the enum's value.
     */
    @Transient
    private val _configTransactionAction: Enum8 = Enum8(configTransactionAction.value)

    public companion object {
        /**
         * The count in bytes of the structure when serialized.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 1

        /**
         * Create an instance of [ConfigTransactionActionBox] from the [bytes] provided using the [byteOrder].
         */
        public fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): ConfigTransactionActionBox {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // An unknown value makes createFromValue throw NoSuchElementException instead of
            // falling back to a default.
            return ConfigTransactionActionBox(
                configTransactionAction = ConfigTransactionAction.createFromValue(
                    value = Enum8.deserializeFrom(stream).get()
                )
            )
        }

        /**
         * Create an array of Self from the [bytes] provided using the [byteOrder].
         */
        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<ConfigTransactionActionBox> {
            val result = mutableListOf<ConfigTransactionActionBox>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            // Each pass takes SERIALIZED_BYTE_COUNT bytes, so a count of 3 reads bytes 0 to 2, and
            // a count of 0 returns an empty array.
            for (index in 0 until count) {
                result.add(
                    deserializeFrom(
                        bytes = stream.getBytes(SERIALIZED_BYTE_COUNT),
                        byteOrder = byteOrder
                    )
                )
            }

            return result.toTypedArray()
        }
    }

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // The single field is the whole payload.
        stream.serialize(_configTransactionAction)
        return stream.getBytes()
    }
}
