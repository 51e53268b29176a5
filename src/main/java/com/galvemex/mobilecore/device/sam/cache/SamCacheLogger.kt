/*
 * Turns SamCache lifecycle events, access ID notifications, invalidations, state changes and cache
 * lookups into log lines, each starting with a tag that holds the device's serial number. One
 * instance is made per device through SamCacheLoggerFactory, which supplies the serial number,
 * while the injected Logger is shared. Lifecycle, notification and invalidation messages use debug
 * level, state changes and hit/miss lookups use verbose level, and start failures use error level.
 * Each message is handed to the logger as a lambda.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.volatility
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.v
import com.galvemex.mobilecore.utils.toFullString

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * A class to decouple the logging logic from the rest of the logic at the SamCache.
 */
class SamCacheLogger @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    private val logger: Logger,
) {

    /**
     * Built once, at construction, from the serial number's log form, and used as the prefix of
     * every message, as in "[...]SamCache: Started".
     */
    private val TAG = "[${serialNumber.toLogMessage()}]SamCache:"

    fun logStarting() {
        logger.d { "$TAG Starting..." }
    }

    fun logStarted() {
        logger.d { "$TAG Started" }
    }

    fun logStopping() {
        logger.d { "$TAG Stopping..." }
    }

    fun logStopped() {
        logger.d { "$TAG Stopped" }
    }

    fun logStartTrackingChanges() {
        logger.v { "$TAG Starting to track volatile and persistent access id changes" }
    }

    fun logVolatileIdChanged() {
        logger.d { "$TAG Received VolatileAccessId notification" }
    }

    fun logPersistentIdChanged() {
        logger.d { "$TAG Received PersistentAccessId notification" }
    }

    /**
     * Used to log that Volatile objects are invalidated.
     *
     * @param hasBootCycleChanged Set it to true if the change of the BootCycle is the reason of
     * the invalidation.
     * @param hasVolatileIdChanged Set it to true if the change of the VolatileAccessIdState is the
     * reason of the invalidation.
     */
    fun logVolatileInvalidated(hasBootCycleChanged: Boolean, hasVolatileIdChanged: Boolean) {
        logger.d {
            // Chooses the cause from the two flags: (true, true) names both, and (true, false)
            // names only BootCycleId. Every other case, including (false, false), names
            // VolatileAccessIdState.
            val causeMessage = if (hasBootCycleChanged && hasVolatileIdChanged) {
                "BootCycleId and VolatileAccessIdState"
            } else if (hasBootCycleChanged) {
                "BootCycleId"
            } else {
                "VolatileAccessIdState"
            }

            "$TAG $causeMessage changed, invalidating Volatile objects..."
        }
    }

    fun logTransactionIdChanged() {
        logger.d { "$TAG TransactionId changed, invalidating Persistent objects..." }
    }

    fun logCacheStateChange(samCacheState: SamCacheState) {
        logger.v { "$TAG State changed to: $samCacheState" }
    }

    /**
     * Only the word Hit or Miss differs between the two branches. The volatility is read from the
     * id itself, so one call serves both volatile and persistent objects.
     */
    fun logContainsSingular(deviceObjectId: DeviceObjectId, contains: Boolean) {
        if (contains) {
            logger.v { "$TAG Hit singular(${deviceObjectId.volatility}) object ${deviceObjectId.toFullString()}" }
        } else {
            logger.v { "$TAG Miss singular(${deviceObjectId.volatility}) object ${deviceObjectId.toFullString()}" }
        }
    }

    /**
     * The requested offset and count are logged as given, so a hit or miss can be matched to the
     * range that was asked for.
     */
    fun logContainsArray(deviceObjectId: DeviceObjectId, contains: Boolean, offset: Int, count: Int) {
        if (contains) {
            logger.v { "$TAG Hit array(${deviceObjectId.volatility}) object ${deviceObjectId.toFullString()}, offset $offset and count $count" }
        } else {
            logger.v { "$TAG Miss array(${deviceObjectId.volatility}) object ${deviceObjectId.toFullString()}, offset $offset and count $count" }
        }
    }

    /**
     * Only the throwable's message is logged, not its type or stack trace. A throwable with no
     * message logs the text "null".
     */
    fun logFailedToStart(throwable: Throwable) {
        logger.e {
            "$TAG Failed to start due to: ${throwable.message}"
        }
    }

    /**
     * Used to log that the access id based caching is not supported.
     */
    fun logNotSupported() {
        logger.d {
            "$TAG Not supported, due to access IDs are not notifiable"
        }
    }

    fun logInvalidateNotTrackedNotifiables() {
        logger.d {
            "$TAG Invalidate NotTracked Notifiables on stop"
        }
    }

    fun logInvalidate(volatility: Volatility) {
        logger.d {
            "$TAG Invalidated ${volatility.name} objects on cache state change"
        }
    }
}
