package com.galvemex.mobilecore.device.descriptor

/**
 * Position range marking a [Positioned] element as not writable.
 */
val NON_WRITABLE_RANGE: IntRange = -1..-1
