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
 * Roger Licenses.
 */
@Serializable
data class RogerLicenses(
        /**
         * School Adult 02 RX category
         */
        val schoolAdult02RxCategory: RogerLicenseRxCategory,
        /**
         * School Adult 02 Roger installation license identifier
         */
        val schoolAdult02RogerInstallationLicenseId: Array<Short>,
        /**
         * School Adult 02 license status
         */
        val schoolAdult02LicenseStatus: RogerLicenseStatus,
        /**
         * School Adult 02 last event
         */
        val schoolAdult02LastEvent: RogerLicenseLastEvent,
        /**
         * School Adult 02 peer displayed serial number
         */
        val schoolAdult02PeerDisplayedSerialNumber: Array<Short>,
        /**
         * School Adult 02 transaction counter
         */
        val schoolAdult02TransactionCounter: Short,
        /**
         * Adult 03 RX category
         */
        val adult03RxCategory: RogerLicenseRxCategory,
        /**
         * Adult 03 Roger installation license identifier
         */
        val adult03RogerInstallationLicenseId: Array<Short>,
        /**
         * Adult 03 license status
         */
        val adult03LicenseStatus: RogerLicenseStatus,
        /**
         * Adult 03 last event
         */
        val adult03LastEvent: RogerLicenseLastEvent,
        /**
         * Adult 03 peer displayed serial number
         */
        val adult03PeerDisplayedSerialNumber: Array<Short>,
        /**
         * Adult 03 transaction counter
         */
        val adult03TransactionCounter: Short
): StructureType
{
    // Writes the two license blocks through one StreamSerializableStream, using the wrapper fields
    // built at construction rather than the public properties. No field tags or lengths are
    // written, so the order here must stay identical to the read order in deserializeFrom.
    override fun serialize( byteOrder: ByteOrder): Array<Byte> {
        val byteStream = StreamSerializableStream(byteOrder = byteOrder)
        byteStream.serialize(this._schoolAdult02RxCategory)
        // The element count passed for each array comes from the companion constant, not from the
        // array's own size.
        byteStream.serializeArray(this._schoolAdult02RogerInstallationLicenseId, SCHOOL_ADULT02_ROGER_INSTALLATION_LICENSE_ID_COUNT)
        byteStream.serialize(this._schoolAdult02LicenseStatus)
        byteStream.serialize(this._schoolAdult02LastEvent)
        byteStream.serializeArray(this._schoolAdult02PeerDisplayedSerialNumber, SCHOOL_ADULT02_PEER_DISPLAYED_SERIAL_NUMBER_COUNT)
        // The transaction counter closes the first block, and the second block that follows
        // repeats the same six-field layout.
        byteStream.serialize(this._schoolAdult02TransactionCounter)
        byteStream.serialize(this._adult03RxCategory)
        byteStream.serializeArray(this._adult03RogerInstallationLicenseId, ADULT03_ROGER_INSTALLATION_LICENSE_ID_COUNT)
        byteStream.serialize(this._adult03LicenseStatus)
        byteStream.serialize(this._adult03LastEvent)
        byteStream.serializeArray(this._adult03PeerDisplayedSerialNumber, ADULT03_PEER_DISPLAYED_SERIAL_NUMBER_COUNT)
        byteStream.serialize(this._adult03TransactionCounter)
        // The result holds both blocks in write order, and its expected length is given by
        // SERIALIZED_BYTE_COUNT.
        return byteStream.bytes
    }

    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rather than using an is-check makes two objects equal only
        // when both are exactly RogerLicenses.
        if (javaClass != other?.javaClass) return false

        // The cast cannot fail here, because the class check above has already returned false for
        // any other type or for null.
        other as RogerLicenses

        if (schoolAdult02RxCategory != other.schoolAdult02RxCategory) return false
        if (!schoolAdult02RogerInstallationLicenseId.contentEquals(other.schoolAdult02RogerInstallationLicenseId)) return false
        if (schoolAdult02LicenseStatus != other.schoolAdult02LicenseStatus) return false
        if (schoolAdult02LastEvent != other.schoolAdult02LastEvent) return false
        if (!schoolAdult02PeerDisplayedSerialNumber.contentEquals(other.schoolAdult02PeerDisplayedSerialNumber)) return false
        if (schoolAdult02TransactionCounter != other.schoolAdult02TransactionCounter) return false
        if (adult03RxCategory != other.adult03RxCategory) return false
        if (!adult03RogerInstallationLicenseId.contentEquals(other.adult03RogerInstallationLicenseId)) return false
        if (adult03LicenseStatus != other.adult03LicenseStatus) return false
        if (adult03LastEvent != other.adult03LastEvent) return false
        if (!adult03PeerDisplayedSerialNumber.contentEquals(other.adult03PeerDisplayedSerialNumber)) return false
        return adult03TransactionCounter == other.adult03TransactionCounter
    }

    // Mirrors equals field by field and uses contentHashCode for the four arrays, so two records
    // that are equal by content also get equal hashes. Plain array hashCode would break that rule
    // for hash sets and map keys.
    override fun hashCode(): Int {
        // Each later step folds in the next field as result = 31 * result + h, and Int overflow
        // simply wraps.
        var result = schoolAdult02RxCategory.hashCode()
        result = 31 * result + schoolAdult02RogerInstallationLicenseId.contentHashCode()
        result = 31 * result + schoolAdult02LicenseStatus.hashCode()
        result = 31 * result + schoolAdult02LastEvent.hashCode()
        result = 31 * result + schoolAdult02PeerDisplayedSerialNumber.contentHashCode()
        result = 31 * result + schoolAdult02TransactionCounter.hashCode()
        result = 31 * result + adult03RxCategory.hashCode()
        result = 31 * result + adult03RogerInstallationLicenseId.contentHashCode()
        result = 31 * result + adult03LicenseStatus.hashCode()
        result = 31 * result + adult03LastEvent.hashCode()
        result = 31 * result + adult03PeerDisplayedSerialNumber.contentHashCode()
        result = 31 * result + adult03TransactionCounter.hashCode()
        return result
    }

    companion object {
        /**
         * Each array count is 10, and serialize, deserializeFrom and SERIALIZED_BYTE_COUNT all
         * rely on these values.
         */
        const val SCHOOL_ADULT02_ROGER_INSTALLATION_LICENSE_ID_COUNT = 10
        const val SCHOOL_ADULT02_PEER_DISPLAYED_SERIAL_NUMBER_COUNT = 10
        const val ADULT03_ROGER_INSTALLATION_LICENSE_ID_COUNT = 10
        const val ADULT03_PEER_DISPLAYED_SERIAL_NUMBER_COUNT = 10

        /**
         * Reads the raw values in the same order serialize writes them, then turns the three enum
         * kinds into their types through createFromValue, while the arrays and counters are used
         * as read. The byte order defaults to little endian when the caller gives none.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): RogerLicenses {
            val byteStream = StreamSerializableStream(bytes, byteOrder)
            // Every read advances the shared stream position, so moving any of these lines would
            // shift every field after it; get() unwraps each value that was read.
            val _schoolAdult02RxCategory = Enum8.deserializeFrom(byteStream).get()
            val _schoolAdult02RogerInstallationLicenseId = UInt8.deserializeArrayFrom(byteStream, SCHOOL_ADULT02_ROGER_INSTALLATION_LICENSE_ID_COUNT).get()
            val _schoolAdult02LicenseStatus = Enum8.deserializeFrom(byteStream).get()
            val _schoolAdult02LastEvent = Enum8.deserializeFrom(byteStream).get()
            val _schoolAdult02PeerDisplayedSerialNumber = UInt8.deserializeArrayFrom(byteStream, SCHOOL_ADULT02_PEER_DISPLAYED_SERIAL_NUMBER_COUNT).get()
            val _schoolAdult02TransactionCounter = UInt8.deserializeFrom(byteStream).get()
            val _adult03RxCategory = Enum8.deserializeFrom(byteStream).get()
            val _adult03RogerInstallationLicenseId = UInt8.deserializeArrayFrom(byteStream, ADULT03_ROGER_INSTALLATION_LICENSE_ID_COUNT).get()
            val _adult03LicenseStatus = Enum8.deserializeFrom(byteStream).get()
            val _adult03LastEvent = Enum8.deserializeFrom(byteStream).get()
            val _adult03PeerDisplayedSerialNumber = UInt8.deserializeArrayFrom(byteStream, ADULT03_PEER_DISPLAYED_SERIAL_NUMBER_COUNT).get()
            val _adult03TransactionCounter = UInt8.deserializeFrom(byteStream).get()
            // The enum conversion runs only after all the raw reads have finished, so the fields
            // are still read in stream order.
            return RogerLicenses(
                schoolAdult02RxCategory = RogerLicenseRxCategory.createFromValue(_schoolAdult02RxCategory),
                schoolAdult02RogerInstallationLicenseId = _schoolAdult02RogerInstallationLicenseId,
                schoolAdult02LicenseStatus = RogerLicenseStatus.createFromValue(_schoolAdult02LicenseStatus),
                schoolAdult02LastEvent = RogerLicenseLastEvent.createFromValue(_schoolAdult02LastEvent),
                schoolAdult02PeerDisplayedSerialNumber = _schoolAdult02PeerDisplayedSerialNumber,
                schoolAdult02TransactionCounter = _schoolAdult02TransactionCounter,
                adult03RxCategory = RogerLicenseRxCategory.createFromValue(_adult03RxCategory),
                adult03RogerInstallationLicenseId = _adult03RogerInstallationLicenseId,
                adult03LicenseStatus = RogerLicenseStatus.createFromValue(_adult03LicenseStatus),
                adult03LastEvent = RogerLicenseLastEvent.createFromValue(_adult03LastEvent),
                adult03PeerDisplayedSerialNumber = _adult03PeerDisplayedSerialNumber,
                adult03TransactionCounter = _adult03TransactionCounter
            )
        }

        /**
         * Splits a buffer of count back-to-back records: each pass takes the next
         * SERIALIZED_BYTE_COUNT bytes from one stream and parses them with deserializeFrom. For
         * count 3 it uses bytes 0–47, 48–95 and 96–143, and count 0 returns an empty array.
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<RogerLicenses> {
            return ArrayList<RogerLicenses>().let {
                val byteStream = StreamSerializableStream(bytes, byteOrder)
                for (i in 0..< count) {
                    // Each record is parsed from its own slice, so a record is read only within
                    // its own 48 bytes.
                    it.add(RogerLicenses.deserializeFrom(byteStream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
                }
                it.toTypedArray()
            }
        }

        /**
         * 48 equals 2 blocks × (1 + 10 + 1 + 1 + 10 + 1) values, which matches what serialize
         * writes, so each Enum8 and UInt8 is expected to take one byte. If the layout or a count
         * changes, this value must change as well, or deserializeArrayFrom will cut records at the
         * wrong place.
         */
        const val SERIALIZED_BYTE_COUNT = 48
    }

    // The wrapper fields are computed once, when the object is built, from the constructor
    // properties, and @Transient keeps them out of kotlinx.serialization output so that only the
    // public properties appear there.
    @Transient
    private val _schoolAdult02RxCategory = Enum8(this.schoolAdult02RxCategory.value)

    // Each Short element is wrapped in UInt8, which gives a wrapper array of the same length as
    // the property.
    @Transient
    private val _schoolAdult02RogerInstallationLicenseId = this.schoolAdult02RogerInstallationLicenseId.map {
        UInt8(it)
        }.toTypedArray()

    // The enum's value is wrapped as Enum8 here, and deserializeFrom turns it back with
    // RogerLicenseStatus.createFromValue.
    @Transient
    private val _schoolAdult02LicenseStatus = Enum8(this.schoolAdult02LicenseStatus.value)

    @Transient
    private val _schoolAdult02LastEvent = Enum8(this.schoolAdult02LastEvent.value)

    @Transient
    private val _schoolAdult02PeerDisplayedSerialNumber = this.schoolAdult02PeerDisplayedSerialNumber.map {
        UInt8(it)
        }.toTypedArray()

    // A single Short is wrapped in UInt8 and written by serialize as one value, not as an array.
    @Transient
    private val _schoolAdult02TransactionCounter = UInt8(this.schoolAdult02TransactionCounter)

    // This starts the wrappers for the second block, which match the first block field for field.
    @Transient
    private val _adult03RxCategory = Enum8(this.adult03RxCategory.value)

    @Transient
    private val _adult03RogerInstallationLicenseId = this.adult03RogerInstallationLicenseId.map {
        UInt8(it)
        }.toTypedArray()

    @Transient
    private val _adult03LicenseStatus = Enum8(this.adult03LicenseStatus.value)

    @Transient
    private val _adult03LastEvent = Enum8(this.adult03LastEvent.value)

    // Like the other arrays, this one is serialized with the companion count of 10, not with its
    // own length.
    @Transient
    private val _adult03PeerDisplayedSerialNumber = this.adult03PeerDisplayedSerialNumber.map {
        UInt8(it)
        }.toTypedArray()

    // Property initializers run in declaration order after the constructor properties are set, so
    // each wrapper can read its public counterpart even though the wrappers are declared after the
    // companion object.
    @Transient
    private val _adult03TransactionCounter = UInt8(this.adult03TransactionCounter)
}
