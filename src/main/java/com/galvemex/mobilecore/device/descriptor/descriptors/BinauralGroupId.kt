package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.FromRaw
import com.galvemex.mobilecore.device.descriptor.PiiLogMessage
import com.galvemex.mobilecore.device.descriptor.length
import com.galvemex.mobilecore.device.descriptor.toRawUInt
import com.galvemex.mobilecore.utils.toBigEndianUInt

/**
 * Binaural Group ID.
 *
 * Available in [SchemaVersion] 1.x at position [NON_WRITABLE_RANGE] and in 2.x at position [80-83].
 *
 * BinauralGroupIdV1:
 *  - Generated locally from [SerialNumber] and [ContraSerialNumber]. _Important note:_ this is **not**
 *    a raw representation of the device Group ID fetched from the actual device.
 *  - Not included in the Device Descriptor.
 *
 * BinauralGroupIdV2:
 *  - In [SchemaVersion] 2.x, Binaural Group ID is read from the Device Descriptor.
 */
data class BinauralGroupId internal constructor(
    override val value: UInt,
    override val metadata: DescriptorPropertyMetadata
) : DescriptorProperty<UInt>, PiiLogMessage {
    override val asUByteArray: UByteArray by lazy {
        toRawUInt(metadata.positionRange.length)
    }

    override fun toString() = "$value"

    /**
     * A null result means the device has no binaural group.
     */
    companion object : FromRaw<BinauralGroupId?> {
        private const val NO_GROUP = 0
        private val metadataV1 = BinauralGroupIdV1Metadata
        private val metadataV2 = BinauralGroupIdV2Metadata

        /**
         * @param data - device descriptor
         * @param schemaVersion - schema version of the device descriptor (data)
         * @return [BinauralGroupId] (device binaural group) for given [data], or null if there is none
         *
         * Note: In [SchemaVersion] 1.x, the generated [BinauralGroupId] is produced from [SerialNumber]
         * and [ContraSerialNumber], not from the device itself!
         *
         * @see from
         */
        override fun fromOrThrow(data: UByteArray, schemaVersion: SchemaVersion): BinauralGroupId? {
            val metadata = getMetadataForSchema(schemaVersion)

            // Under V1 the ID is derived from the serial numbers, and no descriptor bytes are read
            // for it.
            return if (metadata is BinauralGroupIdV1Metadata) {
                // SerialNumber is mandatory here. A null result throws NullPointerException.
                val number = SerialNumber.fromOrThrow(data, schemaVersion)!!
                val contraSerialNumber =
                    ContraSerialNumber.fromOrThrow(data, schemaVersion)

                // A missing or empty contra serial number means there is no partner device, so the
                // result is null.
                if ((contraSerialNumber != null) && (contraSerialNumber.toString().isNotEmpty())) {
                    val id = BinauralGroupId(
                        value = generateId(number, contraSerialNumber),
                        metadata = metadata
                    )

                    id
                } else null
            } else {
                val id = BinauralGroupId(
                    value = data.sliceArray(metadata.positionRange).toBigEndianUInt() ?: NO_GROUP.toUInt(),
                    metadata = metadata
                )
                // Every version outside V1's range gets V2 metadata, so this rejects versions V2
                // does not cover either.
                if (!metadata.versionRange.contains(schemaVersion)) {
                    throw IllegalArgumentException(
                        "Schema version $schemaVersion is not supported by ${BinauralGroupId::class.simpleName}"
                    )
                }

                // Zero is the no-group marker and is never returned as an ID.
                if (id.value != NO_GROUP.toUInt()) id else null
            }
        }

        /**
         * @param schemaVersion version of schema for which we want to validate given [BinauralGroupId]
         */
        internal fun validOrThrow(
            binauralGroupId: BinauralGroupId?,
            serialNumber: SerialNumber,
            contraSerialNumber: ContraSerialNumber?,
            schemaVersion: SchemaVersion
        ) : BinauralGroupId? {
            val metadata = getMetadataForSchema(schemaVersion)
            // For V2 schemas the supplied ID is required. For V1 a supplied ID is rejected and a
            // new one is generated from the serial numbers.
            return if (metadata == BinauralGroupIdV2Metadata) {
                val id = binauralGroupId
                if (id == null && metadata.versionRange.contains(schemaVersion)) {
                    throw IllegalArgumentException(
                        "${BinauralGroupId::class.simpleName} is required for schema version $schemaVersion"
                    )
                }
                if (id != null && !metadata.versionRange.contains(schemaVersion)) {
                    throw IllegalArgumentException(
                        "Schema version $schemaVersion is not supported by ${BinauralGroupId::class.simpleName}"
                    )
                }

                id
            } else {
                if (binauralGroupId != null) {
                    throw IllegalArgumentException(
                        "Schema version $schemaVersion is not supported by ${BinauralGroupId::class.simpleName}"
                    )
                } else from(serialNumber, contraSerialNumber)
            }
        }

        /**
         * Anything outside V1's range falls back to V2 without a check, so callers must test
         * versionRange themselves.
         */
        internal fun getMetadataForSchema(schemaVersion: SchemaVersion): DescriptorPropertyMetadata =
            if (metadataV1.versionRange.contains(schemaVersion)) {
                metadataV1
            } else {
                metadataV2
            }

        /**
         * @param serialNumber should be associated with device that we want to calculate [BinauralGroupId] for.
         * @param contraSerialNumber should be associated with device that we want to calculate [BinauralGroupId] for.
         * @return [BinauralGroupId], or null if [contraSerialNumber] is null or empty
         *
         * Note: the generated [BinauralGroupId] is produced from [SerialNumber] and [ContraSerialNumber],
         * not from the device itself!
         */
        internal fun from(serialNumber: SerialNumber, contraSerialNumber: ContraSerialNumber?): BinauralGroupId? {
            return if ((contraSerialNumber != null) && (contraSerialNumber.toString().isNotEmpty())) {
                BinauralGroupId(
                    value = generateId(serialNumber, contraSerialNumber),
                    metadata = metadataV1
                )
            } else null
        }

        /**
         * Sorting gives both devices of a pair the same ID, whichever is serial and whichever is
         * contra. For example, "B1" and "A2" both hash "A2B1". A negative hashCode becomes a UInt
         * of 2^31 or more.
         */
        private fun generateId(
            serialNumber: SerialNumber,
            contraSerialNumber: ContraSerialNumber
        ) = listOf(serialNumber.toString(), contraSerialNumber.toString())
            .sorted()
            .joinToString(separator = "")
            .hashCode()
            .toUInt()
    }
}
