package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * [SchemaVersion]: 2.4
 * Defines if
 * - device does not support CROS
 * - device is part of CROS pair and should be in receiver role
 * - device is part of CROS pair and should be in transmitter role
 */
enum class CrosIdentification(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {
    /** Device does not support CROS. */
    NO_CROS(0u),

    /** Device is part of CROS pair and should assume receiver role **/
    CROS_RX(1u),

    /** Device is part of CROS pair and should assume transmitter role **/
    CROS_TX(2u);

    /**
     * Every entry shares the same metadata, so the position and version range are fixed per field,
     * not per entry.
     */
    override val metadata: DescriptorPropertyMetadata = CrosIdentificationMetadata

    /**
     * Writes the entry's value (0, 1 or 2) as the single byte at position 87. It is computed at
     * most once per entry.
     */
    override val asUByteArray: UByteArray by lazy { toRawUByte() }
}
