/*
 * Converts a Bluetooth classic pairing record, an address plus a name, to and from a fixed-width
 * byte layout. serialize writes the raw address bytes and then the raw name bytes through
 * StreamSerializableStream. deserializeFrom reads them back in the same order, so reordering
 * either side breaks the round trip. deserializeArrayFrom cuts a buffer into consecutive
 * fixed-size records and decodes each one separately.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.BtAddress
import com.galvemex.communicationtypes.semantictypes.Utf8String

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable data class BtClassicPairingInfo(
        val deviceAddress: BtAddress,
        val deviceName: Utf8String
): StructureType {

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val serializer = StreamSerializableStream(byteOrder = byteOrder)
        serializer.serializeArray(_deviceAddress, DEVICE_ADDRESS_COUNT)
        serializer.serializeArray(_deviceName, DEVICE_NAME_COUNT)
        return serializer.bytes
    }

    companion object {
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BtClassicPairingInfo {
	        val deserializer = StreamSerializableStream(bytes, byteOrder)
            return BtClassicPairingInfo(
                    BtAddress(UInt8.deserializeArrayFrom(deserializer, DEVICE_ADDRESS_COUNT)),
                    Utf8String(UInt8.deserializeArrayFrom(deserializer, DEVICE_NAME_COUNT))
            )
        }

	    /**
	     * The record size is 46 because it is DEVICE_ADDRESS_COUNT plus DEVICE_NAME_COUNT, that is
	     * 6 plus 40.
	     */
	    const val SERIALIZED_BYTE_COUNT = 46

	    fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BtClassicPairingInfo> {
		    val ret = mutableListOf<BtClassicPairingInfo>()
		    val stream = StreamSerializableStream(bytes, byteOrder)
		    for (i in 0 until count) {
			    // Each record is read as its own 46-byte slice, so a count of 3 consumes bytes 0
			    // to 137 of the buffer.
			    val elementBytes = stream.getBytes(SERIALIZED_BYTE_COUNT)
			    ret.add(deserializeFrom(elementBytes, byteOrder))
		    }
		    return ret.toTypedArray()
	    }

	    const val DEVICE_ADDRESS_COUNT = 6
	    const val DEVICE_NAME_COUNT = 40
    }

    /**
     * The raw values are captured when the object is built. Marking them Transient keeps
     * kotlinx.serialization from treating them as extra fields.
     */
    @Transient
    private val _deviceAddress = deviceAddress.rawValue
    @Transient
    private val _deviceName = deviceName.rawValue

}
