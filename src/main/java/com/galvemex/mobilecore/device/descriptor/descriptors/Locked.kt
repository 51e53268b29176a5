/*
 * Represents the descriptor's locking status as a two-value enum whose raw code is its value byte,
 * 1 for LOCKED and 0 for UNLOCKED. Both entries share LockedMetadata and build their bytes lazily
 * through toRawUByte.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Locking status of hearing instruments
 */
enum class Locked(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {
    LOCKED(1u),
    UNLOCKED(0u);

    override val metadata: DescriptorPropertyMetadata
        = LockedMetadata

    override val asUByteArray: UByteArray by lazy {
        this@Locked.toRawUByte()
    }
}
