/*
 * Discovery error that wraps a scan start failure and takes its message, which may be null.
 */
package com.galvemex.mobilecore.discovery

import com.galvemex.mobilecore.bluetooth.scan.BluetoothScanStartError

class DiscoveryStartingError(
        startError: BluetoothScanStartError
) : DiscoveryError() {
    override val message: String? = startError.message
}
