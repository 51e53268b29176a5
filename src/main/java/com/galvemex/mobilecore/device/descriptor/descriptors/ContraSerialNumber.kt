/*
 * Wraps the contra serial number, a string held at positions 78 to 87 of the raw descriptor, and
 * converts it in both directions. fromOrThrow decodes the field through the metadata object.
 * asUByteArray encodes it back, sized by the same position range. The LengthValidator parent
 * receives that range together with the value.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.FromRaw
import com.galvemex.mobilecore.device.descriptor.SerialNumberLogMessage
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.LengthValidator
import com.galvemex.mobilecore.device.descriptor.fromRawString
import com.galvemex.mobilecore.device.descriptor.length
import com.galvemex.mobilecore.device.descriptor.toRawString

data class ContraSerialNumber(
    override val value: String,
) : LengthValidator(value, Companion.metadata.positionRange), DescriptorProperty<String>, SerialNumberLogMessage {

    override val metadata: DescriptorPropertyMetadata = Companion.metadata

    /**
     * The value is encoded once, on first access, into a raw string sized by the length of the
     * position range.
     */
    override val asUByteArray: UByteArray by lazy { toRawString(metadata.positionRange.length) }

    /**
     * Returns the bare value, so string templates show the serial number itself.
     */
    override fun toString(): String = value

    companion object : FromRaw<ContraSerialNumber> {
        private val metadata = ContraSerialNumberMetadata

        // Yields null when the schema version lies outside the supported range.
        override fun fromOrThrow(data: UByteArray, schemaVersion: SchemaVersion): ContraSerialNumber? {
            // The field is decoded and the object constructed for every schema version, before the
            // range test decides whether to keep it.
            val property = ContraSerialNumber(data.fromRawString(metadata))
                .takeIf { schemaVersion in metadata.versionRange }
            if (property == null && schemaVersion in metadata.versionRange) {
                throw IllegalArgumentException(
                    "${ContraSerialNumber::class.simpleName} is required for schema version $schemaVersion"
                )
            }
            if (property != null && schemaVersion !in metadata.versionRange) {
                throw IllegalArgumentException(
                    "Schema version $schemaVersion is not supported by ${ContraSerialNumber::class.simpleName}"
                )
            }
            return property
        }
    }
}
