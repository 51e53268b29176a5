/*
 * Models the base product ID as a descriptor property that holds a product type and a product
 * version together. Serializing writes both parts into one byte array sized from
 * BaseProductIdMetadata's range. The companion parses that same range back from a raw descriptor,
 * then rejects schema versions outside the metadata's version range. toString joins the type and
 * the version with a semicolon.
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
 * Base product ID, stored at descriptor positions [42-57], built from a [ProductType]
 * and a [ProductVersion].
 */
data class BaseProductId internal constructor(
    override val value: ProductIdComponents
) : DescriptorProperty<ProductIdComponents>, PublicLogMessage {
    /**
     * This is always the shared BaseProductIdMetadata object, so writing and parsing use the same
     * byte range.
     */
    override val metadata: DescriptorPropertyMetadata = BaseProductIdMetadata

    internal constructor(
        productType: ProductType,
        productVersion: ProductVersion
    ) : this(ProductIdComponents(productType, productVersion))

    // Product type occupies the first bytes, product version starts at offset 12.
    override val asUByteArray: UByteArray by lazy {
        UByteArray(metadata.positionRange.length).apply {
            value.productType.asUByteArray.copyInto(this, destinationOffset = 0)
            // The version starts right after the type's fixed length, and any bytes that neither
            // part fills keep the array's zero default.
            value.productVersion.asUByteArray.copyInto(this, destinationOffset = ProductType.LENGTH)
        }
    }

    companion object : FromRaw<BaseProductId> {

        override fun fromOrThrow(data: UByteArray, schemaVersion: SchemaVersion): BaseProductId {
            val productIdValue =
                data.fromRawProductId(BaseProductIdMetadata)
            val property = BaseProductId(productIdValue)
            // The schema check runs only after parsing, so malformed descriptor data throws from
            // fromRawProductId before an unsupported version is reported.
            if (!BaseProductIdMetadata.versionRange.contains(schemaVersion)) {
                throw IllegalArgumentException(
                    "Schema version $schemaVersion is not supported by ${BaseProductId::class.simpleName}"
                )
            }
            return property
        }
    }

    override fun toString(): String {
        return "${value.productType};${value.productVersion}"
    }
}
