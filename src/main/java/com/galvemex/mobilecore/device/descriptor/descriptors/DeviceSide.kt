package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Device side.
 */
public enum class DeviceSide(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {

    /**
     * Left device side.
     */
    LEFT(0x00u),

    /**
     * Right device side.
     */
    RIGHT(0x01u),

    /**
     * Device side is not defined.
     */
    UNDEFINED(0xff.toUByte()),
    /**
     * Each entry carries its raw byte in value. UNDEFINED sits at 0xff, well apart from the side
     * codes 0x00 and 0x01, so a new side must not use 0xff.
     */
    ;

    /**
     * Metadata related to the property.
     */
    override val metadata: DescriptorPropertyMetadata
    get() = DeviceSideMetadata

    /**
     * Returns the property raw value as UByteArray.
     */
    override val asUByteArray: UByteArray
    by lazy { toRawUByte() }
}
