/*
 * Writes the discovery log lines, each prefixed with "Discovery:". They cover the scan lifecycle,
 * the tries at reading a discovered device's info, and the reasons a device leaves the list. Every
 * address passes through mac before it is written, and the only name, in logDeviceIgnored, passes
 * through pii. The injected Clock is read only in logDeviceRemovedWhileInitialising, to turn a
 * last-seen time into an elapsed time.
 */
package com.galvemex.mobilecore.discovery

import com.galvemex.mobilecore.common.Clock
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.i
import com.galvemex.mobilecore.loggers.mac
import com.galvemex.mobilecore.loggers.pii
import com.galvemex.mobilecore.loggers.w
import javax.inject.Inject

class DiscoveryLogger @Inject constructor(
    private val logger: Logger,
    private val clock: Clock,
) {
    private val TAG = "Discovery:"

    fun logStartDiscovery() {
        logger.i { "$TAG Starting discovery" }
    }

    fun logStopDiscovery() {
        logger.i { "$TAG Discovery stopped" }
    }

    fun logPauseDiscovery() {
        logger.d { "$TAG Discovery paused" }
    }

    fun logResumeDiscovery() {
        logger.d { "$TAG Discovery resumed" }
    }

    fun logRestartScanner() {
        logger.d { "$TAG Restarting the scanner" }
    }

    fun logDiscoveryError(error: Throwable) {
        logger.e { "$TAG Discovery failed: ${error.message}" }
    }

    fun logStartingReadDeviceInfo(address: String, tries: Int) {
        logger.d { "$TAG Reading device info of ${mac(address)}, try $tries" }
    }

    fun logReadDeviceInfoSuccess(discoveredDevice: DiscoveredDevice) {
        // A device without a descriptor prints "null" after the colon.
        logger.i { "$TAG Read device info of ${mac(discoveredDevice.bluetoothAddress)}: ${discoveredDevice.deviceDescriptor?.toLogMessage()}" }
    }

    fun logReadDeviceInfoError(deviceAddress: String, error: Throwable, tries: Int) {
        logger.w { "$TAG Error reading device info of ${mac(deviceAddress)} (try $tries): ${error.message}" }
    }

    fun logDeviceIgnored(address: String, nameFilter: String?, hasAllowList: Boolean) {
        // A null nameFilter prints as "named null"; the allow-list note is added only when
        // hasAllowList is true.
        logger.d { "$TAG Ignoring ${mac(address)} named ${nameFilter?.let { pii(it) }}${if (hasAllowList) " (not in the allow list)" else ""}" }
    }

    fun logDeviceRemovedMaxTries(address: String, tries: Int) {
        logger.w { "$TAG Giving up on ${mac(address)} after $tries tries" }
    }

    fun logDeviceRemovedWhileInitialising(address: String, lastTimeSeenMillis: Long) {
        // The elapsed time is computed at log time, e.g. now 20000 and last seen 14500 gives "not
        // seen for 5500 ms".
        logger.d { "$TAG Dropping ${mac(address)}, not seen for ${clock.currentTimeMillis() - lastTimeSeenMillis} ms" }
    }

    fun logDeviceDisappeared(address: String) {
        logger.d { "$TAG ${mac(address)} disappeared" }
    }
}
