package com.galvemex.mobilecore.device.connection

import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor

/**
 * Reason indicating why a connection was rejected.
 */
sealed class RejectedConnectionReason(throwable: Throwable? = null) : Exception(throwable) {

    /**
     * The connection was already opened.
     */
    class ConnectionAlreadyOpened : RejectedConnectionReason()

    /**
     * An internal error occured.
     */
    class InternalHIError(throwable: Throwable) : RejectedConnectionReason(throwable)

    /**
     * The connection was disconnected by the host.
     */
    class DisconnectedByHost(throwable: Throwable) : RejectedConnectionReason(throwable)


    /**
     * Unable to connect to devices with a version that does not match.
     */
    class VersionMismatch(
        val majorVersion: Int, val minorVersion: Int, origin: Throwable
    ) : RejectedConnectionReason(origin)

    /**
     * Unable to connect to bimodal devices.
     */
    class BimodalDeviceNotAllowed(throwable: Throwable) : RejectedConnectionReason(throwable)

    /**
     * Device with PID BPID is not supported
     */
    class HearingDeviceNotSupportedError(
        deviceDescriptor: DeviceDescriptor
    ) : RejectedConnectionReason() {
        /**
         * No cause reaches the superclass, so the message would otherwise be null; it is built
         * from the descriptor's product and base product IDs instead. This is the only reason here
         * whose text does not come from a wrapped throwable, so callers can show it directly.
         */
        override val message: String =
            "Hearing Device with ProductId: ${deviceDescriptor.productId} and BaseProductId: ${deviceDescriptor.baseProductId} not supported."
    }

    /**
     * The connection was rejected due to a lack of resources.
     */
    internal class LackOfResources(throwable: Throwable) : RejectedConnectionReason(throwable)
}
