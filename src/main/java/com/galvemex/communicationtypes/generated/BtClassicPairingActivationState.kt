/*
 * Pairs an eight-byte remote device id with a pairing activation state and converts the pair to
 * and from a nine-byte record. At construction the id bytes become transient UInt8 values and the
 * state becomes an Enum8 of its value. serialize writes the id first and the state after it, and
 * deserializeFrom reads them in that same order. Equality and hashing compare the id array by
 * content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.get
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Pairing activation state of one Bluetooth Classic remote device.
 */
@Serializable
data class BtClassicPairingActivationState(
    val remoteDeviceId: Array<Short>,
    val activationState: PairingActivationState,
) : StructureType {
    /**
     * Excluded from kotlinx serialization along with the Enum8 below, so only the public fields
     * appear in that form.
     */
    @Transient
    private val _remoteDeviceId: Array<UInt8> = remoteDeviceId.map { UInt8(it) }.toTypedArray()
    @Transient
    private val _activationState: Enum8 = Enum8(activationState.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // The id must come before the state, because deserializeFrom reads eight UInt8 values
        // first and then one Enum8.
        stream.serializeArray(_remoteDeviceId, REMOTE_DEVICE_ID_COUNT)
        stream.serialize(_activationState)
        return stream.bytes
    }

    /** Arrays compare by content. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BtClassicPairingActivationState) return false
        if (!remoteDeviceId.contentEquals(other.remoteDeviceId)) return false
        if (activationState != other.activationState) return false
        return true
    }

    override fun hashCode(): Int {
        var result = remoteDeviceId.contentHashCode()
        // Mixes the id's content hash with the state's hash, so objects that are equal by content
        // hash alike.
        result = 31 * result + activationState.hashCode()
        return result
    }

    companion object {
        const val REMOTE_DEVICE_ID_COUNT: Int = 8
        /**
         * Eight id bytes plus one state byte, so a table read of count 3 takes 27 bytes.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 9

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BtClassicPairingActivationState {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return BtClassicPairingActivationState(
                remoteDeviceId = UInt8.deserializeArrayFrom(stream, REMOTE_DEVICE_ID_COUNT).get(),
                activationState = PairingActivationState.createFromValue(Enum8.deserializeFrom(stream).get()),
            )
        }

        /** Reads count records of SERIALIZED_BYTE_COUNT bytes each, back to back. */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BtClassicPairingActivationState> {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return Array(count) { deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder) }
        }
    }
}
