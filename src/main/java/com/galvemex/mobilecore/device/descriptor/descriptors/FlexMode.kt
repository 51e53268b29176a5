package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Flex mode.
 */
public enum class FlexMode(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {

    /**
     * Unspecified.
     */
    UNDEFINED(0u),

    /**
     * Standard mode.
     */
    STANDARD(1u),

    /**
     * Demo mode.
     */
    DEMO(2u),

    /**
     * Trial mode.
     */
    TRIAL(3u),

    /**
     * Generic mode.
     */
    GENERIC(4u),
    /**
     * Values are written in decimal 0 to 4, the same bytes as 0x00 to 0x04. UNDEFINED takes zero
     * here, not 0xff as in DeviceSide.
     */
    ;

    /**
     * Metadata related to the property.
     */
    override val metadata: DescriptorPropertyMetadata
        get() = FlexModeMetadata

    /**
     * Returns the property raw value as UByteArray.
     */
    override val asUByteArray: UByteArray
        by lazy { toRawUByte() }
}
