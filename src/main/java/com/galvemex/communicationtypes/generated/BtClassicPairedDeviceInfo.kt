/*
 * Converts a Bluetooth Classic paired-device record between Kotlin values and a fixed-layout byte
 * sequence. The constructor wraps each public property in a wire-level type and keeps it in a
 * transient private field, so kotlinx serialization sees only the public values. serialize writes
 * those wrappers in declaration order through a StreamSerializableStream, and the companion reads
 * the same fields back in the same order. The companion can also split a buffer into consecutive
 * fixed-size records. Equality and hashing are written by hand so that array properties compare by
 * content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.get
import com.galvemex.communicationtypes.semantictypes.BtAddress
import com.galvemex.communicationtypes.semantictypes.Utf8String

/** Information about a Bluetooth Classic paired device. */
@kotlinx.serialization.Serializable
data class BtClassicPairedDeviceInfo(
        
        val validity: Validity,
        
        val remoteDeviceId: kotlin.Array<kotlin.Short>,
        
        val deviceAddress: BtAddress,
        
        val deviceName: Utf8String,
        
        val classOfDevice: kotlin.Array<kotlin.Short>,
        
        val pairedViaCtkd: kotlin.Boolean
        ) : com.galvemex.communicationtypes.controller.StructureType {
    
    /** Validity of the bonded device information. */
    @kotlinx.serialization.Transient
    private val _validity: Enum8 = Enum8(value = validity.value)
    /** The remote device ID. */
    @kotlinx.serialization.Transient
    private val _remoteDeviceId: kotlin.Array<UInt8> = remoteDeviceId.map { UInt8(value = it) }.toTypedArray()
    /**
     * Address and name are kept as their raw UInt8 arrays; like the other wrapped fields, they are
     * built once at construction and skipped by kotlinx serialization.
     */
    @kotlinx.serialization.Transient
    private val _deviceAddress: kotlin.Array<UInt8> = deviceAddress.rawValue
    
    @kotlinx.serialization.Transient
    private val _deviceName: kotlin.Array<UInt8> = deviceName.rawValue
    
    /** Class of the remote device. */
    
    @kotlinx.serialization.Transient
    private val _classOfDevice: kotlin.Array<UInt8> = classOfDevice.map { UInt8(value = it) }.toTypedArray()
    /** Whether the remote device is paired via CTKD. */
    
    @kotlinx.serialization.Transient
    private val _pairedViaCtkd: Bool8 = Bool8(value = pairedViaCtkd)
    
    
    /**
     * Writes the six fields in the same order that deserializeFrom reads them. Reordering a field
     * or changing its count must be mirrored there and in the companion constants.
     */
    override fun serialize(byteOrder: com.galvemex.communicationtypes.controller.ByteOrder): kotlin.Array<kotlin.Byte> {
        val s : StreamSerializableStream = StreamSerializableStream(byteOrder = byteOrder)
        s.serialize(_validity)
        s.serializeArray(_remoteDeviceId, REMOTE_DEVICE_ID_COUNT)
        s.serializeArray(_deviceAddress, DEVICE_ADDRESS_COUNT)
        
        
        s.serializeArray(_deviceName, DEVICE_NAME_COUNT)
        
        s.serializeArray(_classOfDevice, CLASS_OF_DEVICE_COUNT)
        s.serialize(_pairedViaCtkd)
        
        return s.getBytes()
    }
    
    // Arrays are compared and hashed by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BtClassicPairedDeviceInfo
        if (validity != other.validity) return false
        if (!remoteDeviceId.contentEquals(other.remoteDeviceId)) return false
        // Address and name are compared through their own equals rather than element by element
        // here.
        if (deviceAddress != other.deviceAddress) return false
        if (deviceName != other.deviceName) return false
        if (!classOfDevice.contentEquals(other.classOfDevice)) return false
        return pairedViaCtkd == other.pairedViaCtkd
    }
    
    /**
     * Folds each field in with the usual multiplier 31, using content hashes for the arrays so
     * that records that are equal under equals also get equal hashes.
     */
    override fun hashCode(): Int {
        var result = validity.hashCode()
        result = 31 * result + remoteDeviceId.contentHashCode()
        result = 31 * result + deviceAddress.hashCode()
        result = 31 * result + deviceName.hashCode()
        result = 31 * result + classOfDevice.contentHashCode()
        result = 31 * result + pairedViaCtkd.hashCode()
        return result
    }
    
    companion object {
        const val REMOTE_DEVICE_ID_COUNT = 8
        const val DEVICE_ADDRESS_COUNT = 6
        const val DEVICE_NAME_COUNT = 40
        const val CLASS_OF_DEVICE_COUNT = 3
        /**
         * The array counts add up to 57 bytes (8 + 6 + 40 + 3), and the remainder covers the
         * validity and flag fields. deserializeArrayFrom slices its input by this size, so it must
         * match what serialize writes.
         */
        const val SERIALIZED_BYTE_COUNT = 59
        
        /**
         * Reads the fields in exactly the order serialize writes them. The byte order defaults to
         * little-endian, so a caller that wrote with another order must pass that order here too.
         */
        fun deserializeFrom(bytes: kotlin.Array<kotlin.Byte>, byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN): BtClassicPairedDeviceInfo {
            val s : StreamSerializableStream = StreamSerializableStream(bytes, byteOrder)
            // The raw enum value is mapped back to a Validity through createFromValue.
            var validity : Validity = Validity.createFromValue(value = Enum8.deserializeFrom(s).get())
            var remoteDeviceId : kotlin.Array<kotlin.Short> = UInt8.deserializeArrayFrom(s, count = REMOTE_DEVICE_ID_COUNT).get()
            var deviceAddress : BtAddress = BtAddress(UInt8.deserializeArrayFrom(s, count = DEVICE_ADDRESS_COUNT))
            var deviceName : Utf8String = Utf8String(rawValue = UInt8.deserializeArrayFrom(s, count = DEVICE_NAME_COUNT))
            
            var classOfDevice : kotlin.Array<kotlin.Short> = UInt8.deserializeArrayFrom(s, count = CLASS_OF_DEVICE_COUNT).get()
            var pairedViaCtkd : kotlin.Boolean = Bool8.deserializeFrom(s).get()
            
            return BtClassicPairedDeviceInfo(validity = validity, remoteDeviceId = remoteDeviceId, deviceAddress = deviceAddress, deviceName = deviceName, classOfDevice = classOfDevice, pairedViaCtkd = pairedViaCtkd)
            
            
        }
        
        /**
         * Decodes count consecutive records: each pass takes the next SERIALIZED_BYTE_COUNT bytes
         * from one shared stream and decodes them with a fresh stream. For count = 2, the records
         * come from bytes 0–58 and 59–117. A count of zero yields an empty array.
         */
        fun deserializeArrayFrom(bytes: kotlin.Array<kotlin.Byte>, count: kotlin.Int, byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN): kotlin.Array<BtClassicPairedDeviceInfo> {
            var result : MutableList<BtClassicPairedDeviceInfo> = mutableListOf()
            val s : StreamSerializableStream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                result.add(element = deserializeFrom(bytes = s.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder))
            }
            return result.toTypedArray()
        }
        
    }

}
