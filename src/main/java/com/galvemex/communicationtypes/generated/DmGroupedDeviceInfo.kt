/*
 * Builds a fixed-layout record (a validity flag, an eight-entry remote device id, a network id and
 * a transmitter type) and converts it to and from bytes. The constructor wraps each property in a
 * transient wire-type holder. serialize writes those holders into a stream in a set order, and
 * deserializeFrom reads them back in the same order, so the two must change together. Equality,
 * hashing and text are written by hand so the array property is compared by its contents.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.get
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class DmGroupedDeviceInfo(
    val validity: Validity,
    val remoteDeviceId: Array<Short>,
    val networkId: Long,
    val transmitterType: DmDeviceType,
) : StructureType {

    @Transient
    private val _validity = Enum8(validity.value)
    @Transient
    private val _remoteDeviceId = remoteDeviceId.map { UInt8(it) }.toTypedArray()
    @Transient
    private val _networkId = UInt32(networkId)
    @Transient
    private val _transmitterType = Enum8(transmitterType.value)

    /**
     * The order of writes here defines the byte layout and must match the order of reads in
     * deserializeFrom.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val buffer = StreamSerializableStream(byteOrder = byteOrder)
        buffer.serialize(_validity)
        buffer.serializeArray(_remoteDeviceId, REMOTE_DEVICE_ID_COUNT)
        buffer.serialize(_networkId)
        buffer.serialize(_transmitterType)
        return buffer.getBytes()
    }

    /**
     * This is overridden because a data class compares Array properties by reference;
     * contentEquals makes two records with equal id entries equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as DmGroupedDeviceInfo
        // field: 'validity'
        if (validity != other.validity) {
            return false
        }
        // field: 'remoteDeviceId'
        if (!remoteDeviceId.contentEquals(other.remoteDeviceId)) {
            return false
        }
        // field: 'networkId'
        if (networkId != other.networkId) {
            return false
        }
        // field: 'transmitterType'
        if (transmitterType != other.transmitterType) {
            return false
        }
        return true
    }

    /**
     * Uses contentHashCode for the array so that records equal under equals also hash alike.
     */
    override fun hashCode(): Int {
        var result = validity.hashCode()
        // field: 'remoteDeviceId'
        result = 31 * result + remoteDeviceId.contentHashCode()
        // field: 'networkId'
        result = 31 * result + networkId.hashCode()
        // field: 'transmitterType'
        result = 31 * result + transmitterType.hashCode()
        return result
    }

    override fun toString() = """DmGroupedDeviceInfo(""" +
        """validity=$validity, """ +
        """remoteDeviceId=${remoteDeviceId.contentToString()}, """ +
        """networkId=$networkId, """ +
        """transmitterType=$transmitterType""" +
        ")"

    companion object {
        const val REMOTE_DEVICE_ID_COUNT = 8
        /**
         * This is the size of one encoded record, used to slice consecutive records in
         * deserializeArrayFrom.
         */
        const val SERIALIZED_BYTE_COUNT = 14

        /**
         * Decoding defaults to little-endian, while serialize has no default, so encoders must
         * pass the matching order.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DmGroupedDeviceInfo {
            val buffer = StreamSerializableStream(bytes, byteOrder)
            return DmGroupedDeviceInfo(
                validity = Validity.createFromValue(Enum8.deserializeFrom(buffer).get()),
                remoteDeviceId = UInt8.deserializeArrayFrom(buffer, REMOTE_DEVICE_ID_COUNT).get(),
                networkId = UInt32.deserializeFrom(buffer).get(),
                transmitterType = DmDeviceType.createFromValue(Enum8.deserializeFrom(buffer).get()),
            )
        }

        /**
         * Each of the count iterations takes the next SERIALIZED_BYTE_COUNT bytes and decodes them
         * as one record, so count 3 reads 42 bytes and count 0 yields an empty array.
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<DmGroupedDeviceInfo> {
            val buffer = StreamSerializableStream(bytes, byteOrder)
            return (0 until count).map {
                deserializeFrom(buffer.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
            }.toTypedArray()
        }
    }
}
