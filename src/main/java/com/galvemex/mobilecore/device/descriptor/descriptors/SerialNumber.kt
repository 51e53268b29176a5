/*
 * Holds the device serial string. It is decoded from and encoded into positions 1 to 10, and
 * LengthValidator is checked against that range.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.FromRaw
import com.galvemex.mobilecore.device.descriptor.SerialNumberLogMessage
import com.galvemex.mobilecore.device.descriptor.fromRawString
import com.galvemex.mobilecore.device.descriptor.length
import com.galvemex.mobilecore.device.descriptor.toRawString
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.LengthValidator

@ExperimentalUnsignedTypes()
data class SerialNumber(
        override val value: String
): LengthValidator(value, SerialNumber.metadata.positionRange), DescriptorProperty<String>, SerialNumberLogMessage {
    companion object: FromRaw<SerialNumber> {
        private val metadata = SerialNumberMetadata

        /**
         * Decodes before checking the schema. An unsupported schema throws
         * IllegalArgumentException rather than returning null.
         */
        override fun fromOrThrow(data: UByteArray, schemaVersion: SchemaVersion): SerialNumber? {

            return SerialNumber(data.fromRawString(metadata)).apply {
                require(schemaVersion in metadata.versionRange) { "Schema version $schemaVersion is not supported by ${SerialNumber::class.simpleName}" }
            }
        }
    }

    override val metadata: DescriptorPropertyMetadata
        get() = SerialNumber.metadata

    /**
     * The encoding width comes from the metadata's positionRange, so changing 1..10 changes the
     * encoded size.
     */
    override val asUByteArray: UByteArray by lazy { this.toRawString(this.metadata.positionRange.length) }

    /**
     * Prints only the raw string instead of the data class form SerialNumber(value=...).
     */
    override fun toString(): String {
        return "$value"
    }
}
