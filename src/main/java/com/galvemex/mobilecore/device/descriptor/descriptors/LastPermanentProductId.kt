/*
 * Models the last permanent product ID descriptor property as a product type plus product version,
 * and converts it both ways with raw bytes. The companion's fromOrThrow parses through
 * fromRawProductId and then checks the schema version. asUByteArray lays the two parts back into a
 * buffer sized from the metadata position range.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.FromRaw
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.ProductIdComponents
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.ProductType
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.ProductVersion
import com.galvemex.mobilecore.device.descriptor.fromRawProductId
import com.galvemex.mobilecore.device.descriptor.length

/**
 * Last permanent product ID of hearing instrument, made of product type and product version.
 * Format: product_type;product_version
 */
data class LastPermanentProductId(override val value: ProductIdComponents) :
    DescriptorProperty<ProductIdComponents>, PublicLogMessage {

    constructor(
        productType: ProductType,
        productVersion: ProductVersion
    ) : this(
        ProductIdComponents(
            productType = productType,
            productVersion = productVersion
        )
    )

    override val metadata: DescriptorPropertyMetadata = Companion.metadata

    override val asUByteArray: UByteArray by lazy {
        // The buffer is sized from the metadata position range rather than from the two parts, and
        // it starts all zero, so any bytes the parts don't cover stay zero.
        val rawData = UByteArray(metadata.positionRange.length)
        value.productType.asUByteArray.copyInto(rawData, 0)
        // The version starts right after ProductType.LENGTH bytes, and copyInto throws
        // IndexOutOfBoundsException if either part runs past the end of the buffer.
        value.productVersion.asUByteArray.copyInto(rawData, ProductType.LENGTH)
        rawData
    }

    override fun toString() =
        "${value.productType};${value.productVersion}"

    companion object : FromRaw<LastPermanentProductId> {
        private val metadata = LastPermanentProductIdMetadata

        /**
         * Parsing runs before the schema check, so malformed data fails in fromRawProductId even
         * when the version is also unsupported. Well-formed data with an unsupported version
         * throws IllegalArgumentException from require.
         */
        override fun fromOrThrow(data: UByteArray, schemaVersion: SchemaVersion): LastPermanentProductId {
            val property = LastPermanentProductId(
                data.fromRawProductId(
                    metadata
                )
            )
            require(schemaVersion in metadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${LastPermanentProductId::class.simpleName}"
            }
            return property
        }
    }
}
