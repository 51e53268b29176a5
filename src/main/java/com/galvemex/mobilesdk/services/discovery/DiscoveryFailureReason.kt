/*
 * Lists the reasons a discovery run as a whole can fail, and each reason carries a default
 * description that a caller may replace. The subclasses are plain classes without their own
 * equals, so two instances of the same reason compare by identity.
 */
package com.galvemex.mobilesdk.services.discovery

sealed class DiscoveryFailureReason(val description: String = "") {
    /**
     * Insufficient app permissions.
     */
    class InsufficientAppPermissions(description: String = "Insufficient app permissions.") : DiscoveryFailureReason(description)

    /**
     * BLE scan has terminated abnormally.
     */
    class BleScanError(description: String = "BLE scan has terminated abnormally.") : DiscoveryFailureReason(description)

    /**
     * Bluetooth adapter turned off.
     */
    class BluetoothAdapterTurnedOff(description: String = "Bluetooth adapter turned off.") : DiscoveryFailureReason(description)

    /**
     * Pairing is in progress.
     */
    class PairingInProgress(description: String = "Pairing is in progress.") : DiscoveryFailureReason(description)

    /**
     * Discovery is in progress.
     */
    class DiscoveryInProgress(description: String = "Discovery is in progress.") : DiscoveryFailureReason(description)

    /**
     * This prints the subclass's simple name with its description, for example
     * BleScanError(description='BLE scan has terminated abnormally.').
     */
    override fun toString(): String {
        return "${javaClass.simpleName}(description='$description')"
    }
}
