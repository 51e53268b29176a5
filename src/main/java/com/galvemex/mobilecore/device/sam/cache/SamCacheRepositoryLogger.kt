/*
 * Logs, at debug level, when SamCacheRepository persists or removes a device's snapshot, tagging
 * each line with the serial number passed through sn().
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.sn

import javax.inject.Inject

/**
 * A class to decouple the logging logic from the rest of the logic at the SamCacheRepository.
 */
class SamCacheRepositoryLogger @Inject constructor(private val logger: Logger) {
    fun logPersistingSnapshot(snapshot: SamCacheSnapshot) {
        logger.d { "${tag(snapshot.serialNumber)} Persisting SamCache snapshot (${snapshot.samCacheState})" }
    }

    fun logRemovingPersistedSamCacheData(serialNumber: SerialNumber) {
        logger.d { "${tag(serialNumber.toString())} Removing persisted SamCache data" }
    }

    /**
     * Takes the serial as a String, so the persist message passes the snapshot's field directly,
     * while the remove message first converts its SerialNumber with toString().
     */
    private fun tag(serialNumber: String) = "[${serialNumber.sn()}]SamCacheRepository:"
}
