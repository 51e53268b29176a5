/*
 * Contract for reading one property from raw descriptor bytes for a given schema version.
 */
package com.galvemex.mobilecore.device.descriptor

import com.galvemex.mobilecore.device.descriptor.descriptors.SchemaVersion

internal interface FromRaw<out T : DescriptorProperty<*>?> {
    @OptIn(ExperimentalUnsignedTypes::class)
    fun fromOrThrow(data: UByteArray, schemaVersion: SchemaVersion): T?
}
