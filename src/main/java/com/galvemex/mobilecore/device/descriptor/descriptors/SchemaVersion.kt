/*
 * Wraps the descriptor's schema Version. It decodes from byte 0 through SchemaVersionMetadata and
 * orders by Version. Its companion bounds serve as the range limits that the other metadata
 * objects use.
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
data class SchemaVersion(
        override val value: Version
): DescriptorProperty<Version>, Comparable<SchemaVersion>, PublicLogMessage {
    companion object: FromRaw<SchemaVersion> {
        private val metadata = SchemaVersionMetadata

        /**
         * These are the supported bounds that ReceiverMetadata and SerialNumberMetadata use as
         * their version ranges.
         */
        val MIN_VALUE = SchemaVersion(Version(1,0))
        val MAX_VALUE = SchemaVersion(Version(2,5))

        /**
         * Compares major numbers only. A decoded 2.9 passes against schema 2.0, while 3.0 throws
         * IllegalArgumentException. It never returns null, despite the nullable type.
         */
        override fun fromOrThrow(data: UByteArray, schemaVersion: SchemaVersion): SchemaVersion? {
            return SchemaVersion(data.fromRawVersion(metadata)).apply {
                require(this.value.major <= schemaVersion.value.major) { "$this major is higher than currently supported $schemaVersion" }
            }
        }
    }

    /**
     * Every instance shares the single companion metadata.
     */
    override val metadata: DescriptorPropertyMetadata
        get() = SchemaVersion.metadata

    override val asUByteArray: UByteArray by lazy { this.toRawVersion() }

    override fun compareTo(other: SchemaVersion): Int = this.value.compareTo(other.value)
}
