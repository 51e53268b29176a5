package com.galvemex.mobilecore.device.descriptor

/**
 * Sealed, so every property kind is declared within this module.
 */
public sealed interface DescriptorProperty<T> : ToRaw, LogMessage {
    public val metadata: DescriptorPropertyMetadata
    public val value: T
}
