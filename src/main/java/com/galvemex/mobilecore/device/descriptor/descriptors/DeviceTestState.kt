package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Device test state.
 */
public enum class DeviceTestState(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {

    /**
     * Default state.
     */
    DEFAULT(0x00u),

    /**
     * Test complete.
     */
    COMPLETED(0x01u),

    /**
     * Test in progress.
     */
    IN_PROGRESS(0x02u),
    /**
     * States run from 0x00 to 0x02, with DEFAULT at zero. A new state needs an unused byte.
     * asUByteArray is built once per entry, on first access.
     */
    ;

    /**
     * Metadata related to the property.
     */
    override val metadata: DescriptorPropertyMetadata
        get() = DeviceTestStateMetadata

    /**
     * Returns the property raw value as UByteArray.
     */
    override val asUByteArray: UByteArray
        by lazy { toRawUByte() }
}
