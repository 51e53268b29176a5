/*
 * Enumerates transactionality versions as one-byte codes read as UByte, paired with
 * TransactionalityVersionMetadata for their descriptor position; the raw byte form is built lazily
 * on first access.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

enum class TransactionalityVersion(
    byteValue: Byte
) : DescriptorProperty<UByte>, PublicLogMessage {
    V1_ROM_2_TRANSACTION(0x0),
    V1_ROM_3_TRANSACTION(0x1),
    CONFIGURATION_TRANSACTION_WITH_ATOMIC_ACCESS(0x2),
    /**
     * Negative codes wrap on toUByte: -2 becomes 254 (0xFE) and -1 becomes 255 (0xFF).
     */
    NO_TRANSACTIONALITY(-2),
    UNDEFINED(-1);

    override val value: UByte = byteValue.toUByte()

    override val metadata: DescriptorPropertyMetadata = TransactionalityVersionMetadata
    override val asUByteArray by lazy { this.toRawUByte() }
}
