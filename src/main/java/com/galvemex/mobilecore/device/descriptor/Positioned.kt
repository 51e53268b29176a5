package com.galvemex.mobilecore.device.descriptor

/**
 * Interface providing descriptor property locations within the binary data that compose the
 * descriptor.
 *
 * The location is implemented as a range over values, specifying inclusive start and end indices.
 */
interface Positioned {
    /**
     * The position of the property's data bytes in the overall descriptor bytes.
     */
    val positionRange: IntRange
}
