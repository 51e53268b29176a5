/*
 * Wraps a Version whose byte position depends on the schema. The companion picks V1 or V2 metadata
 * from the schema version and stores it with the value. Encoding, equality and hashing all use
 * that stored metadata. Ordering looks only at the Version.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.FromRaw
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.fromRawVersion
import com.galvemex.mobilecore.device.descriptor.toRawVersion
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.Version

@ExperimentalUnsignedTypes
@ExperimentalStdlibApi
class SamVersion private constructor(
        override val value: Version,
        override val metadata: DescriptorPropertyMetadata
): DescriptorProperty<Version>, Comparable<SamVersion>, PublicLogMessage {

    companion object: FromRaw<SamVersion> {
        private val metadataV1 = SamVersionV1Metadata
        private val metadataV2 = SamVersionV2Metadata

        /**
         * Returns null, not an exception, when the schema falls in neither range. For example, a
         * schema inside V1's range yields position 88, and one inside V2's range yields 78.
         */
        operator fun invoke(value: Version, schemaVersion: SchemaVersion): SamVersion? {
            return getMetadataForSchema(schemaVersion)?.let { SamVersion(value, it) }
        }

        /**
         * Returns null for an unsupported schema. Otherwise it decodes with the chosen metadata
         * before the require runs, so errors raised by fromRawVersion come out first.
         */
        override fun fromOrThrow(data: UByteArray, schemaVersion: SchemaVersion): SamVersion? {
            return getMetadataForSchema(schemaVersion)?.let { metadata ->
                 SamVersion(data.fromRawVersion(metadata), metadata).apply {
                    require(schemaVersion in metadata.versionRange) {
                        "Schema version $schemaVersion is not supported by ${SamVersion::class.simpleName}"
                    }
                }
            }
        }

        /**
         * V1 is tested before V2, so V1 would win any schema that both ranges held.
         */
        fun getMetadataForSchema(schemaVersion: SchemaVersion): DescriptorPropertyMetadata? {
            return when(schemaVersion) {
                in metadataV1.versionRange -> metadataV1
                in metadataV2.versionRange -> metadataV2
                else -> null
            }
        }
    }

    override val asUByteArray: UByteArray by lazy { this.toRawVersion() }

    override fun compareTo(other: SamVersion): Int = this.value.compareTo(other.value)

    /**
     * Takes metadata into account, so the same Version under V1 and under V2 metadata is unequal
     * even though compareTo returns 0 for the pair.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SamVersion

        if (value != other.value) return false
        if (metadata != other.metadata) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, so equal objects get equal hashes.
        return value.hashCode() * 31 + metadata.hashCode()
    }

    override fun toString(): String {
        // Shows only major and minor, so two instances that differ only in metadata print the
        // same.
        return "${value.major}.${value.minor}"
    }
}
