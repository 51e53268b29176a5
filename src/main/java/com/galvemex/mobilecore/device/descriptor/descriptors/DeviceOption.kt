package com.galvemex.mobilecore.device.descriptor.descriptors

/**
 * Each option other than NO_OPTION is a single bit, so options combine by OR. The highest, 1 shl 3
 * = 8, fits in one byte.
 */
enum class DeviceOption(val value: UInt) {
    /**
     * Device has no optional equipment.
     */
    NO_OPTION(0u),

    /**
     * Device has a push button.
     */
    PUSH_BUTTON(1u shl 0),

    /**
     * Device has a digital volume control.
     */
    DIGITAL_VOLUME_CONTROL(1u shl 1),

    /**
     * Device has an electromagnetic coil.
     */
    COIL(1u shl 2),

    /**
     * Device has a magnetic detector.
     */
    MAGNETIC_DETECTOR(1u shl 3)
}
