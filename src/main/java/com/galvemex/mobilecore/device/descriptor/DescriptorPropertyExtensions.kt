/*
 * Converts descriptor properties between typed values and their raw bytes in a descriptor. The
 * fromRaw functions read from the whole descriptor array at the indices a Positioned range gives.
 * The toRaw functions build a fixed-length, zero-padded byte array for one property. The
 * validOrThrow helpers check a property against the SchemaVersion range in its metadata, so a
 * property is present exactly when the schema version supports it.
 */
@file:OptIn(ExperimentalUnsignedTypes::class)

package com.galvemex.mobilecore.device.descriptor

import com.galvemex.mobilecore.device.descriptor.descriptors.SchemaVersion
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.ProductIdComponents
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.ProductType
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.ProductVersion
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.StringParser
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.Version
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.VersionParser
import com.galvemex.mobilecore.utils.toBigEndianByteArray
import kotlin.enums.enumEntries

inline fun <reified T> UByteArray.fromRawEnum(
    metadata: DescriptorPropertyMetadata,
    schemaVersion: SchemaVersion,
): T? where T : Enum<T>, T : DescriptorProperty<UByte> {
    // Returns null when the schema version lies outside the metadata's version range, so callers
    // can treat the property as absent for that schema.
    return if (metadata.versionRange.contains(schemaVersion)) {
        // Only the first byte of the position range is read, because an enum property's raw value
        // is that single byte.
        val properIdx = metadata.positionRange.first
        val id = this[properIdx]
        fromId<T>(id)
    } else if (metadata.versionRange.contains(schemaVersion)) {
        throw IllegalArgumentException("${T::class.simpleName} is required for schema version $schemaVersion")
    } else {
        null
    }
}


/**
 * Fill byte for unused trailing positions in fixed-length raw fields.
 */
private const val PADDING: UByte = 0u

/**
 * The slice is inclusive, so a range of 4..7 passes four bytes to the parser.
 */
fun UByteArray.fromRawString(positioned: Positioned): String =
    StringParser(sliceArray(positioned.positionRange))
        .decodeToString()

/**
 * Only the byte at the start of the range is passed to VersionParser.
 */
fun UByteArray.fromRawVersion(positioned: Positioned): Version =
    VersionParser(this[positioned.positionRange.first]).version

fun UByteArray.fromRawProductId(positioned: Positioned): ProductIdComponents {
    // The product type occupies the first 12 bytes, the product version follows it
    val positionProductType = positioned.positionRange.first until positioned.positionRange.first + ProductType.LENGTH
    val productType = ProductType.from(sliceArray(positionProductType))
    // This range is inclusive and ends at start + 16, regardless of where positionRange itself
    // ends.
    val positionVersion = positioned.positionRange.first + ProductType.LENGTH..positioned.positionRange.first + 16

    val productVersion = ProductVersion.from(sliceArray(positionVersion))

    return ProductIdComponents(
        productType = productType,
        productVersion = productVersion,
    )
}

@JvmName("toRawUByte")
fun DescriptorProperty<UByte>.toRawUByte(): UByteArray =
    ubyteArrayOf(value)

@JvmName("toRawString")
fun DescriptorProperty<String>.toRawString(length: Int): UByteArray =
    value.toRaw(length = length)

@JvmName("toRawUInt")
fun DescriptorProperty<UInt>.toRawUInt(length: Int): UByteArray {
    // The buffer starts fully padded, so a short value leaves padding bytes at the end.
    val result = UByteArray(
        size = length,
        init = { PADDING }
    )
    // The big-endian value is written from the start, the remaining bytes keep the padding
    value.takeIf { length > 0 }?.toBigEndianByteArray()?.let {
        it.copyInto(destination = result)
    }

    return result
}

fun String.toRaw(
    length: Int,
    offset: Int = 0,
    padding: UByte = PADDING,
): UByteArray {
    // toByteArray encodes as UTF-8, so the byte count can exceed the character count.
    val copied = toByteArray().copyOf().asUByteArray()

    return UByteArray(length, { padding }).apply {
        // Positions before offset and after the string keep the padding, e.g. "ab" with length 4
        // and offset 1 gives [pad, a, b, pad]; copyInto throws IndexOutOfBoundsException if the
        // encoded string overruns length.
        copied.copyInto(destination = this, destinationOffset = offset)
    }
}

@JvmName("toRawVersion")
fun DescriptorProperty<Version>.toRawVersion(): UByteArray {
    return ubyteArrayOf(VersionParser.toUByte(value))
}

/**
 * Counts the indices in an inclusive range, e.g. 3..6 gives 4.
 */
val IntRange.length: Int
    get() = last - first + 1

// Looks up the enum entry whose raw value matches the given id
inline fun <reified T> fromId(id: UByte): T where T : Enum<T>, T : DescriptorProperty<UByte> {
    // first throws NoSuchElementException when no entry has this raw value.
    return enumEntries<T>().first { it.value == id }
}

inline fun <reified T : DescriptorProperty<*>> T.validOrThrow(schemaVersion: SchemaVersion): T {
    // Throws IllegalArgumentException when the property's own metadata does not cover the schema
    // version; otherwise returns the same property for chaining.
    require(metadata.versionRange.contains(schemaVersion)) { "Schema version $schemaVersion is not supported by ${T::class.simpleName}" }

    return this
}

inline fun <reified T : DescriptorProperty<*>, M : DescriptorPropertyMetadata> M.validOrThrow(
    property: T?,
    schemaVersion: SchemaVersion,
): T? {
    // Together these checks require the property to be present exactly when the schema version is
    // in range: null inside the range fails as required, non-null outside it fails as unsupported,
    // and null outside the range is returned.
    require(!(property == null && versionRange.contains(schemaVersion))) { "${T::class.simpleName} is required for schema version $schemaVersion" }
    require(!(property != null && !versionRange.contains(schemaVersion))) { "Schema version $schemaVersion is not supported by ${T::class.simpleName}" }

    return property
}

val <T : DescriptorProperty<ProductIdComponents>> T.productType: ProductType
    get() = value.productType

val <T : DescriptorProperty<ProductIdComponents>> T.productVersion: ProductVersion
    get() = value.productVersion
