/*
 * Holds the fields of a set-audio-broadcast action as a fixed-layout record and converts it to and
 * from a byte array. The constructor takes plain Kotlin values and wraps each one in a transient
 * wire-type field. serialize writes those wire fields through a StreamSerializableStream in
 * declaration order, and deserializeFrom reads them back in that same order to rebuild the record.
 * deserializeArrayFrom splits a buffer into consecutive fixed-size chunks and decodes each one.
 * equals and hashCode are overridden so the array properties compare by content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.get
import com.galvemex.communicationtypes.semantictypes.BtAddress
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class BleSetAudioBroadcastAction(
    val broadcastCode: Array<Short>,
    val broadcastCodePresent: Boolean,
    val broadcastId: Long,
    val broadcastName: Array<Short>,
    val broadcastNameLength: Short,
    val sourceAddress: BtAddress,
    val sourceAddressPresent: Boolean,
    val sourceAddressType: BleIdentityAddressType,
    val subgroupIndex: Short,
    val syncImmediately: Boolean,


) : StructureType {
@Transient
private val _broadcastCode: Array<UInt8> = broadcastCode.map { UInt8(it) }.toTypedArray()
@Transient
private val _broadcastCodePresent: Bool8 = Bool8(broadcastCodePresent)
@Transient
private val _broadcastId: UInt32 = UInt32(broadcastId)
@Transient
private val _broadcastName: Array<UInt8> = broadcastName.map { UInt8(it) }.toTypedArray()
@Transient
private val _broadcastNameLength: UInt8 = UInt8(broadcastNameLength)
@Transient
private val _sourceAddress: Array<UInt8> = sourceAddress.rawValue
@Transient
private val _sourceAddressPresent: Bool8 = Bool8(sourceAddressPresent)
@Transient
private val _sourceAddressType: Enum8 = Enum8(sourceAddressType.value)
@Transient
private val _subgroupIndex: UInt8 = UInt8(subgroupIndex)
@Transient
private val _syncImmediately: Bool8 = Bool8(syncImmediately)

    init {
      
      
      
      
      
      
      
      
      
      

    }

    /**
     * The write order here must match the read order in deserializeFrom exactly; swapping two
     * lines would make each side read the other's bytes at the wrong offsets. Each array is
     * written with its fixed count from the companion, not with its own size.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val serializableStream = StreamSerializableStream(byteOrder = byteOrder)

        serializableStream.serializeArray(_broadcastCode, BROADCAST_CODE_COUNT)
        serializableStream.serialize(_broadcastCodePresent)
        serializableStream.serialize(_broadcastId)
        serializableStream.serializeArray(_broadcastName, BROADCAST_NAME_COUNT)
        serializableStream.serialize(_broadcastNameLength)
        serializableStream.serializeArray(_sourceAddress, SOURCE_ADDRESS_COUNT)
        serializableStream.serialize(_sourceAddressPresent)
        serializableStream.serialize(_sourceAddressType)
        serializableStream.serialize(_subgroupIndex)
        serializableStream.serialize(_syncImmediately)


        return serializableStream.bytes
    }

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because a data class cannot be subclassed, this check only rejects null and objects of
        // other types.
        if (javaClass != other?.javaClass) return false

        other as BleSetAudioBroadcastAction

        // contentEquals is used because the default array equality compares references, so two
        // separately decoded instances would never be equal.
        if (!broadcastCode.contentEquals(other.broadcastCode)) return false
        if (broadcastCodePresent != other.broadcastCodePresent) return false
        if (broadcastId != other.broadcastId) return false
        if (!broadcastName.contentEquals(other.broadcastName)) return false
        if (broadcastNameLength != other.broadcastNameLength) return false
        if (sourceAddress != other.sourceAddress) return false
        if (sourceAddressPresent != other.sourceAddressPresent) return false
        if (sourceAddressType != other.sourceAddressType) return false
        if (subgroupIndex != other.subgroupIndex) return false
        return syncImmediately == other.syncImmediately
    }

    override fun hashCode(): Int {
        // This mirrors equals, using content hashes for the two arrays so that instances equal by
        // content also hash equal. Each step folds the next field in with the usual multiplier of
        // 31.
        var result = broadcastCode.contentHashCode()
        result = 31 * result + broadcastCodePresent.hashCode()
        result = 31 * result + broadcastId.hashCode()
        result = 31 * result + broadcastName.contentHashCode()
        result = 31 * result + broadcastNameLength.hashCode()
        result = 31 * result + sourceAddress.hashCode()
        result = 31 * result + sourceAddressPresent.hashCode()
        result = 31 * result + sourceAddressType.hashCode()
        result = 31 * result + subgroupIndex.hashCode()
        result = 31 * result + syncImmediately.hashCode()
        return result
    }

    companion object {
        const val BROADCAST_CODE_COUNT = 16
            const val BROADCAST_NAME_COUNT = 128
            const val SOURCE_ADDRESS_COUNT = 6
            /**
             * deserializeArrayFrom uses this as the stride of one record. It must equal the number
             * of bytes serialize produces for one instance, so adding, removing or resizing a
             * field requires updating it.
             */
            const val SERIALIZED_BYTE_COUNT = 160
            

        /**
         * The byte order defaults to little endian here, while serialize has no default. A caller
         * must pass the same order on both sides for multi-byte fields such as broadcastId to
         * round-trip.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BleSetAudioBroadcastAction {
            val serializableStream = StreamSerializableStream(bytes, byteOrder)
            val broadcastCode = UInt8.deserializeArrayFrom(serializableStream, count = BROADCAST_CODE_COUNT).get()
            val broadcastCodePresent = Bool8.deserializeFrom(serializableStream).get()
            val broadcastId = UInt32.deserializeFrom(serializableStream).get()
            val broadcastName = UInt8.deserializeArrayFrom(serializableStream, count = BROADCAST_NAME_COUNT).get()
            val broadcastNameLength = UInt8.deserializeFrom(serializableStream).get()
            val sourceAddress = BtAddress((UInt8.deserializeArrayFrom(serializableStream, count = SOURCE_ADDRESS_COUNT)))
            val sourceAddressPresent = Bool8.deserializeFrom(serializableStream).get()
            // The raw enum byte is turned into a BleIdentityAddressType by createFromValue; what
            // happens for a value with no matching entry is decided there.
            val sourceAddressType = BleIdentityAddressType.createFromValue(Enum8.deserializeFrom(serializableStream).get())
            val subgroupIndex = UInt8.deserializeFrom(serializableStream).get()
            val syncImmediately = Bool8.deserializeFrom(serializableStream).get()

            val structureInstance = BleSetAudioBroadcastAction(
            broadcastCode = broadcastCode,
            broadcastCodePresent = broadcastCodePresent,
            broadcastId = broadcastId,
            broadcastName = broadcastName,
            broadcastNameLength = broadcastNameLength,
            sourceAddress = sourceAddress,
            sourceAddressPresent = sourceAddressPresent,
            sourceAddressType = sourceAddressType,
            subgroupIndex = subgroupIndex,
            syncImmediately = syncImmediately )

    return structureInstance
            }

        /**
         * Example: with count = 3, bytes 0–159, 160–319 and 320–479 are decoded as three separate
         * records, and a count of 0 returns an empty array. Each chunk is decoded through its own
         * fresh stream in deserializeFrom, so a field misread in one record cannot shift the
         * offsets of the next.
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BleSetAudioBroadcastAction> {
            val dataStructures = mutableListOf<BleSetAudioBroadcastAction>()
            val serializableStream = StreamSerializableStream(bytes, byteOrder)

            repeat(count) {
                // getBytes takes the next chunk of exactly one record's size from the shared
                // stream, so each pass of the loop moves on to the following record.
                val serializedData: Array<Byte> = serializableStream.getBytes(SERIALIZED_BYTE_COUNT)
                val dataStructure = deserializeFrom(serializedData, byteOrder)
                dataStructures.add(dataStructure)
            }

            return dataStructures.toTypedArray()
        }
    }
}
