/*
 * Models the current product ID descriptor property as a product type plus product version, and
 * converts it both ways with raw bytes. Decoding goes through the companion's fromOrThrow, which
 * parses with fromRawProductId and then checks the schema version. Encoding simply joins the two
 * parts' bytes.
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

/**
 * Current device identification, made of product type and product version.
 * Format: product_type;product_version
 */
data class ProductId(override val value: ProductIdComponents) :
    DescriptorProperty<ProductIdComponents>, PublicLogMessage {

    constructor(productType: ProductType, productVersion: ProductVersion) : this(
        ProductIdComponents(
            productType = productType,
            productVersion = productVersion
        )
    )

    override val metadata: DescriptorPropertyMetadata = Companion.metadata

    override val asUByteArray: UByteArray by lazy {
        // Unlike LastPermanentProductId, the length here is the sum of the two parts' byte arrays
        // rather than a size taken from the metadata range.
        value.productType.asUByteArray + value.productVersion.asUByteArray
    }

    override fun toString() =
        "${value.productType};${value.productVersion}"

    companion object : FromRaw<ProductId> {
        private val metadata = ProductIdMetadata

        /**
         * Parsing happens before the version check, so bad data fails there first. An unsupported
         * version throws IllegalArgumentException.
         */
        override fun fromOrThrow(data: UByteArray, schemaVersion: SchemaVersion): ProductId {
            val property = ProductId(
                data.fromRawProductId(
                    metadata
                )
            )
            require(schemaVersion in metadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${ProductId::class.simpleName}"
            }
            return property
        }
    }
}
