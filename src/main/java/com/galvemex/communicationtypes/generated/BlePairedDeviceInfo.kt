/*
 * Holds one paired BLE device record and converts it to and from a fixed byte layout. At
 * construction, the public fields are wrapped into transient wire values. serialize writes them in
 * this order: validity, the 8-entry remote ID, the address type, the 6-byte address, and the
 * category. deserializeFrom reads the same order back. deserializeArrayFrom splits a buffer into
 * consecutive fixed-size records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.get
import com.galvemex.communicationtypes.semantictypes.BtAddress
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * BLE-Paired Device Info
 *
 * @property validity Validity of the paired device information
 * @property remoteDeviceId Paired device ID
 * @property deviceAddressType Identity address type
 * @property deviceAddress Bluetooth device address
 * @property deviceCategory Bluetooth device category
 */
@Serializable
data class BlePairedDeviceInfo(
    val validity: Validity,
    val remoteDeviceId: Array<Short>,
    val deviceAddressType: BleIdentityAddressType,
    val deviceAddress: BtAddress,
    @Serializable(with = BleDeviceCategorySerializer::class)
    val deviceCategory: BleDeviceCategory
): StructureType {

    @Transient
    private val _validity = Enum8(validity.value)
    /**
     * Mapping at construction builds a new array, so later writes into remoteDeviceId do not
     * change what serialize emits.
     */
    @Transient
    private val _remoteDeviceId = remoteDeviceId.map { UInt8(it) }.toTypedArray()
    @Transient
    private val _deviceAddressType = Enum8(deviceAddressType.value)
    @Transient
    private val _deviceAddress = deviceAddress.rawValue
    @Transient
    private val _deviceCategory = Enum8(deviceCategory.value)

    /**
     * The write order here must match the read order in deserializeFrom, or round-tripping will
     * shift fields.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_validity)
        // The explicit count fixes how many ID entries go on the wire, matching the count used
        // when reading.
        stream.serializeArray(_remoteDeviceId, REMOTE_DEVICE_ID_COUNT)
        stream.serialize(_deviceAddressType)
        stream.serializeArray(_deviceAddress, DEVICE_ADDRESS_COUNT)
        stream.serialize(_deviceCategory)
        return stream.bytes
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Combined with the cast below, this makes equality require the exact same runtime class.
        if (javaClass != other?.javaClass) return false

        other as BlePairedDeviceInfo

        if (validity != other.validity) return false
        // Array equality in Kotlin is by reference, so the ID is compared element by element
        // instead.
        if (!remoteDeviceId.contentEquals(other.remoteDeviceId)) return false
        if (deviceAddressType != other.deviceAddressType) return false
        if (deviceAddress != other.deviceAddress) return false
        if (deviceCategory != other.deviceCategory) return false

        return true
    }

    override fun hashCode(): Int {
        var result = validity.hashCode()
        // contentHashCode keeps hashing consistent with the content-based equals above.
        result = 31 * result + remoteDeviceId.contentHashCode()
        result = 31 * result + deviceAddressType.hashCode()
        result = 31 * result + deviceAddress.hashCode()
        result = 31 * result + deviceCategory.hashCode()
        return result
    }

    companion object {

        /**
         * Little-endian is used unless the caller passes another order.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BlePairedDeviceInfo {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val validity: Validity = Validity.createFromValue(Enum8.deserializeFrom(stream).get())
            val remoteDeviceId: Array<Short> = UInt8.deserializeArrayFrom(stream, REMOTE_DEVICE_ID_COUNT).get()
            val deviceAddressType: BleIdentityAddressType = BleIdentityAddressType.createFromValue(Enum8.deserializeFrom(stream).get())
            // The raw UInt8 array goes straight into BtAddress, unlike the ID, which is unwrapped
            // to Short values.
            val deviceAddressRaw = UInt8.deserializeArrayFrom(stream, DEVICE_ADDRESS_COUNT)
            val deviceAddress = BtAddress(deviceAddressRaw)
            val deviceCategory: BleDeviceCategory = BleDeviceCategory.createFromValue(Enum8.deserializeFrom(stream).get())

            return BlePairedDeviceInfo(
                validity = validity,
                remoteDeviceId = remoteDeviceId,
                deviceAddressType = deviceAddressType,
                deviceAddress = deviceAddress,
                deviceCategory = deviceCategory,
            )
        }

        /**
         * Each record is decoded from its own slice of SERIALIZED_BYTE_COUNT bytes, so with count
         * 2 the second record starts at byte 17 and 34 bytes are consumed. A count of 0 returns an
         * empty array.
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BlePairedDeviceInfo> {
            val array = mutableListOf<BlePairedDeviceInfo>()
            
            val stream = StreamSerializableStream(bytes, byteOrder)
            repeat(count) { 
                array.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return array.toTypedArray()
        }
        
        /**
         * This equals 1 + 8 + 1 + 6 + 1 when each Enum8 and UInt8 takes one byte. It must track
         * the field layout, or deserializeArrayFrom will slice records at the wrong offsets.
         */
        const val SERIALIZED_BYTE_COUNT = 17
        const val REMOTE_DEVICE_ID_COUNT = 8
        const val DEVICE_ADDRESS_COUNT = 6
    }
}
