package com.galvemex.mobilecore.protocols.packets

import com.galvemex.mobilecore.protocols.ProtocolType
import com.galvemex.mobilecore.protocols.errors.FragmentationShortPduError
import com.galvemex.mobilecore.protocols.errors.FragmentationWrongProtocolIdError
import com.galvemex.mobilecore.protocols.packets.parts.Header
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import com.galvemex.mobilecore.protocols.packets.parts.Tail
import com.galvemex.mobilecore.protocols.protocolCheck
import com.galvemex.mobilecore.utils.SanityChecker

/**
 * Represents a HP fragment packet.
 *
 * Packet structure:
 *  | Bit 0        | Bit 1-7            |
 *  | -------------|--------------------|
 *  | More data?   | Sequence Number    |
 *  | Total Length (Only for the first package) |
 *  | Payload      |                    |
 */
data class FragmentPacket(
    val sequenceNumber: Int,
    val moreData: Boolean,
    override val payload: Payload,
    val totalLength: Int? = null
) : Packet {

    /**
     * The header of the packet.
     */
    override val header: Header by lazy {
        // The protocol id sits at index 0, so the byte added next lands at SEQUENCE_NUMBER_INDEX
        // (1).
        val uBytes: MutableList<UByte> = ProtocolType.FRAGMENTATION.toUByteArray().toMutableList()

        // setMoreData ORs into index 1, so it must run after the sequence byte has been inserted
        // there.
        addSequenceNumber(uBytes)
        setMoreData(uBytes)
        // A non-null totalLength is still left out of the header unless the sequence number is 0
        // and moreData is set.
        totalLength?.let { addTotalLength(uBytes, it) }
        Header(uBytes.toUByteArray())
    }

    /**
     * The tail of the packet.
     */
    override val tail: Tail by lazy {
        Tail()
    }

    private val setMoreDataBitMask: UByte by lazy {
        if (moreData) MORE_DATA_BIT_MASK else 0x0u
    }

    /**
     * Adds the sequence number to the byte list and shifts it to the
     * first index.
     *
     * @param uBytes ByteList.
     */
    private fun addSequenceNumber(uBytes: MutableList<UByte>) {
        // The sequence number occupies bits 1-7, for example 3 becomes 0x06. toUByte keeps only
        // the low 8 bits, so numbers above 127 lose their high bits.
        uBytes.add(SEQUENCE_NUMBER_INDEX, (sequenceNumber shl 1).toUByte())
    }

    /**
     * Adds the total length to the byte list on the second byte.
     *
     * @param uBytes ByteList.
     * @param totalLength The total length of the reassembled packet.
     */
    private fun addTotalLength(uBytes: MutableList<UByte>, totalLength: Int) {
        if ( hasTotalLength(sequenceNumber, moreData)){
            // The length is written least significant byte first, for example 300 becomes 0x2C,
            // 0x01. Values above 65535 keep only their low 16 bits.
            uBytes.add(TOTAL_LENGTH_INDEX, totalLength.toUByte()) // Little Endian LSB first
            uBytes.add(TOTAL_LENGTH_INDEX+1, (totalLength shr 8).toUByte()) // Little Endian MSB
        }
    }

    /**
     * Applies the MoreData Mask to the header byte stream.
     *
     * @param uBytes ByteList.
     */
    private fun setMoreData(uBytes: MutableList<UByte>) {
        // For example, sequence 3 with more data gives 0x06 or 0x01 = 0x07. Without more data the
        // byte stays 0x06.
        uBytes[SEQUENCE_NUMBER_INDEX] = uBytes[SEQUENCE_NUMBER_INDEX] or setMoreDataBitMask
    }

    /**
     * This class exposes operations.
     *
     * Operations are mainly factory functions to create objects of this class.
     */
    companion object : SanityChecker {
        /**
         * `Fragmentation` header minimal size.
         */
        const val HEADER_UNFRAGMENTED_SIZE = 2

        /**
         * Index of the sequence number within the header.
         */
        private const val SEQUENCE_NUMBER_INDEX = 1

        /**
         * Bit shift for the sequence number within the Header.
         */
        internal const val SEQUENCE_NUMBER_SHIFT = 1

        /**
         * Index of total length within the header.
         */
        private const val TOTAL_LENGTH_INDEX = HEADER_UNFRAGMENTED_SIZE

        /**
         * Datasize of the total length [TOTAL_LENGTH_INDEX].
         */
        const val TOTAL_LENGTH_SIZE = 2

        /**
         * `Fragmentation` Minimal correct packet size.
         */
        const val MIN_PDU_SIZE: Int = HEADER_UNFRAGMENTED_SIZE

        /**
         * It's used to hide all bits that are not related to the 'more data' information within
         * the header of Fragmentation packet.
         *
         * The packet structure looks like the following:
         * ```
         * 0            1            2
         * +------------+------------+
         * |   Header   |  Payload   |
         * +-+----------+            +
         * ^-^                       |
         *  |                        |
         *  +- 7-bit of `sequence-ID`+
         *     and 1-bit of `more data` flag
         * ```
         *
         * So it only makes sense to hide the sequence ID out of it. Usefull for extracting the
         * information only if it was known that the packet has been fragmented.
         *
         * E.g.
         * ```
         * header = 00000011b
         *          ^^^^^^^-- sequence-ID = 1
         *                 ^-- a more data packet will follow
         *
         * sequenceNumberBitmask    = 11111110b
         * moreDataBitMask          = 00000001b
         *
         * sequence Number = (header & sequenceNumberBitmask) >> 1 = 00000001b
         * moreData        = header & moreDataBitMask       = cast 00000001b to a boolean
         * ```
         */
        private val MORE_DATA_BIT_MASK: UByte = 0x1u

        /**
         * It's used to hide all bits that are not related to the 'sequence id' information within
         * the header of Fragmentation packet.
         *
         * The packet structure looks like the following:
         * ```
         * 0            1            2
         * +------------+------------+
         * |   Header   |  Payload   |
         * +-+----------+            +
         * ^-^                       |
         *  |                        |
         *  +- 7-bit of `sequence-ID`+
         *     and 1-bit of `more data` flag
         * ```
         *
         * So it only makes sense to hide the more data information out of it. Usefull for
         * extracting the information only if it was known that the packet has been fragmented.
         *
         * E.g.
         * ```
         * header = 00000011b
         *          ^^^^^^^-- sequence-ID = 1
         *                 ^-- a more data packet will follow
         *
         * sequenceNumberBitmask    = 11111110b
         * moreDataBitMask          = 00000001b
         *
         * sequence Number = (header & sequenceNumberBitmask) >> 1 = 00000001b
         * moreData        = header & moreDataBitMask       = cast 00000001b to a boolean
         * ```
         */
        private val SEQUENCE_NUMBER_BIT_MASK: UByte = 0xFEu

        /**
         * Creates a `FragmentPacket` from a raw PDU.
         *
         * @param pdu a raw PDU packet data.
         *
         * @return a `Result<FragmentPacket>`.
         */
        fun from(pdu: UByteArray): Result<FragmentPacket> {
            // sanityCheck has already ensured 4 bytes exist when a total length is expected. This
            // is what makes reading indices 2 and 3 below in range.
            sanityCheck(pdu).exceptionOrNull()?.let { return Result.failure(it) }
            val sequenceNumber = getSequenceNumber(pdu)
            val moreData = getMoreData(pdu)
            val payload = getPayload(pdu, sequenceNumber, moreData)
            val totalLength = getTotalLength(pdu, sequenceNumber, moreData)

            return Result.success(
                FragmentPacket(
                    sequenceNumber = sequenceNumber,
                    moreData = moreData,
                    payload = payload,
                    totalLength = totalLength
                )
            )
        }

        /**
         * @param pdu The PDU
         * @return The moreData flag from the PDU header
         */
        private fun getMoreData(pdu: UByteArray) =
            (pdu[SEQUENCE_NUMBER_INDEX] and MORE_DATA_BIT_MASK) == MORE_DATA_BIT_MASK

        /**
         * @param pdu The PDU
         * @return The sequence number from the PDU header
         */
        private fun getSequenceNumber(pdu: UByteArray) =
            ((pdu[SEQUENCE_NUMBER_INDEX] and SEQUENCE_NUMBER_BIT_MASK).toInt() shr (SEQUENCE_NUMBER_SHIFT))

        /**
         * Returns the payload of the PDU
         * @param pdu The PDU.
         * @param sequenceNumber The sequence number from the PDU header.
         * @param moreData The moreData flag from the PDU header.
         * @return The payload from the PDU.
         */
        private fun getPayload(
            pdu: UByteArray,
            sequenceNumber: Int,
            moreData: Boolean
        ): Payload {
            // A first fragment (sequence 0 with more data) has its payload start after the 2-byte
            // length, at index 4. All others start at index 2. A PDU holding only the header gives
            // an empty payload.
            return  if (hasTotalLength(sequenceNumber,moreData))
                Payload(pdu.sliceArray((HEADER_UNFRAGMENTED_SIZE + TOTAL_LENGTH_SIZE) until pdu.size))
            else
                Payload(pdu.sliceArray(HEADER_UNFRAGMENTED_SIZE until pdu.size))
        }

        /**
         * Gets the total length of the fragmented packages.
         *
         * @param pdu The PDU.
         * @param sequenceNumber The sequence number from the PDU header.
         * @param moreData The moreData flag from the PDU header.
         * @return The total length of the fragmented packages.
         */
        private fun getTotalLength(
            pdu: UByteArray,
            sequenceNumber: Int,
            moreData: Boolean
        ): Int? {
            // The length is read little-endian. For example, bytes 0x2C, 0x01 give 0x2C + (0x01
            // shl 8) = 300.
            return if (hasTotalLength(sequenceNumber, moreData))
                (pdu[TOTAL_LENGTH_INDEX]).toInt() + (pdu[TOTAL_LENGTH_INDEX+1]).toInt().shl(8)
            else
                null
        }

        /**
         * Returns whether the PDU has a total length field defined in the header.
         *
         * @param sequenceNumber The sequence number from the PDU header.
         * @param moreData The moreData flag from the PDU header.
         */
        private fun hasTotalLength(sequenceNumber: Int, moreData: Boolean) = sequenceNumber == 0 && moreData

        /**
         * Perform some sanity checks on a packet.
         *
         * @see SanityChecker for details about sanity checks.
         *
         * @param data data to check against.
         *
         * @return a failed `Result` if problems were encountered
         */
        override fun sanityCheck(data: UByteArray): Result<Unit> {
            // The length is checked before index 1 is read for the sequence and more-data bits.
            if (data.size < HEADER_UNFRAGMENTED_SIZE) {
                return Result.failure(FragmentationShortPduError(data.size))
            }

            if (!protocolCheck(data, ProtocolType.FRAGMENTATION)) {
                return Result.failure(FragmentationWrongProtocolIdError(data.firstOrNull()))
            }

            // Whether the 2-byte length field is present depends on the header bits. Only a first
            // fragment with more data needs at least 4 bytes.
            if (hasTotalLength(getSequenceNumber(data), getMoreData(data)) &&
                data.size < HEADER_UNFRAGMENTED_SIZE + TOTAL_LENGTH_SIZE
            ) {
                return Result.failure(FragmentationShortPduError(data.size))
            }

            return Result.success(Unit)
        }
    }
}
