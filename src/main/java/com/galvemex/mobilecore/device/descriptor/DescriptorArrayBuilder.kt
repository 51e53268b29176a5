/*
 * Collects descriptor properties keyed by byte range and writes them into one fixed-length
 * descriptor array, or lists them by start position.
 */
package com.galvemex.mobilecore.device.descriptor

public class DescriptorArrayBuilder {

    private val properties = mutableMapOf<IntRange, DescriptorProperty<*>>()

    public fun addProperty(property: DescriptorProperty<*>?) {
        property ?: return

        // Properties marked with NON_WRITABLE_RANGE are dropped, and a later property with the
        // same range replaces the earlier one.
        if (property.metadata.positionRange != NON_WRITABLE_RANGE) {
            properties[property.metadata.positionRange] = property
        }
    }

    public fun build(): UByteArray {
        // The descriptor block is 124 bytes long.
        val array = UByteArray(DeviceDescriptor.LENGTH)
        properties.forEach { (range, property) ->
            val data = property.asUByteArray
            // All of the data is copied from the range start, so its length comes from the data,
            // not the range; unset bytes stay zero.
            data.copyInto(array, range.first, 0, data.size)
        }

        return array
    }

    public fun getDescriptorProperties(): List<DescriptorProperty<*>> = properties
        .mapKeys { it.key.first }
        .toSortedMap()
        .map { it.value }
}
