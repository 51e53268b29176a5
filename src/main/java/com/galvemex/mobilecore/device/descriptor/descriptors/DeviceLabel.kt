/*
 * Wraps the device label, a string held at positions 13 to 22 of the raw descriptor. It converts
 * the label to and from raw bytes through the shared metadata position range. Unlike the contra
 * serial number, fromOrThrow never returns null: it either yields a label or throws.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.FromRaw
import com.galvemex.mobilecore.device.descriptor.PiiLogMessage
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.LengthValidator
import com.galvemex.mobilecore.device.descriptor.fromRawString
import com.galvemex.mobilecore.device.descriptor.length
import com.galvemex.mobilecore.device.descriptor.toRawString

data class DeviceLabel(override val value: String) :
    LengthValidator(value, Companion.metadata.positionRange), DescriptorProperty<String>, PiiLogMessage {

    override val metadata: DescriptorPropertyMetadata = Companion.metadata

    /**
     * The label is encoded lazily, once, to the length of the position range.
     */
    override val asUByteArray: UByteArray by lazy { toRawString(metadata.positionRange.length) }

    override fun toString(): String = value

    companion object : FromRaw<DeviceLabel> {
        private val metadata = DeviceLabelMetadata

        override fun fromOrThrow(data: UByteArray, schemaVersion: SchemaVersion): DeviceLabel {
            // Decoding and construction come first, so any exception they raise surfaces before
            // the schema version error.
            val property = DeviceLabel(data.fromRawString(metadata))
            if (schemaVersion !in metadata.versionRange) {
                throw IllegalArgumentException(
                    "Schema version $schemaVersion is not supported by ${DeviceLabel::class.simpleName}"
                )
            }
            return property
        }
    }
}
