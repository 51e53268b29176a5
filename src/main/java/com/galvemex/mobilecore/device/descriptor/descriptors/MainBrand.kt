/*
 * Maps the main brand byte to a named enum entry, with codes 0 through 6 in an unbroken run and 0
 * kept for UNDEFINED.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Main brand identifier of hearing instruments
 */
enum class MainBrand(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {
    UNDEFINED(0u),
    PHONAK(1u),
    UNITRON(2u),
    ADVANCED_BIONICS(3u),
    HANSATON(4u),
    VISTA(5u),
    SENNHEISER(6u);

    override val metadata: DescriptorPropertyMetadata
        = MainBrandMetadata

    /**
     * Computed once per entry on first access, and because enum entries are singletons, every user
     * reads the same cached bytes.
     */
    override val asUByteArray: UByteArray by lazy {
        this@MainBrand.toRawUByte()
    }
}
