/*
 * Holds a network ID and a 16-entry key and converts them to and from a 20-byte binary layout: a
 * 4-byte unsigned ID followed by 16 one-byte key entries. serialize writes the transient wire
 * fields through a StreamSerializableStream in the caller's byte order. The companion reads the
 * same layout back, defaulting to little-endian. Equality, hashing and printing use the array
 * contents rather than the array reference.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.get
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class BinauralConfig(
    /**
     * The binaural network ID
     */
    public val networkId: kotlin.Long,
    
    /**
     * The binaural encryption key
     */
    public val encryptionKey: Array<kotlin.Short>,
) : StructureType {
    /**
     * Arrays compare by reference by default, so contentEquals is needed for two configs with the
     * same key values to be equal.
     */
    override fun equals(other: Any?): kotlin.Boolean = when (other) {
        !is BinauralConfig -> false
        !this.networkId.equals(other.networkId) -> false
        !this.encryptionKey.contentEquals(other.encryptionKey) -> false
        else -> true
    }

    /**
     * Combines the hashes as networkId hash times 31 plus the key content hash, so it agrees with
     * the content-based equals.
     */
    public override fun hashCode(): kotlin.Int = networkId.hashCode().times(31).plus(encryptionKey.contentHashCode())

    public override fun toString(): kotlin.String = "BinauralConfig(networkId=${this.networkId}, encryptionKey=${this.encryptionKey.contentToString()})"

    @SuppressWarnings("MagicNumber")
    public override fun serialize(byteOrder: ByteOrder): kotlin.Array<kotlin.Byte> {
        val serializer = StreamSerializableStream(byteOrder = byteOrder)
        serializer.apply {
            serialize(_networkId)
            serializeArray(_encryptionKey, ENCRYPTION_KEY_COUNT)
        }

        return serializer.bytes
    }

    // Wire representations of the fields, used when serializing
    @Transient
    private val _networkId: UInt32 = UInt32(this.networkId)
    /**
     * Both wire fields are built once from the constructor values, so serialize only writes
     * precomputed values.
     */
    @Transient
    private val _encryptionKey: kotlin.Array<UInt8> = this.encryptionKey.map { eachArrayElement ->
        UInt8(eachArrayElement)
    }.toTypedArray()

    public companion object {
        @SuppressWarnings("MagicNumber")
        public const val ENCRYPTION_KEY_COUNT: kotlin.Int = 16

        @SuppressWarnings("MagicNumber")
        public const val SERIALIZED_BYTE_COUNT: kotlin.Int = 20

        @SuppressWarnings("MagicNumber")
        public fun deserializeFrom(bytes: kotlin.Array<kotlin.Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BinauralConfig {
            val deserializer = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            val networkId = UInt32.deserializeFrom(deserializer).get()
            // Reads 16 one-byte entries that follow the 4-byte ID, so one record consumes
            // SERIALIZED_BYTE_COUNT bytes.
            val encryptionKey = UInt8.deserializeArrayFrom(deserializer, ENCRYPTION_KEY_COUNT).get()

            return BinauralConfig(
                networkId = networkId,
                encryptionKey = encryptionKey,
            )
        }

        @SuppressWarnings("MagicNumber")
        public fun deserializeArrayFrom(bytes: kotlin.Array<kotlin.Byte>, count: kotlin.Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): kotlin.Array<BinauralConfig> {
            return mutableListOf<BinauralConfig>().apply {
                val bytesStream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

                // Each pass takes the next 20 bytes from the shared stream, so record i starts at
                // offset i*20; for example, a count of 3 consumes bytes 0 to 59.
                repeat(count) {
                    this.add(deserializeFrom(bytesStream.getBytes(BinauralConfig.SERIALIZED_BYTE_COUNT), byteOrder))
                }
            }.toTypedArray()
        }
    }
}
