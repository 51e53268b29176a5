/*
 * Writes pairing progress messages through the shared Logger. Every message starts with a tag
 * built from the device serial number, so lines for different devices can be told apart. There is
 * one method per pairing step, and errors and retries take the throwable that caused them.
 */
package com.galvemex.mobilecore.bluetooth.pairing

import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.i
import com.galvemex.mobilecore.loggers.sn
import com.galvemex.mobilecore.loggers.v

class PairingLogger(private val logger: Logger) {

    /**
     * The tag is the sn() result for the serial inside square brackets, followed by Pairing: with
     * no space.
     */
    private fun tag(serialNumber: String): String {
        return "[${serialNumber.sn()}]Pairing:"
    }

    fun logPairingOperationEnqueued(serialNumber: String) {
        logger.v { "${tag(serialNumber)} Enqueueing pairing operation" }
    }

    fun logDeviceStartingPairing(serialNumber: String) {
        logger.i { "${tag(serialNumber)} Started" }
    }

    /**
     * Reading the forceEncryption characteristic and calling the platform bond method are the two
     * pairing routes, each logged by its own method.
     */
    fun logPairingByReadingGatt(serialNumber: String) {
        logger.d { "${tag(serialNumber)} Pairing reading forceEncryption GATT characteristic" }
    }

    fun logPairingByCreateBond(serialNumber: String) {
        logger.d { "${tag(serialNumber)} Pairing using Android bond() method" }
    }

    fun logDeviceNotInListOfPairedDevices(serialNumber: String) {
        logger.d { "${tag(serialNumber)} Device is not in list of paired devices" }
    }

    fun logDevicePairedSuccessfully(serialNumber: String) {
        logger.i { "${tag(serialNumber)} Success" }
    }

    /**
     * Only the throwable's message goes into the text; a null message prints as null here and in
     * both retry methods.
     */
    fun logDeviceErrorPairing(serialNumber: String, error: Throwable) {
        logger.e { "${tag(serialNumber)} Error: ${error.message}" }
    }

    fun logRetryConnectionError(serialNumber: String, error: Throwable) {
        logger.e { "${tag(serialNumber)} Retrying connection. Error: ${error.message}" }
    }

    fun logRetryPairingError(serialNumber: String, error: Throwable) {
        logger.e { "${tag(serialNumber)} Retrying pairing. Error: ${error.message}" }
    }
}
