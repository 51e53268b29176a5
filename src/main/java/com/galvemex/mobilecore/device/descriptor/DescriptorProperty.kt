package com.galvemex.mobilecore.device.descriptor

/**
 * A property of the device descriptor: its metadata and its value.
 */
public interface DescriptorProperty<T> : ToRaw, LogMessage {
    public val metadata: DescriptorPropertyMetadata
    public val value: T
}

/**
 * Position range marking a [Positioned] element as not writable.
 */
val NON_WRITABLE_RANGE: IntRange = -1..-1
