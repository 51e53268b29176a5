/*
 * Converts a connection-settings record between its Kotlin form and a fixed-size binary layout.
 * Wire wrappers built from the constructor values are written in a fixed order by serialize, and
 * the companion reads that order back, either singly or as packed equal-size records. kotlinx
 * serialization sees only the constructor properties.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class Connection (
        public val clientId: Long,
        public val serverLockTimeOut: Int,
        public val atomicAccessTimeOut: Int,
        public val confidentialityLevel: ConfidentialityLevel,
        public val integrityLevel: IntegrityLevel
) : StructureType {
    // Binary wire representations, kept out of kotlinx serialization
    @Transient
    private val _clientId = UInt32(this.clientId)
    @Transient
    private val _serverLockTimeOut = UInt16(this.serverLockTimeOut)
    @Transient
    private val _atomicAccessTimeOut = UInt16(this.atomicAccessTimeOut)
    @Transient
    private val _confidentialityLevel = Enum8(this.confidentialityLevel.value)
    @Transient
    private val _integrityLevel = Enum8(this.integrityLevel.value)

    /**
     * Writes the wrappers in declaration order; deserializeFrom reads in this same order, so
     * reordering either side breaks round trips.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(this._clientId)
        stream.serialize(this._serverLockTimeOut)
        stream.serialize(this._atomicAccessTimeOut)
        stream.serialize(this._confidentialityLevel)
        stream.serialize(this._integrityLevel)
        return stream.bytes
    }

    public companion object {
        /**
         * Record stride used by deserializeArrayFrom; it must equal the byte count serialize
         * produces, or later records are sliced at wrong offsets.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 10
        /**
         * Defaults to little-endian, whereas serialize takes the byte order explicitly, so callers
         * must pass the same order that was used to write.
         */
        public fun deserializeFrom(
                bytes: Array<Byte>,
                byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Connection {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val clientId: Long = UInt32.deserializeFrom(stream).get()
            val serverLockTimeOut: Int = UInt16.deserializeFrom(stream).get()
            val atomicAccessTimeOut: Int = UInt16.deserializeFrom(stream).get()
            // Raw enum bytes are mapped back to enum constants through createFromValue.
            val confidentialityLevel: ConfidentialityLevel =
                    ConfidentialityLevel.createFromValue(Enum8.deserializeFrom(stream).get())
            val integrityLevel: IntegrityLevel =
                    IntegrityLevel.createFromValue(Enum8.deserializeFrom(stream).get())
            return Connection(clientId, serverLockTimeOut, atomicAccessTimeOut,
                    confidentialityLevel, integrityLevel)
        }

        public fun deserializeArrayFrom(
                bytes: Array<Byte>,
                count: Int,
                byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<Connection> {
            val list = ArrayList<Connection>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            // For count 3, slices cover bytes 0–9, 10–19 and 20–29, each parsed with its own
            // stream in the given byte order; count 0 returns an empty array.
            for (i in 0 until count) {
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return list.toTypedArray()
        }
    }
}
