package com.galvemex.mobilecore.device.descriptor

/**
 * Sealed, so every property kind is declared within this module.
 */
public sealed interface DescriptorProperty<T> : ToRaw, LogMessage {
    public val metadata: DescriptorPropertyMetadata
    public val value: T
}

/**
 * Position range marking a [Positioned] element as not writable.
 */
val NON_WRITABLE_RANGE: IntRange = -1..-1
