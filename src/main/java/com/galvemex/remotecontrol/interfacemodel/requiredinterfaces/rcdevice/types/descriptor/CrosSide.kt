package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor

/**
 * CROS role of a device, held in the non-null DeviceDescriptor.crosSide.
 */
enum class CrosSide {
    /**
     * On this side is no CROS
     */
    NO_CROS,

    /**
     * Is the CROS transmitter
     */
    TX,

    /**
     * Is the CROS receiver
     */
    RX,
}
