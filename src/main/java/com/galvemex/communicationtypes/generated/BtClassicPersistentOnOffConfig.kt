package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Class type that represents an implementation of the StructureType interface.
 *
 * @property enabled Whether Classic Bluetooth should be activated permanently on the device.
 */
@Serializable
data class BtClassicPersistentOnOffConfig(
    val enabled: Boolean
) : StructureType {

    companion object {
        /**
         * The size of the instance in serialized form.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 1

        /**
         * Deserializes an instance of [BtClassicPersistentOnOffConfig] from the given [bytes].
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BtClassicPersistentOnOffConfig {
            val stream = StreamSerializableStream(
                bytes = bytes,
                byteOrder = byteOrder
            )
            // A single Bool8 is the whole serialized form, matching SERIALIZED_BYTE_COUNT.
            val serializedType = Bool8.deserializeFrom(stream)

            return BtClassicPersistentOnOffConfig(
                enabled = serializedType.get()
            )
        }

        /**
         * Deserializes an array of [count] [BtClassicPersistentOnOffConfig] instances from the given [bytes].
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BtClassicPersistentOnOffConfig> = mutableListOf<BtClassicPersistentOnOffConfig>().apply {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            repeat(count){
                // Each element takes exactly SERIALIZED_BYTE_COUNT (1) bytes from the shared
                // stream, so count 3 consumes bytes 0 to 2, and count 0 gives an empty array.
                add(deserializeFrom(bytes = stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder))
            }
        }.toTypedArray()
    }

    /**
     * This field is excluded from kotlinx serialization. It is derived from enabled at
     * construction, so only enabled is encoded there.
     */
    @Transient
    private val _enabled: Bool8 = Bool8(
            enabled
        )

    override fun serialize(byteOrder: ByteOrder): Array<Byte>{
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_enabled)
        return stream.bytes
    }

    /**
     * Only enabled is compared, because _enabled is derived from it and needs no separate check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BtClassicPersistentOnOffConfig

        return enabled == other.enabled
    }

    override fun hashCode(): Int {
        return enabled.hashCode()
    }

    override fun toString(): String = "BtClassicPersistentOnOffConfig(enabled=$enabled)"
}
